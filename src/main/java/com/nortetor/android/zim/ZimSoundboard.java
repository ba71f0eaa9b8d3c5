/*
 * Builds the main screen, with six tabs, each a grid filled by a SoundboardAdapter over one board,
 * and plays clips through one shared SoundPool. The sound ids that pool hands out are cached per
 * raw resource id, and prepare must have loaded a clip before play is called for it. A long press
 * on a clip opens a context menu: onCreateContextMenu records that clip's name and id in LAST_FILE
 * and LAST_FILE_ID, and onContextItemSelected later hands them to the single SaveClip, or to the
 * report screen. The options menu opens the Top 10, more-apps, about, help and share screens, or
 * quits.
 */
package com.nortetor.android.zim;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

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
    /**
     * Maps a clip's raw resource id to the sound id that SoundPool.load returned for it; prepare
     * fills this map and play reads it.
     */
    private HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
    /**
     * Name and raw id of the clip last long-pressed, written in onCreateContextMenu and read when
     * a context item is picked; "#" and 0 remain until the first long press on a clip.
     */
    String LAST_FILE = "#";
    int LAST_FILE_ID = 0;
    // One SaveClip for the activity's life: its Yes/No dialogs read its fields after saveas returns.
    final SaveClip saveClip = new SaveClip(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below and in addBoard searches
        // it.
        setContentView(R.layout.main);

        TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
        // A TabHost found by id, rather than hosted by a TabActivity, must be set up before addTab
        // is called.
        tabHost.setup();
        // Tabs are added in this order, so tab index 0 is Zim1 and index 5 is Gir2; each board is
        // shown in its own grid from the layout.
        addBoard(tabHost, new Zim1Soundboard(this), R.id.zim1);
        addBoard(tabHost, new Zim2Soundboard(this), R.id.zim2);
        addBoard(tabHost, new Zim3Soundboard(this), R.id.zim3);
        addBoard(tabHost, new Zim4Soundboard(this), R.id.zim4);
        addBoard(tabHost, new Gir1Soundboard(this), R.id.gir1);
        addBoard(tabHost, new Gir2Soundboard(this), R.id.gir2);
    }

    private void addBoard(TabHost tabHost, Soundboard board, int gridId) {
        ((GridView) findViewById(gridId)).setAdapter(new SoundboardAdapter(this, board));
        // The board's name serves as both the tab's tag and its label, and the grid already in the
        // layout becomes the tab's content.
        tabHost.addTab(tabHost.newTabSpec(board.getName()).setIndicator(board.getName()).setContent(gridId));
    }

    /**
     * resId 0 is a spacer and 1 and 2 are the Facebook and Suggest buttons: none of them has a clip.
     */
    public void prepare(Sample sample) {
        // Ids 0 to 2 are skipped, and a clip already in the map is not loaded again, so each clip
        // is loaded at most once however often it is prepared; load returns at once and decodes in
        // the background.
        if (sample.getResId() > 2 && !sounds.containsKey(sample.getResId())) {
            sounds.put(sample.getResId(), soundPool.load(this, sample.getResId(), 1));
        }
    }

    public void play(Sample sample) {
        // Plays the sound id that prepare stored, at full left and right volume, priority 1, no
        // loop (0) and normal rate (1f); the pool mixes at most four streams at a time.
        soundPool.play(sounds.get(sample.getResId()), 1f, 1f, 1, 0, 1f);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The tag is "name|resId", as SoundboardAdapter sets it.
        String[] seperated = TextUtils.split(v.getTag().toString(), "\\|");
        // A tag such as "Sleeping?|<id>" splits into the name and the id; the "|" is escaped
        // because split takes a regular expression.
        int resId = Integer.parseInt(seperated[1]);
        // Spacers (0) and the Facebook and Suggest buttons (1, 2) have no clip, so no menu.
        if (resId <= 2) {
            // Returning without items leaves the menu empty, so no menu is shown and the long
            // press is not consumed.
            return;
        }
        // Saved here because onContextItemSelected receives only the picked item, not the pressed
        // view.
        LAST_FILE = seperated[0];
        LAST_FILE_ID = resId;
        menu.setHeaderTitle(R.string.clipaction);
        // Each item uses its title's string id as its item id as well, and that id is what
        // onContextItemSelected switches on.
        menu.add(0, R.string.ringtone, 0, R.string.ringtone);
        menu.add(0, R.string.notification, 0, R.string.notification);
        menu.add(0, R.string.alarm, 0, R.string.alarm);
        menu.add(0, R.string.shareclip, 0, R.string.shareclip);
        menu.add(0, R.string.reportclip, 0, R.string.reportclip);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.string.ringtone:
            // Each save passes a folder under external storage and the picked title; for the clip
            // "Sleeping?" on Zim4, the ringtone lands at media/audio/ringtones/Zim~Sleeping.ogg.
            saveClip.saveas(LAST_FILE_ID, LAST_FILE, "/media/audio/ringtones/", getString(R.string.ringtone));
            return true;
        case R.string.notification:
            saveClip.saveas(LAST_FILE_ID, LAST_FILE, "/media/audio/notifications/", getString(R.string.notification));
            return true;
        case R.string.alarm:
            saveClip.saveas(LAST_FILE_ID, LAST_FILE, "/media/audio/alarms/", getString(R.string.alarm));
            return true;
        case R.string.shareclip:
            // Sharing writes to the savefolder rather than to a media folder, and SaveClip then
            // offers the written file through a send chooser.
            saveClip.saveas(LAST_FILE_ID, LAST_FILE, getString(R.string.savefolder), getString(R.string.shareclip));
            return true;
        case R.string.reportclip:
            Intent i = new Intent(this, report.class);
            // The report screen receives the display name, e.g. "Sleeping" for "Sleeping?", rather
            // than the raw name.
            i.putExtra("ClipName", saveClip.DisplayName(LAST_FILE));
            startActivity(i);
            return true;
        }
        // Items that are not handled here fall through to the default handling.
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource sits under layout and holds six items.
        getMenuInflater().inflate(R.layout.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.top10:
            startActivity(new Intent(this, OldWeb.class));
            return true;
        case R.id.toot_button:
            startActivity(new Intent(this, Toot.class));
            return true;
        case R.id.about:
            showAbout();
            return true;
        case R.id.help_button:
            // With a null listener, the Done button just dismisses the dialog.
            new AlertDialog.Builder(this).setTitle(R.string.help).setMessage(R.string.helptext)
                    .setPositiveButton(R.string.done, null).show();
            return true;
        case R.id.share:
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject));
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.body));
            // The chooser asks for the target app each time and uses R.string.intent as its title.
            startActivity(Intent.createChooser(share, getString(R.string.intent)));
            return true;
        case R.id.quit:
            // finish only closes this screen; onDestroy then releases the sound pool.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showAbout() {
        final Dialog about = new Dialog(this);
        about.setContentView(R.layout.about);
        about.setTitle(R.string.about_title);
        // Version reads the package's versionName, so a name of "2.3" is shown as "V2.3".
        final Version version = new Version(this);
        ((TextView) about.findViewById(R.id.app_version)).setText(version.VersionNumber());
        about.findViewById(R.id.btnweb).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The store page of this version's revision, as SaveClip picks the share link.
                int store = R.string.google_play_app_uri;
                // With versionName "2.3" the revision is 3, IsSlideMe is true and slideme_app_uri
                // opens; with "1.10" both checks fail and google_play_app_uri stays.
                if (version.IsAmazon()) {
                    store = R.string.amazon_appstore_app_uri;
                } else if (version.IsSlideMe()) {
                    store = R.string.slideme_app_uri;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(store))));
            }
        });
        // The text button only closes the dialog.
        about.findViewById(R.id.btntxt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                about.dismiss();
            }
        });
        about.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees every loaded clip; this pool cannot play afterwards, and a new activity instance
        // creates its own pool.
        soundPool.release();
    }
}
