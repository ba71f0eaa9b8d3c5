/*
 * Robolectric tests of the options menu and the screens it opens. They cover the Top 10 feed in
 * OldWeb, including playing and saving its clips, the toasts shown without a feed or a network,
 * the more-apps screen, and the about, help, share and quit items. pick starts the soundboard,
 * sets the package's versionName, fills a RoboMenu through onCreateOptionsMenu, checks that it has
 * six items and selects one. The last test checks the Version and OldWeb name rules directly.
 */
package com.nortetor.android.zim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import example.StandInServer;

import java.io.File;

import org.dorletra.android.zim.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    /** Opens the soundboard, checks the menu it shows and picks the item with this id. */
    static ZimSoundboard pick(int id, String versionName) {
        ZimSoundboard activity = Robolectric.setupActivity(ZimSoundboard.class);
        // Set before picking so that Version, read by the about dialog and the share text, sees
        // this name.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = versionName;
        // A RoboMenu collects the items the inflater adds, so they can be looked up by id.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(6, menu.size());
        // Each of the six ids is handled and returns true; the idle then runs any posted work.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static OldWeb openTop10() throws InterruptedException {
        ZimSoundboard activity = pick(R.id.top10, "1.0");
        // OldWeb is built from the intent that the top10 item started.
        OldWeb web = Robolectric.buildActivity(OldWeb.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waits up to 200 × 25 ms = 5 s for the progress dialog to close, idling so the feed's
        // result reaches the main thread.
        for (int i = 0; i < 200 && web.progressDialog.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return web;
    }

    @Test
    public void top10ShowsTheFeedPlaysAndSavesItsClips() throws Exception {
        // The server feeds OldWeb from top10.xml, and the media provider accepts the inserts made
        // by its saves.
        StandInServer server = new StandInServer(new File("stubs/top10.xml"));
        Robolectric.buildContentProvider(LongPressTest.MediaProvider.class).create("media");
        try {
            OldWeb web = openTop10();
            // The content view's first child holds a list whose first child holds the rows: a
            // title and a text view, then ten buttons, 12 in all.
            ViewGroup list = (ViewGroup) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            list = (ViewGroup) list.getChildAt(0);
            assertEquals("Top 10 for this week", ((TextView) list.getChildAt(0)).getText().toString());
            assertEquals("The most played clips. More at http://top10.example/", ((TextView) list.getChildAt(1)).getText().toString());
            assertEquals(12, list.getChildCount());
            Button first = (Button) list.getChildAt(2);
            // Each button shows rank, name and share, e.g. "1. Sleeping? (21%)".
            assertEquals("1. Sleeping? (21%)", first.getText().toString());
            assertEquals("10. Meow (5%)", ((Button) list.getChildAt(11)).getText().toString());

            // Every media source reports a 250 ms duration and a 0 ms preparation delay, so the
            // player can start at once.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
            first.performClick();
            // player is a private field of OldWeb, read here by reflection.
            MediaPlayer player = ReflectionHelpers.getField(web, "player");
            assertEquals(R.raw.sleepz, shadowOf(player).getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

            // A long press on a feed button opens a context menu whose item 1 is the notification
            // save.
            assertTrue(first.performLongClick());
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(web.getString(R.string.notification), menu.getListView().getAdapter().getItem(1).toString());
            shadowOf(menu).clickOnItem(1);
            File saved = new File("/sdcard/media/audio/notifications/Zim~Sleeping.ogg");
            // A title equal to the resource string, though not the same object, picks its save too.
            RoboMenuItem alarm = new RoboMenuItem();
            alarm.setTitle(new String(web.getString(R.string.alarm)));
            File savedAlarm = new File("/sdcard/media/audio/alarms/Zim~Sleeping.ogg");
            // The files go to the absolute /sdcard path, so the finally below deletes them after
            // the checks.
            try {
                // The saved notification must be exactly as long as the raw clip.
                assertEquals(web.getResources().openRawResource(R.raw.sleepz).available(), saved.length());
                assertTrue(web.onContextItemSelected(alarm));
                assertEquals(saved.length(), savedAlarm.length());
            } finally {
                saved.delete();
                savedAlarm.delete();
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void top10SaysSoAndClosesWithoutNetworkOrFeed() throws Exception {
        // No server runs here, so the feed cannot be fetched; OldWeb shows a toast and finishes.
        OldWeb web = openTop10();
        assertTrue(web.isFinishing());
        assertEquals("Cannot retrieve Top 10 Data.\n\nPlease try later.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default network inactive, OldWeb reports the missing connectivity instead.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        web = openTop10();
        assertTrue(web.isFinishing());
        assertEquals("No network connectivity.\n\nCannot connect to Top 10 Data.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsShowsItsTextAndOpensBothPages() {
        ZimSoundboard activity = pick(R.id.toot_button, "1.0");
        Toot toot = Robolectric.buildActivity(Toot.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(toot.getString(R.string.more_apps), ((TextView) toot.findViewById(R.id.toot_text)).getText().toString());
        toot.findViewById(R.id.view_apps).performClick();
        // Each button opens its own page; only the intent's data Uri is checked.
        assertEquals(Uri.parse("http://m.apps.opera.com/en_gb/adventure_time_soundboard.html?pos=1"), shadowOf(toot).getNextStartedActivity().getData());
        toot.findViewById(R.id.view_app2).performClick();
        assertEquals(Uri.parse("http://m.apps.opera.com/en_gb/regular_show_soundboard_r6061.html"), shadowOf(toot).getNextStartedActivity().getData());
    }

    @Test
    public void aboutHelpShareAndQuit() {
        // Version "2.3" shows as "V2.3", and since revision 3 is the one IsSlideMe accepts, the
        // web button opens slideme_app_uri.
        ZimSoundboard activity = pick(R.id.about, "2.3");
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("V2.3", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        about.findViewById(R.id.btnweb).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.slideme_app_uri)), store.getData());
        about.findViewById(R.id.btntxt).performClick();
        // The text button closes the dialog.
        assertFalse(about.isShowing());

        // Each pick builds a new soundboard, so the activities started by each one are checked
        // separately.
        activity = pick(R.id.help_button, "1.0");
        ShadowAlertDialog help = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.help), help.getTitle().toString());
        assertEquals(activity.getString(R.string.helptext), help.getMessage().toString());

        activity = pick(R.id.share, "1.0");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries R.string.intent as its title and wraps a plain-text SEND intent.
        assertEquals(activity.getString(R.string.intent), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.body), send.getStringExtra(Intent.EXTRA_TEXT));

        activity = pick(R.id.quit, "1.0");
        // Quit finishes the soundboard.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void versionAndTop10NameRules() {
        Activity activity = Robolectric.setupActivity(ZimSoundboard.class);
        Version version = new Version(activity);
        // revisionNumber is the last character of versionName, so "1.10" gives "0"; among these
        // names only "3" passes IsSlideMe and only "4" passes IsAmazon.
        String[] names = {"1.3", "1.4", "1.10"};
        boolean[] slideMe = {true, false, false};
        boolean[] amazon = {false, true, false};
        for (int i = 0; i < names.length; i++) {
            // One Version object sees each new name, so it reads the package info on every call.
            shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = names[i];
            assertEquals(names[i].substring(names[i].length() - 1), version.revisionNumber());
            assertEquals(slideMe[i], version.IsSlideMe());
            assertEquals(amazon[i], version.IsAmazon());
        }

        // Built but not created: DisplayName and RawName work without onCreate having run.
        OldWeb web = Robolectric.buildActivity(OldWeb.class).get();
        // DisplayName drops a leading "#01 " as well as "'" and "?"; RawName turns the
        // "R.raw.sleepz" after "|" into "raw/sleepz".
        assertEquals("Song", web.DisplayName("#01 Song"));
        assertEquals("Dont stop", web.DisplayName("Don't stop?"));
        assertEquals("raw/sleepz", web.RawName("Sleeping|R.raw.sleepz"));
    }
}
