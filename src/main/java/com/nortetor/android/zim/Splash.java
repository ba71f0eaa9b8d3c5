package com.nortetor.android.zim;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.dorletra.android.zim.R;

/***
 * Class Splash - 
 *
 * Displays a splash screen, then starts the soundboard after a delay or on touch.
 */
public class Splash extends Activity {
    /**
     * The splash closes itself after 3 seconds unless a back press or a touch comes first.
     */
    protected int _splashTime = 3000; // time to display the splash screen in ms

    // -- kept as fields so the pending exit can be cancelled on back, touch or stop
    protected Handler _exitHandler = null;
    protected Runnable _exitRunnable = null;

    // -------------------------------Override methods------------------------------------

    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splashscreen);

        // leaves the splash screen once the delay has elapsed
        _exitRunnable = new Runnable() {
            public void run() {
                exitSplash();
            }
        };
        _exitHandler = new Handler();
        _exitHandler.postDelayed(_exitRunnable, _splashTime);
    }

    // Leaving with home cancels the pending exit, and coming back posts it again.
    protected void onStop() {
        super.onStop();
        _exitHandler.removeCallbacks(_exitRunnable);
    }

    protected void onRestart() {
        super.onRestart();
        _exitHandler.postDelayed(_exitRunnable, _splashTime);
    }

    // Key down event
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // exit
            _exitHandler.removeCallbacks(_exitRunnable);
            // Back only closes the splash; the soundboard is not launched.
            finish();
            result = true;
        }
        else
            result = super.onKeyDown(keyCode, event);

        return result;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // update layout
        setContentView(R.layout.splashscreen);
    }

    public boolean onTouchEvent(MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            // touched screen, kill timer
            _exitHandler.removeCallbacks(_exitRunnable);
            // The timer is removed before leaving so exitSplash cannot run twice and open the
            // soundboard twice.
            exitSplash();
        }

        return true;
    }

    // -------------------------------Instance methods------------------------------------

    private void exitSplash() {
        // finish this activity
        finish();

        // launch the soundboard
        startActivity(new Intent(this, ZimSoundboard.class));
    }
}
