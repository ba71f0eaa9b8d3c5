/*
 * Robolectric tests of the splash screen and the main soundboard. They check when the splash opens
 * the soundboard, the six tabs and their button labels, playing a clip by tapping it, and what the
 * Facebook and Suggest buttons start. The button helper asks a grid's adapter for a fresh view at
 * a position, so buttons can be checked and clicked whether or not the grid has laid them out.
 */
package com.nortetor.android.zim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;

import org.dorletra.android.zim.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class SoundboardTest {

    static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashOpensSoundboardAfterDelayOrTouchAndBackOpensNothing() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        // Nothing starts by 2.9 s, and the soundboard has started by 3.1 s, which brackets the
        // splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ZimSoundboard.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Splash touched = Robolectric.setupActivity(Splash.class);
        // A touch opens the soundboard at once; the 4 s idle then shows that the timer starts
        // nothing more.
        touched.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(ZimSoundboard.class.getName(), nextStarted(touched).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(nextStarted(touched));

        Splash back = Robolectric.setupActivity(Splash.class);
        // Back finishes the splash before the delay runs out, and no soundboard starts afterwards.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(back.isFinishing());
        assertNull(nextStarted(back));
    }

    static Button button(ZimSoundboard activity, int gridId, int position) {
        GridView grid = (GridView) activity.findViewById(gridId);
        // A null convertView makes the adapter build a new button instead of reusing one.
        return (Button) grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void soundboardShowsSixNamedTabsWithTheirButtons() {
        ZimSoundboard activity = Robolectric.setupActivity(ZimSoundboard.class);
        TabHost tabs = (TabHost) activity.findViewById(R.id.tabhost);
        String[] names = {"Zim1", "Zim2", "Zim3", "Zim4", "Gir1", "Gir2"};
        int[] grids = {R.id.zim1, R.id.zim2, R.id.zim3, R.id.zim4, R.id.gir1, R.id.gir2};
        for (int i = 0; i < names.length; i++) {
            // Tab index follows the order in which addBoard was called; the tag, the label and the
            // grid id must all match.
            tabs.setCurrentTab(i);
            assertEquals(names[i], tabs.getCurrentTabTag());
            ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabs).getCurrentTabSpec());
            assertEquals(names[i], spec.getIndicatorLabel());
            assertEquals(grids[i], spec.getContentViewId());
        }
        GridView zim4 = (GridView) activity.findViewById(R.id.zim4);
        // Zim4 has 52 positions; the last one, 51, is a spacer whose label is a single space.
        assertEquals(52, zim4.getAdapter().getCount());
        assertEquals("Sleeping?", button(activity, R.id.zim4, 0).getText().toString());
        assertEquals("Stay starting", button(activity, R.id.zim4, 6).getText().toString());
        assertEquals("Processing... processing", button(activity, R.id.zim4, 45).getText().toString());
        assertEquals("Visit us on Facebook", button(activity, R.id.zim1, 0).getText().toString());
        assertEquals(" ", button(activity, R.id.zim4, 51).getText().toString());
        assertEquals("Success!", button(activity, R.id.zim4, 13).getText().toString());
    }

    @Test
    public void tappingAClipPlaysIt() {
        ZimSoundboard activity = Robolectric.setupActivity(ZimSoundboard.class);
        // The click plays through the activity's private SoundPool, which is read here by
        // reflection.
        button(activity, R.id.zim4, 0).performClick();
        ShadowSoundPool pool = shadowOf((android.media.SoundPool) org.robolectric.util.ReflectionHelpers.getField(activity, "soundPool"));
        // sleepz, the first clip's resource, was played, and smartenoz, another clip's, was not.
        assertTrue(pool.wasResourcePlayed(R.raw.sleepz));
        assertFalse(pool.wasResourcePlayed(R.raw.smartenoz));
    }

    @Test
    public void facebookButtonOpensTheWebPageWhenNoAppTakesIt() {
        ZimSoundboard activity = Robolectric.setupActivity(ZimSoundboard.class);
        // With no app that takes the link, the button opens the web page Uri instead.
        button(activity, R.id.zim1, 0).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://m.facebook.com/ExampleSoundboardPage"), intent.getData());
    }

    @Test
    public void suggestButtonOpensSuggestedWithItsTitleAndText() {
        ZimSoundboard activity = Robolectric.setupActivity(ZimSoundboard.class);
        button(activity, R.id.zim1, 1).performClick();
        Intent intent = nextStarted(activity);
        // Suggested is created from the exact intent the button started, so its title and text
        // extras are checked end to end.
        Suggested suggested = Robolectric.buildActivity(Suggested.class, intent).setup().get();
        assertEquals(activity.getString(R.string.suggest_title), suggested.getTitle().toString());
        assertEquals(activity.getString(R.string.suggestclips), ((TextView) suggested.findViewById(R.id.text)).getText().toString());
    }
}
