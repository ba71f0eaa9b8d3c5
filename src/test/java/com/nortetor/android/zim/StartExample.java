/*
 * Drives the app in a Robolectric test. It builds the splash activity from a launcher intent, lets
 * the main looper run so the splash can start its next activity, then builds that activity from
 * the captured intent. For each of six tabs it prints the tab tag and the text of every button its
 * grid adapter makes. Finally it draws the window into a PNG.
 */
package com.nortetor.android.zim;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TabHost;

import java.io.FileOutputStream;
import java.time.Duration;

import org.dorletra.android.zim.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would, waits out the splash, prints every tab with its buttons
 * and saves a picture of the soundboard as target/soundboard.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(org.robolectric.RuntimeEnvironment.getApplication(), Splash.class);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Only work due within these three simulated seconds runs; if the splash starts its next
        // activity later, next is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        ZimSoundboard board = Robolectric.buildActivity(ZimSoundboard.class, next).setup().get();

        TabHost tabs = (TabHost) board.findViewById(R.id.tabhost);
        int[] grids = {R.id.zim1, R.id.zim2, R.id.zim3, R.id.zim4, R.id.gir1, R.id.gir2};
        // Tab index and grids index must line up, since the printed tag comes from the tab index.
        for (int tab = 0; tab < grids.length; tab++) {
            tabs.setCurrentTab(tab);
            StringBuilder line = new StringBuilder(tabs.getCurrentTabTag() + ":");
            GridView grid = (GridView) board.findViewById(grids[tab]);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // A null convertView makes the adapter build a fresh view for each position.
                line.append(" [").append(((Button) grid.getAdapter().getView(i, null, grid)).getText()).append("]");
            }
            System.out.println(line);
        }

        View screen = board.getWindow().getDecorView();
        // Width and height come from the layout done by setup(); a zero size makes createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist.
        FileOutputStream out = new FileOutputStream("target/soundboard.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Saved target/soundboard.png");
    }
}
