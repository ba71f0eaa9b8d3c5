package com.nortetor.android.zim;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TabHost;

import com.nortetor.android.zim.board.Gir1Soundboard;
import com.nortetor.android.zim.board.Gir2Soundboard;
import com.nortetor.android.zim.board.Zim1Soundboard;
import com.nortetor.android.zim.board.Zim2Soundboard;
import com.nortetor.android.zim.board.Zim3Soundboard;
import com.nortetor.android.zim.board.Zim4Soundboard;

import java.util.HashMap;

import org.dorletra.android.zim.R;

/**
 * The main screen: one tab per board, each a grid of clip buttons.
 */
public class ZimSoundboard extends Activity {

    // Every clip is loaded once, keyed by its raw resource id.
    private SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    private HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
        tabHost.setup();
        addBoard(tabHost, new Zim1Soundboard(this), R.id.zim1);
        addBoard(tabHost, new Zim2Soundboard(this), R.id.zim2);
        addBoard(tabHost, new Zim3Soundboard(this), R.id.zim3);
        addBoard(tabHost, new Zim4Soundboard(this), R.id.zim4);
        addBoard(tabHost, new Gir1Soundboard(this), R.id.gir1);
        addBoard(tabHost, new Gir2Soundboard(this), R.id.gir2);
    }

    private void addBoard(TabHost tabHost, Soundboard board, int gridId) {
        ((GridView) findViewById(gridId)).setAdapter(new SoundboardAdapter(this, board));
        tabHost.addTab(tabHost.newTabSpec(board.getName()).setIndicator(board.getName()).setContent(gridId));
    }

    /**
     * resId 0 is a spacer and 1 and 2 are the Facebook and Suggest buttons: none of them has a clip.
     */
    public void prepare(Sample sample) {
        if (sample.getResId() > 2 && !sounds.containsKey(sample.getResId())) {
            sounds.put(sample.getResId(), soundPool.load(this, sample.getResId(), 1));
        }
    }

    public void play(Sample sample) {
        soundPool.play(sounds.get(sample.getResId()), 1f, 1f, 1, 0, 1f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }
}
