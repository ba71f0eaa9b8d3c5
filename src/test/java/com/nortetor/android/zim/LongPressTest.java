/*
 * Robolectric tests of what a long press on a clip does: saving it as a ringtone or alarm and
 * answering the follow-up question, sharing it, deleting a downloaded clip, reporting it to a
 * server, and giving no menu to the Facebook and Suggest buttons. Most tests long-press the first
 * clip of board Zim4 through longPressAndPick, which clicks an item of the context menu
 * Robolectric shows as an AlertDialog. They then idle the main looper so that posted work runs
 * before the asserts. Saving needs a content provider under the "media" authority, which
 * MediaProvider supplies. The last test checks SaveClip's name rules directly.
 */
package com.nortetor.android.zim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import example.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.dorletra.android.zim.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LongPressTest {

    /** The media provider that Robolectric lacks: it types saved clips and numbers inserts. */
    public static class MediaProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return "audio/ogg"; }
        /**
         * Every insert gets id 7, so the Uri that SaveClip stores as the ringtone ends in /7,
         * which the first test matches.
         */
        public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 7); }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
    }

    /** Long-presses the first clip of board Zim4 ("Sleeping?") and picks the item with this title. */
    static ZimSoundboard longPressAndPick(int title) {
        // setupActivity runs create, start and resume, so the grids and their adapters exist
        // before the long press.
        ZimSoundboard activity = Robolectric.setupActivity(ZimSoundboard.class);
        GridView grid = (GridView) activity.findViewById(R.id.zim4);
        // Child 0 of the laid-out Zim4 grid is its first clip; true means the long press was
        // consumed by showing the menu.
        assertTrue(grid.getChildAt(0).performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The item is found by its shown text rather than by its position.
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            if (menu.getListView().getAdapter().getItem(i).toString().equals(activity.getString(title))) {
                shadowOf(menu).clickOnItem(i);
            }
        }
        // Runs the work the click posted to the main thread, so the dialogs and toasts that follow
        // can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static byte[] raw(int resId) throws Exception {
        InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getResources().openRawResource(resId);
        // The raw clip's bytes, compared with the file that SaveClip wrote.
        return in.readAllBytes();
    }

    static void answer(int button) {
        // Presses a button of the newest dialog, such as Yes or No of SaveClip's question, then
        // lets its work run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveAsRingtoneWritesTheClipAndYesSetsItNoDoesNot() throws Exception {
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        ZimSoundboard activity = longPressAndPick(R.string.ringtone);
        File saved = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/Zim~Sleeping.ogg");
        assertArrayEquals(raw(R.raw.sleepz), Files.readAllBytes(saved.toPath()));
        assertEquals("Saved. Set 'Sleeping' as the default ringtone?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Yes makes the inserted clip the default ringtone.
        answer(DialogInterface.BUTTON_POSITIVE);
        // The provider's own Uri for the clip (internal here only because Robolectric's storage is
        // not under /storage).
        assertTrue(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE).matches("content://media/\\w+/audio/media/7"));
        assertEquals("Set as the default ringtone.", ShadowToast.getTextOfLatestToast());

        // A second activity with its own SaveClip; the alarm file is already written when the
        // question appears.
        longPressAndPick(R.string.alarm);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "media/audio/alarms/Zim~Sleeping.ogg").exists());
        // No leaves ALARM_ALERT unset and says so in a toast.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.noselected), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Settings.System.getString(activity.getContentResolver(), Settings.System.ALARM_ALERT));
    }

    @Test
    public void shareWritesTheShareFileAndOffersItWithTheStoreLink() throws Exception {
        ZimSoundboard activity = Robolectric.setupActivity(ZimSoundboard.class);
        // The versionName is set on package info that later activities of the package also read,
        // so the activity longPressAndPick builds sees "1.4", the revision IsAmazon accepts, and
        // the share text carries the amazon link.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.4";
        activity = longPressAndPick(R.string.shareclip);
        // Sharing writes soundboard/Zim~Share_Clip.ogg rather than a file named after the clip.
        File saved = new File(Environment.getExternalStorageDirectory(), "soundboard/Zim~Share_Clip.ogg");
        assertArrayEquals(raw(R.raw.sleepz), Files.readAllBytes(saved.toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/ogg", send.getType());
        // The clip is attached as a file Uri pointing at the file just written.
        assertEquals(Uri.parse("file://" + saved.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("One of 246 clips in this soundboard: " + activity.getString(R.string.amazon_appstore_app_uri),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteAsksThenDeletesADownloadedClipAndSaysWhenItIsMissing() throws Exception {
        ZimSoundboard activity = Robolectric.setupActivity(ZimSoundboard.class);
        // A downloaded clip is a file in the savefolder; an empty file is enough for this test.
        File folder = new File(Environment.getExternalStorageDirectory(), "soundboard");
        folder.mkdirs();
        File clip = new File(folder, "got.ogg");
        new FileOutputStream(clip).close();
        SaveClip saveClip = new SaveClip(activity);
        // Text after "¬" is the file name; with the deleteclip title, saveas returns false and
        // only asks, so the file stays until Yes is pressed.
        assertFalse(saveClip.saveas(3, "Got it¬got.ogg", activity.getString(R.string.savefolder), activity.getString(R.string.deleteclip)));
        assertTrue(clip.exists());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(clip.exists());
        assertEquals(activity.getString(R.string.clipdeleted), ShadowToast.getTextOfLatestToast());

        // For a file that does not exist, there is no question, only a toast naming the clip.
        assertFalse(saveClip.saveas(3, "Gone¬gone.ogg", activity.getString(R.string.savefolder), activity.getString(R.string.deleteclip)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\"Gone\" not downloaded yet"));
    }

    /**
     * Waits at most 200 × 25 ms = 5 s for the activity to finish, idling the main looper each
     * round so results posted back to it get run.
     */
    static void waitUntilFinishing(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void reportSendsTheTickedFieldsToTheReceiver() throws Exception {
        // The server, built over stubs/top10.xml, collects each report it receives in its reports
        // list.
        StandInServer server = new StandInServer(new File("stubs/top10.xml"));
        try {
            ZimSoundboard activity = longPressAndPick(R.string.reportclip);
            // Builds the report screen from the intent that the report item started.
            report screen = Robolectric.buildActivity(report.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals("\"Sleeping\"", ((TextView) screen.findViewById(R.id.textViewClip)).getText().toString());
            Button send = (Button) screen.findViewById(R.id.button1);
            // Send stays disabled until a box is ticked.
            assertFalse(send.isEnabled());
            screen.findViewById(R.id.cbBad).performClick();
            assertTrue(send.isEnabled());
            screen.findViewById(R.id.cbText).performClick();
            // Ticking the text box shows the field for a new name.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.editText1).getVisibility());

            send.performClick();
            // With the text box ticked but the field empty, sending only shows a toast and keeps
            // the screen open.
            assertEquals("please enter something", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());

            ((EditText) screen.findViewById(R.id.editText1)).setText("Sleeping… Really?");
            send.performClick();
            // The screen finishes only once the report has been sent, which this loop waits for.
            waitUntilFinishing(screen);
            assertTrue(screen.isFinishing());
            assertEquals(1, server.reports.size());
            Map<String, String> fields = server.reports.get(0);
            // clipname is the display name, newname is the typed text, and each ticked box is sent
            // as "TRUE".
            assertEquals("Sleeping", fields.get("clipname"));
            assertEquals("Sleeping… Really?", fields.get("newname"));
            assertEquals("TRUE", fields.get("badsound"));
            assertEquals("TRUE", fields.get("wrongtext"));
        } finally {
            // Stops the server even when an assertion fails, so it does not outlive the test.
            server.stop();
        }
    }

    @Test
    public void facebookAndSuggestButtonsGetNoMenu() {
        ZimSoundboard activity = Robolectric.setupActivity(ZimSoundboard.class);
        GridView grid = (GridView) activity.findViewById(R.id.zim1);
        // Zim1 starts with the Facebook (id 1) and Suggest (id 2) buttons, whose long presses are
        // not consumed, and no dialog appears.
        assertFalse(grid.getChildAt(0).performLongClick());
        assertFalse(grid.getChildAt(1).performLongClick());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void saveClipRules() {
        ZimSoundboard activity = Robolectric.setupActivity(ZimSoundboard.class);
        SaveClip saveClip = new SaveClip(activity);
        // DisplayName drops a leading "#" tag such as "#Zim", or two such as "#Fan#Ico", removes
        // "'" and "?", and cuts at "¬" along with the space before it.
        assertEquals("Visit us", saveClip.DisplayName("#ZimVisit us"));
        assertEquals("Two tags", saveClip.DisplayName("#Fan#IcoTwo tags"));
        assertEquals("Dont go", saveClip.DisplayName("Don't go?"));
        assertEquals("Shown", saveClip.DisplayName("Shown ¬file.ogg"));
        // getfilenamefromtag returns the text between "¬" and "|", or, when there is no "¬", the
        // whole name before "|".
        assertEquals("file.ogg", saveClip.getfilenamefromtag("Shown¬file.ogg|3"));
        assertEquals("Plain", saveClip.getfilenamefromtag("Plain|12"));
        // Id 0 has no raw resource, so saveas shows a toast and returns false.
        assertFalse(saveClip.saveas(0, "Nothing", "/media/audio/ringtones/", activity.getString(R.string.ringtone)));
        assertEquals("Cannot save - resource not found.", ShadowToast.getTextOfLatestToast());
    }
}
