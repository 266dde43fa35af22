/*
 * Hosts the folder picker fragment that a subclass builds from the starting intent's extras. It
 * ends with RESULT_OK and the picked URI as data, or with RESULT_CANCELED.
 */
package app.status.task.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;


import androidx.appcompat.app.AppCompatActivity;

import folder.picker.BaseFileFragment;

/**
 * Shows the picker fragment made from the intent's extras and returns the picked folder as the
 * result's data, or RESULT_CANCELED.
 */
public abstract class BaseFilePickerActivity<T> extends AppCompatActivity implements BaseFileFragment.Listener {
    /**
     * Callers put these keys on the intent that starts a subclass, and onCreate reads them back.
     */
    public static final String EXTRA_START_PATH = "start_path";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_ALLOW_MULTIPLE = "allow_multiple";
    public static final String EXTRA_ALLOW_CREATE_DIR = "allow_create_dir";
    public static final String EXTRA_ALLOW_EXISTING_FILE = "allow_existing_file";
    public static final String EXTRA_SINGLE_CLICK = "single_click";

    /**
     * Subclasses build the fragment from the extras, with these defaults: mode 1, existing files
     * allowed, all other flags false, and a null start path when the extra is absent.
     */
    public abstract BaseFileFragment<T> createFragment(String initialDirectory, int mode, boolean allowMultiple, boolean allowDirCreate, boolean allowExistingFile, boolean singleClick);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored with this activity is kept.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // add() rather than replace() is enough here, because this branch only runs when no
            // fragment was restored.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, createFragment(
                    intent.getStringExtra(EXTRA_START_PATH),
                    intent.getIntExtra(EXTRA_MODE, 1),
                    intent.getBooleanExtra(EXTRA_ALLOW_MULTIPLE, false),
                    intent.getBooleanExtra(EXTRA_ALLOW_CREATE_DIR, false),
                    intent.getBooleanExtra(EXTRA_ALLOW_EXISTING_FILE, true),
                    intent.getBooleanExtra(EXTRA_SINGLE_CLICK, false))).commit();
        }
    }

    @Override
    public void onFilePicked(Uri uri) {
        // The picked folder travels as the result intent's data URI.
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }

    @Override
    public void onSelectionFinished() {
        // No result intent is set, so the caller gets null data.
        setResult(RESULT_CANCELED);
        finish();
    }
}
