/*
 * Runs WhatMainActivity under Robolectric over a status folder whose files have set modification
 * times. It checks the image and video grids built from that folder: filtering, order, opening the
 * viewer, reloading on its result, selection mode, and saving or deleting a selection, with
 * partial failures. Other tests call StatusMediaModel directly, with no activity, for removeItems
 * and selection, and FileSaver for its type checks and a failing save. Each grid test creates
 * files, builds the activity and idles, acts on rows fetched after layout, then idles again before
 * asserting.
 */
package status.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.MediaListFragment;
import app.status.task.FileSaver;

import com.dorraro.saver.statussaver.app.statusdownloader.AppStartTour;
import com.dorraro.saver.statussaver.app.statusdownloader.R;
import com.dorraro.saver.statussaver.app.statusdownloader.ui.WhatMainActivity;
import com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers.ImageViewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Status grid (MediaListFragment, StatusMediaModel, FileListTask) and FileSaver rules. */
@RunWith(RobolectricTestRunner.class)
public class StatusGridTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grant() {
        // Robolectric denies permissions until granted; read and write are granted before any
        // activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Empty file with a chosen modification time, which decides its place in the grid, newest
     * first.
     */
    static File file(String name, long modified) throws IOException {
        File f = new File(AppStartTour.statuses(), name);
        f.getParentFile().mkdirs();
        new FileOutputStream(f).close();
        f.setLastModified(modified);
        return f;
    }

