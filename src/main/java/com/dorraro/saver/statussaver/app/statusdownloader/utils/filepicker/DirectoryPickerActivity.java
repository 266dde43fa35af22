/*
 * Supplies the file-browser fragment for the picker screen. It fills in a default start directory,
 * rejects two option combinations with IllegalArgumentException, and passes every option to the
 * fragment through its argument Bundle under fixed string keys.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils.filepicker;

import android.os.Bundle;
import android.os.Environment;

import app.status.task.picker.BaseFilePickerActivity;

import folder.picker.BaseFileFragment;
import folder.picker.FileBrowserFragment;

import java.io.File;

public class DirectoryPickerActivity extends BaseFilePickerActivity {

	@Override
	public BaseFileFragment<File> createFragment(String initialDirectory, int mode, boolean allowMultiple, boolean allowDirCreate, boolean allowExistingFile, boolean singleClick) {
		FileBrowserFragment fragment = new FileBrowserFragment();
		if (initialDirectory == null) {
			// With no start directory given, browsing begins at the root of external storage.
			initialDirectory = Environment.getExternalStorageDirectory().getPath();
		}
		// mode 3 is the new-file mode
		if (mode == 3 && allowMultiple) {
			throw new IllegalArgumentException("MODE_NEW_FILE does not support 'allowMultiple'");
		}
		if (singleClick && allowMultiple) {
			throw new IllegalArgumentException("'singleClick' can not be used with 'allowMultiple'");
		}

		// Any arguments already on the fragment are kept, and the options below are added to that
		// same Bundle.
		Bundle args = fragment.getArguments();
		if (args == null) {
			args = new Bundle();
		}

		if (initialDirectory != null) {
			args.putString("KEY_START_PATH", initialDirectory);
		}
		args.putBoolean("KEY_ALLOW_DIR_CREATE", allowDirCreate);
		args.putBoolean("KEY_ALLOW_MULTIPLE", allowMultiple);
		args.putBoolean("KEY_ALLOW_EXISTING_FILE", allowExistingFile);
		args.putBoolean("KEY_SINGLE_CLICK", singleClick);
		args.putInt("KEY_MODE", mode);

		fragment.setArguments(args);
		return fragment;
	}
}
