/*
 * Opens DirectoryPickerActivity under Robolectric on a folder holding two subfolders and one plain
 * file. It checks the listing, navigation, the new-folder dialog and the result the activity
 * returns. setUp builds the folder tree before each test, and open() builds the activity and keeps
 * its fragment so currentDirectory can be read. The helpers read and tap list rows, open the
 * new-folder dialog and submit a name, idling the main looper so the dialog and its outcome are in
 * place before assertions. The last test checks option validation and the defaults used without
 * extras.
 */
package folder.picker;

import androidx.appcompat.app.AlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.status.task.picker.BaseFilePickerActivity;

import com.dorraro.saver.statussaver.app.statusdownloader.R;
import com.dorraro.saver.statussaver.app.statusdownloader.utils.filepicker.DirectoryPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The directory picker, its new-folder dialog and its options. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryPickerTest {
    /**
     * Start folder for every test, under external storage; setUp fills it with a/, b/ and f.txt.
     */
    private final File start = new File(Environment.getExternalStorageDirectory(), "pick");
    private DirectoryPickerActivity activity;
    /**
     * Set by open(); FileBrowserFragment is in this test's package, so it needs no import.
     */
    private FileBrowserFragment picker;

    @Before
    public void setUp() throws Exception {
        // Robolectric denies permissions until granted, so write access is granted before any
        // picker is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(start, "a").mkdirs();
        new File(start, "b").mkdirs();
        // A plain file next to the folders; the first test's rows show it is not listed.
        new File(start, "f.txt").createNewFile();
    }

    private Intent intent() {
        // Starts at start and allows creating folders; tests add extras to copies of it.
        return new Intent(RuntimeEnvironment.getApplication(), DirectoryPickerActivity.class)
                .putExtra(BaseFilePickerActivity.EXTRA_START_PATH, start.getPath())
                .putExtra(BaseFilePickerActivity.EXTRA_ALLOW_CREATE_DIR, true);
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(DirectoryPickerActivity.class, intent).setup().get();
        // The picker's fragment sits in the activity's content container, so it is looked up by
        // android.R.id.content.
        picker = (FileBrowserFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private List<String> rows() {
        ListView list = activity.findViewById(R.id.picker_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is the row's label, a String such as ".." or "a/".
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /**
     * Passes a null view and uses the position as the row id.
     */
    private void tapRow(int position) {
        ((ListView) activity.findViewById(R.id.picker_list)).performItemClick(null, position, position);
    }

    private AlertDialog newFolderDialog() {
        activity.findViewById(R.id.picker_new_folder).performClick();
        // Idling the main looper lets the dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Types the name, presses OK, then idles so a created folder or an error toast is in place.
     */
    private void enter(AlertDialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesCreatesAFolderAndPicksIt() {
        open(intent());
        // ".." comes first, folders carry a trailing slash, and f.txt is left out.
        assertEquals(List.of("..", "a/", "b/"), rows());
        // Row 1 is a/, and entering it updates the path label; row 0 (..) then goes back up to
        // start.
        tapRow(1);
        assertEquals(new File(start, "a").getPath(), ((TextView) activity.findViewById(R.id.picker_path)).getText().toString());
        tapRow(0);
        assertEquals(start, picker.currentDirectory);

        // A created folder is both made on disk and entered.
        enter(newFolderDialog(), "new");
        assertTrue(new File(start, "new").isDirectory());
        assertEquals(new File(start, "new"), picker.currentDirectory);

        // OK returns the current folder as the result Uri, whose last segment is new.
        activity.findViewById(R.id.picker_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("new", shadowOf(activity).getResultIntent().getData().getLastPathSegment());
        assertTrue(activity.isFinishing());
    }

    /** Invalid names keep OK disabled and the dialog open; an existing name toasts the mkdir failure. */
    @Test
    public void newFolderDialogRejectsBadNamesAndFailedMkdir() {
        open(intent());
        AlertDialog dialog = newFolderDialog();
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Empty, containing a separator, "." and "..": each keeps OK disabled and the dialog open,
        // and a/b must not appear inside the existing folder a.
        for (String bad : new String[]{"", "a/b", ".", ".."}) {
            enter(dialog, bad);
            assertFalse(bad, ok.isEnabled());
            assertTrue(bad, dialog.isShowing());
        }
        assertFalse(new File(start, "a/b").exists());
        assertNull(ShadowToast.getLatestToast());

        // The folder a already exists, so creating it fails: the dialog closes, the error toast
        // shows and the picker stays in start.
        enter(dialog, "a");
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.nnf_create_folder_error), ShadowToast.getTextOfLatestToast());
        assertEquals(start, picker.currentDirectory);
    }

    /** allowMultiple conflicts with new-file mode and single click; no start path means storage root. */
    @Test
    public void createFragmentChecksItsOptions() {
        Intent multiple = intent().putExtra(BaseFilePickerActivity.EXTRA_ALLOW_MULTIPLE, true);
        // Each bad combination is a copy of multiple; the IllegalArgumentException reaches the
        // test through open(), during the activity's setup.
        assertThrows(IllegalArgumentException.class, () -> open(new Intent(multiple).putExtra(BaseFilePickerActivity.EXTRA_MODE, 3)));
        assertThrows(IllegalArgumentException.class, () -> open(new Intent(multiple).putExtra(BaseFilePickerActivity.EXTRA_SINGLE_CLICK, true)));
        // A bare Intent: no start path gives the storage root, and without EXTRA_ALLOW_CREATE_DIR
        // the new-folder button is GONE.
        open(new Intent(RuntimeEnvironment.getApplication(), DirectoryPickerActivity.class));
        assertEquals(Environment.getExternalStorageDirectory(), picker.currentDirectory);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.picker_new_folder).getVisibility());
    }
}