    static WhatMainActivity main() {
        // setup takes the activity to resumed; the idle afterwards lets both grids finish loading
        // before use.
        WhatMainActivity main = Robolectric.buildActivity(WhatMainActivity.class).setup().get();
        AppStartTour.idle();
        return main;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no bound holder, so the
     * layout is idled first and a missing row fails with NullPointerException.
     */
    static View row(MediaListFragment f, int position) {
        AppStartTour.idle();
        return f.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static File saved(File f) {
        return new File(Environment.getExternalStorageDirectory(), "WhatSaver/" + f.getName());
    }

    /** Tap opens the viewer; RESULT_OK on 101 reloads; selection mode; Save and Delete of the selection. */
    @Test
    public void gridOpensViewerSelectsSavesAndDeletes() throws Exception {
        // a (1000) is older than b (2000), so the grid lists b, then a.
        File a = AppStartTour.image("a.jpg", Color.RED);
        a.setLastModified(1000);
        File b = AppStartTour.image("b.jpg", Color.BLUE);
        b.setLastModified(2000);
        WhatMainActivity main = main();
        MediaListFragment grid = main.imagesFragment;

        // Tapping row 1 (a) starts ImageViewer at position 1 with the whole list, newest first.
        row(grid, 1).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), viewer.getStringArrayListExtra("list"));

        // c is added after the grid loaded and is newest (3000); it only appears through the
        // reload that RESULT_OK starts.
        File c = AppStartTour.image("c.jpg", Color.GREEN);
        c.setLastModified(3000);
        shadowOf(main).receiveResult(viewer, Activity.RESULT_OK, new Intent());
        // The grid's list changes only once the reload has finished.
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), grid.adapter.filePaths);
        AppStartTour.idle();
        assertEquals(Arrays.asList(c.getPath(), b.getPath(), a.getPath()), grid.adapter.filePaths);

        // A long click starts selection mode with row 0 (c) selected, and the action mode title is
        // the selected count.
        assertTrue(row(grid, 0).performLongClick());
        assertEquals("1", grid.actionMode.getTitle().toString());
        row(grid, 2).performClick();
        assertEquals("2", grid.actionMode.getTitle().toString());
        // Tapping rows 2 and 0 again deselects both; at zero the action mode ends and the field
        // goes to null.
        row(grid, 2).performClick();
        row(grid, 0).performClick();
        assertNull(grid.actionMode);
        assertEquals(0, grid.adapter.getSelectedCount());

        // Select c and b, then Save: copies appear for those two only and the action mode closes.
        row(grid, 0).performLongClick();
        row(grid, 1).performClick();
        grid.actionMode.getMenu().performIdentifierAction(R.id.save_new, 0);
        AppStartTour.idle();
        assertNull(grid.actionMode);
        assertEquals("Saved! :)", ShadowToast.getTextOfLatestToast());
        assertTrue(saved(c).isFile() && saved(b).isFile() && !saved(a).exists());

        // Select c and b again, then Delete: both files go, a stays, and the list and RecyclerView
        // shrink to one row.
        row(grid, 0).performLongClick();
        row(grid, 1).performClick();
        grid.actionMode.getMenu().performIdentifierAction(R.id.dlt_new, 0);
        AppStartTour.idle();
        assertEquals("Done! :)", ShadowToast.getTextOfLatestToast());
        assertFalse(c.exists() || b.exists());
        assertTrue(a.exists());
        assertEquals(Arrays.asList(a.getPath()), grid.adapter.filePaths);
        assertEquals(1, grid.recyclerView.getChildCount());
    }

    /** When one file of the selection fails, Save and Delete report it, and only deleted rows leave the grid. */
    @Test
    public void partlyFailedSaveAndDeleteAreReported() throws Exception {
        // b (2000) is row 0 and a (1000) row 1; b is deleted from disk after loading, so its row
        // remains and both actions fail on it.
        File a = file("a.jpg", 1000), b = file("b.jpg", 2000);
        MediaListFragment grid = main().imagesFragment;
        b.delete();
        row(grid, 0).performLongClick();
        row(grid, 1).performClick();
        grid.actionMode.getMenu().performIdentifierAction(R.id.save_new, 0);
        AppStartTour.idle();
        // Saving b fails, so the toast reports a problem although a could be saved.
        assertEquals("There was a Problem in Saving the Statuses", ShadowToast.getTextOfLatestToast());

        row(grid, 0).performLongClick();
        row(grid, 1).performClick();
        grid.actionMode.getMenu().performIdentifierAction(R.id.dlt_new, 0);
        AppStartTour.idle();
        assertEquals("There was a Problem in Deleting the Statuses", ShadowToast.getTextOfLatestToast());
        // a is deleted and its row removed; b's failed delete keeps its row, leaving filePaths as
        // just b.
        assertFalse(a.exists());
        assertEquals(Arrays.asList(b.getPath()), grid.adapter.filePaths);
    }

    /** FileListTask keeps only .jpg images / .mp4 videos, newest first; an empty folder shows the empty view. */
    @Test
    public void listKeepsOnlyItsTypeNewestFirst() throws Exception {
        // Only names ending in .jpg or .mp4, in any case, qualify; .png, .jpeg, .txt and a name
        // merely containing .mp4 are left out.
        File old = file("old.jpg", 1000), big = file("NEW.JPG", 5000);
        File v1 = file("v1.mp4", 2000), v2 = file("v2.MP4", 4000);
        file("x.png", 6000);
        file("y.jpeg", 6000);
        file("note.txt", 3000);
        file("clip.mp4.tmp", 3000);
        WhatMainActivity main = main();
        // Newest first within each type: NEW.JPG (5000) before old.jpg (1000), v2.MP4 (4000)
        // before v1.mp4 (2000).
        assertEquals(Arrays.asList(big.getPath(), old.getPath()), main.imagesFragment.adapter.filePaths);
        assertEquals(Arrays.asList(v2.getPath(), v1.getPath()), main.videosFragment.adapter.filePaths);
        assertEquals(View.GONE, main.imagesFragment.emptyView.getVisibility());

        // Emptying the folder and refreshing gives an empty list and shows the empty view.
        for (File f : AppStartTour.statuses().listFiles()) f.delete();
        main.imagesFragment.onRefresh();
        AppStartTour.idle();
        assertTrue(main.imagesFragment.adapter.filePaths.isEmpty());
        assertEquals(View.VISIBLE, main.imagesFragment.emptyView.getVisibility());
    }

    /** removeItems drops runs and single positions, in any order, and shows the empty view at the end. */
    @Test
    public void removeItemsOnRunsOfPositions() {
        // Built directly, with null as the second argument; emptyView is given a plain TextView
        // since no layout supplies one.
        StatusMediaModel model = new StatusMediaModel(StatusMediaModel.MediaType.IMAGE, null);
        model.emptyView = new TextView(app);
        model.filePaths.addAll(Arrays.asList("p0", "p1", "p2", "p3", "p4", "p5"));
        List<Integer> positions = new ArrayList<>(Arrays.asList(0, 2, 3, 4));
        // Removing 0, 2, 3 and 4 from p0..p5 leaves p1 and p5; the call empties the positions
        // list, and the empty view stays hidden while items remain.
        model.removeItems(positions);
        assertEquals(Arrays.asList("p1", "p5"), model.filePaths);
        assertTrue(positions.isEmpty());
        assertEquals(View.GONE, model.emptyView.getVisibility());

        model.filePaths.addAll(Arrays.asList("p6", "p7", "p8"));
        // Positions need not be sorted: from p1, p5, p6, p7, p8, removing 4, 0, 3 and 1 takes p8,
        // p1, p7 and p5, leaving p6.
        model.removeItems(new ArrayList<>(Arrays.asList(4, 0, 3, 1)));
        assertEquals(Arrays.asList("p6"), model.filePaths);
        // Removing the last item shows the empty view.
        model.removeItems(new ArrayList<>(Arrays.asList(0)));
        assertTrue(model.filePaths.isEmpty());
        assertEquals(View.VISIBLE, model.emptyView.getVisibility());
    }

    /** toggleSelection adds and removes; clearSelection empties it and redraws each formerly selected row. */
    @Test
    public void selectionTogglesAndClears() {
        StatusMediaModel model = new StatusMediaModel(StatusMediaModel.MediaType.IMAGE, null);
        model.filePaths.addAll(Arrays.asList("p0", "p1", "p2", "p3", "p4", "p5"));
        final List<Integer> changed = new ArrayList<>();
        // RecyclerView's observable calls this three-argument onItemRangeChanged for every
        // notifyItemRangeChanged, notifyItemChanged included, so each redrawn row records its
        // start position.
        model.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                changed.add(start);
            }
        });
        // Toggling 5, 3, 1 and then 3 again leaves 1 and 5 selected; getSelectedItems gives them
        // ascending, not in toggle order.
        model.toggleSelection(5);
        model.toggleSelection(3);
        model.toggleSelection(1);
        model.toggleSelection(3);
        assertEquals(Arrays.asList(1, 5), model.getSelectedItems());
        assertEquals(2, model.getSelectedCount());
        // The toggles' own notifications are dropped, so only clearSelection's are counted: one
        // each for 1 and 5.
        changed.clear();
        model.clearSelection();
        assertEquals(0, model.getSelectedCount());
        assertEquals(Arrays.asList(1, 5), changed);
    }

    /** isImage/isVideo go by extension, any case; a save with WhatSaver blocked by a plain file throws. */
    @Test
    public void fileTypesAndFailedSave() throws Exception {
        // The last extension decides, in any case: a.jpg.png is not an image and b.mp4.jpg is not
        // a video.
        assertTrue(FileSaver.isImage(new File("a.JPG")));
        assertFalse(FileSaver.isImage(new File("a.jpg.png")));
        assertFalse(FileSaver.isImage(new File("a.mp4")));
        assertTrue(FileSaver.isVideo(new File("b.Mp4")));
        assertFalse(FileSaver.isVideo(new File("b.mp4.jpg")));

        File status = file("s.jpg", 1000);
        // A plain file named WhatSaver takes the place of the save folder, so save throws
        // IOException instead of writing.
        new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "WhatSaver")).close();
        try {
            new FileSaver(app).save(status);
            fail("saved into a blocked folder");
        } catch (IOException expected) {
        }
    }
}
