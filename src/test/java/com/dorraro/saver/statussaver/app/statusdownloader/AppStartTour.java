/*
 * Runs the app under Robolectric with native graphics from the launch screen through the main
 * screen into the image viewer, checking each hand-off and writing a PNG of every screen it
 * passes. Its static helpers are shared with the other test classes: statuses() and image() seed
 * the status folder, idle() drains the main looper using both simulated and real time, and
 * screenshot() renders an activity's decor view to a file. The test grants storage permission and
 * writes the files before building the first activity, so the listing it later counts has content.
 */
package com.dorraro.saver.statussaver.app.statusdownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.saver.statussaver.app.statusdownloader.ui.Splash;
import com.dorraro.saver.statussaver.app.statusdownloader.ui.WhatMainActivity;
import com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers.ImageViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app as a user would (README's start command) and saves a PNG of each screen it passes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTour {

    /**
     * Folder under the emulated external storage that image() and the tests write status files
     * into.
     */
    public static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    public static File image(String name, int color) throws Exception {
        File f = new File(statuses(), name);
        // Creates the folder chain on first use; if it already exists, mkdirs returns false, which
        // is ignored.
        f.getParentFile().mkdirs();
        // A 64x64 bitmap filled with one color gives every seeded image real, decodable content.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Always written as JPEG at quality 90, whatever extension the caller puts in name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the file so callers can set its modification time, as the test below does.
        return f;
    }

    /**
     * Runs 30 rounds of 100 ms of simulated looper time plus 50 ms of real sleep, about 3 s
     * simulated and 1.5 s real, so work done on other threads can post back to the main thread
     * before the final idle() runs whatever is queued.
     */
    public static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view may not have been laid out yet; Math.max keeps the bitmap at least 1x1,
        // because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // A draw by hand does not advance the window's drawing time, so running animations are shown finished.
        endAnimations(root);
        // Draws once, lets queued work run, then draws again over the same bitmap, so content that
        // arrives while idling is captured.
        root.draw(new Canvas(bitmap));
        idle();
        root.draw(new Canvas(bitmap));
        // The output folder comes from the screens.dir system property and defaults to
        // target/screens, relative to the working directory.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks the whole view tree depth first, clearing each view's animation and each group's
     * layout animation.
     */
    public static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view).setLayoutAnimation(null);
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                endAnimations(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void startsThroughSplashToMainScreenAndViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Modification times of 1000 and 2000 ms give the two images a fixed order before position
        // 0 is clicked.
        image("red.jpg", Color.RED).setLastModified(1000);
        image("blue.jpg", Color.BLUE).setLastModified(2000);
        // An empty .mp4 also sits in the folder; the image grid is still expected to count only
        // the two .jpg files.
        new FileOutputStream(new File(statuses(), "clip.mp4")).close();

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        screenshot(splash, "1-splash");
        // Seven simulated seconds let the splash's delayed start fire; Robolectric only records
        // that start, so the test builds the next activity itself from the recorded intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WhatMainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the recorded intent keeps whatever the splash put on it.
        WhatMainActivity main = Robolectric.buildActivity(WhatMainActivity.class, next).setup().get();
        idle();
        screenshot(main, "2-main");
        RecyclerView grid = main.imagesFragment.recyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());
        // Clicking the first cell is expected to record a start of ImageViewer, which is then
        // built the same way.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());

        ImageViewer imageViewer = Robolectric.buildActivity(ImageViewer.class, viewer).setup().get();
        idle();
        screenshot(imageViewer, "3-viewer");
    }
}
