/*
 * Drives ImageViewer and VideoPlayer under Robolectric and checks what Save, Set as, Repost and
 * Delete do. Each viewer opens with an Intent that holds a start position and a list of file
 * paths. The checks cover files on storage, the viewer's own path list and pages, and the Intent
 * or toast each action produces. The static helpers build that Intent, name the path a saved copy
 * should have, and run the two-step delete confirmation. Before every test the FileProvider root
 * cache is emptied. Each test ends by checking whether the viewer finishes and which result code
 * it leaves.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.dorraro.saver.statussaver.app.statusdownloader.AppStartTour;
import com.dorraro.saver.statussaver.app.statusdownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** Image viewer and video player: menu actions, delete confirmation and the result for the grid. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    /**
     * Paths keep the order given, so position indexes into files: position 1 with (a, b) opens on
     * b.
     */
    static Intent open(Class<?> viewer, int position, File... files) {
        ArrayList<String> list = new ArrayList<>();
        for (File f : files) list.add(f.getPath());
        return new Intent(RuntimeEnvironment.getApplication(), viewer).putExtra("position", position).putExtra("list", list);
    }

    /** FileProvider keeps each authority's roots in a static cache; every test has a new storage folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is static, so get takes null; setAccessible lets reflection read it whatever
        // its access, and clearing the map in place empties the one FileProvider itself consults.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Where a saved copy is expected: the same file name under WhatSaver at the top of external
     * storage, so isFile on it tells whether Save ran for that file.
     */
    static File saved(File f) {
        return new File(Environment.getExternalStorageDirectory(), "WhatSaver/" + f.getName());
    }

    /**
     * Opens the delete confirmation, then presses BUTTON_NEGATIVE to cancel or BUTTON_POSITIVE to
     * delete; idle is called after each click, before the dialog is read and before the caller
     * asserts.
     */
    static void delete(Activity viewer, int button) {
        viewer.findViewById(R.id.dlt_new).performClick();
        AppStartTour.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppStartTour.idle();
    }

    /** Save, Set as, Repost without WhatsApp, Delete (Nope, then Delete) and Back with RESULT_OK. */
    @Test
    public void imageViewerMenu() throws Exception {
        // The viewer opens at position 1, so every single-file action below applies to b.
        File a = AppStartTour.image("a.jpg", Color.RED), b = AppStartTour.image("b.jpg", Color.BLUE);
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, open(ImageViewer.class, 1, a, b)).setup().get();
        AppStartTour.idle();

        viewer.findViewById(R.id.save_new).performClick();
        // Only the shown page is saved: b's copy exists and a's does not.
        assertTrue(saved(b).isFile() && !saved(a).exists());
        assertEquals("Image Saved to Gallery :)", ShadowToast.getTextOfLatestToast());

        // Set as starts a chooser wrapping ACTION_ATTACH_DATA, whose content Uri uses the package
        // name plus .provider as authority and ends in the current file's name.
        viewer.findViewById(R.id.wall_new).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        Uri uri = attach.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(viewer.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/b.jpg"));

        // With checkActivities(true), Robolectric makes startActivity throw
        // ActivityNotFoundException for an Intent nothing resolves, so Repost finds no WhatsApp
        // and the viewer answers with the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        viewer.findViewById(R.id.rep_new).performClick();
        assertEquals("WhatsApp Not Found on this Phone :(", ShadowToast.getTextOfLatestToast());

        // Cancelling keeps the file and both pages.
        delete(viewer, BUTTON_NEGATIVE);
        assertTrue(b.exists());
        assertEquals(2, viewer.pagerAdapter.getCount());

        // Confirming removes b from storage, from imagePaths and from the pager; with a left, the
        // viewer stays open.
        delete(viewer, BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertEquals(Arrays.asList(a.getPath()), viewer.imagePaths);
        assertEquals(1, viewer.pagerAdapter.getCount());
        assertFalse(viewer.isFinishing());

        // Back after a delete leaves RESULT_OK, on which the grid in StatusGridTest reloads its
        // list.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }

    /** Deleting the last page closes with RESULT_OK; a later viewer without a delete reports none. */
    @Test
    public void imageViewerLastDeleteClosesAndFlagResets() throws Exception {
        File a = AppStartTour.image("a.jpg", Color.RED);
        // A single-image viewer: deleting its only page closes it at once with RESULT_OK.
        ImageViewer first = Robolectric.buildActivity(ImageViewer.class, open(ImageViewer.class, 0, a)).setup().get();
        delete(first, BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());

        File b = AppStartTour.image("b.jpg", Color.BLUE);
        // A fresh viewer built after one that deleted: Back without deleting gives
        // RESULT_CANCELED, so the earlier delete is not carried into this instance.
        ImageViewer second = Robolectric.buildActivity(ImageViewer.class, open(ImageViewer.class, 0, b)).setup().get();
        second.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
    }

    /**
     * Creates a small non-empty file in the status folder whose bytes are just its name.
     */
    static File video(String name) throws Exception {
        File f = new File(AppStartTour.statuses(), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        return f;
    }

    /** Save and Delete act on the player's current window; Delete drops the file, window and path; Back gives RESULT_OK. */
    @Test
    public void videoPlayerSaveDeleteBack() throws Exception {
        File v0 = video("v0.mp4"), v1 = video("v1.mp4"), v2 = video("v2.mp4");
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, open(VideoPlayer.class, 1, v0, v1, v2)).setup().get();
        AppStartTour.idle();
        // Position 1 from the Intent becomes the player's current window.
        assertEquals(1, player.exoPlayer.getCurrentWindowIndex());

        player.findViewById(R.id.save_new).performClick();
        assertTrue(saved(v1).isFile());
        assertEquals("Video Saved to Gallery :)", ShadowToast.getTextOfLatestToast());
        // Moving the player to window 2 changes what Save acts on: v2 is saved and v0 is never
        // touched.
        player.exoPlayer.seekTo(2, 0);
        player.findViewById(R.id.save_new).performClick();
        assertTrue(saved(v2).isFile() && !saved(v0).exists());

        delete(player, BUTTON_NEGATIVE);
        assertTrue(v2.exists());
        // A cancelled delete leaves all three windows in mediaSource.
        assertEquals(3, player.mediaSource.getSize());

        // Window 2 is current and removed; SimpleExoPlayer.onWindowsChanged(2, -1) finds 2 >= the
        // new size 2 and sets max(2 - 1, 0) = 1, the new last window, which currentIndex follows.
        delete(player, BUTTON_POSITIVE);
        assertFalse(v2.exists());
        assertTrue(v0.exists() && v1.exists());
        assertEquals(Arrays.asList(v0.getPath(), v1.getPath()), player.videoPaths);
        assertEquals(2, player.mediaSource.getSize());
        assertEquals(1, player.exoPlayer.getCurrentWindowIndex());
        assertEquals(1, player.currentIndex);
        assertFalse(player.isFinishing());

        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    /** Deleting the first of two keeps the player on the other video; deleting the only one closes with RESULT_OK. */
    @Test
    public void videoDeleteFirstThenOnly() throws Exception {
        File v0 = video("v0.mp4"), v1 = video("v1.mp4");
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, open(VideoPlayer.class, 0, v0, v1)).setup().get();
        AppStartTour.idle();
        // Window 0 is current and removed: in onWindowsChanged(0, -1), 0 is neither after nor
        // before it and 0 < the new size 1, so the index stays 0, now holding v1, which the Save
        // below confirms.
        delete(player, BUTTON_POSITIVE);
        assertFalse(v0.exists());
        assertEquals(Arrays.asList(v1.getPath()), player.videoPaths);
        assertEquals(0, player.exoPlayer.getCurrentWindowIndex());
        player.findViewById(R.id.save_new).performClick();
        assertTrue(saved(v1).isFile());

        // Deleting the only remaining video closes the player with RESULT_OK.
        delete(player, BUTTON_POSITIVE);
        assertFalse(v1.exists());
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }
}
