package folder.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorraro.saver.statussaver.app.statusdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Folder browser: shows the current folder (a way up, then its entries), opens a folder on tap,
 * creates folders when allowed and finishes with the current folder. The items are java.io.File
 * underneath; T is how subclasses name them.
 */
@SuppressWarnings("unchecked")
public abstract class BaseFileFragment<T> extends Fragment implements NewFolderDialogFragment.FolderCreatedListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Told when a folder is picked, or when picking ends without one.
     */
    public interface Listener {
        void onFilePicked(Uri uri);

        void onSelectionFinished();
    }

    /**
     * Null until onCreateView, which falls back to the start path.
     */
    public T currentDirectory;
    /**
     * The host activity when it listens.
     */
    public Listener callback;
    /**
     * Rows of the list: the parent folder, then the entries of currentDirectory.
     */
    public final List<T> items = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public TextView pathView;

    /**
     * Called instead of opening a folder when isSelectable() is false.
     */
    public abstract void requestWritePermission(T item);

    public abstract String getFilePath(T item);

    public abstract String getFileName(T item);

    /**
     * Its result is the first row, shown as "..".
     */
    public abstract T getParentDirectory(T item);

    public abstract boolean isDirectoryFile(T item);

    public abstract Uri getFileUri(T item);

    public abstract boolean isSelectable(T item);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            // The host must implement Listener, or OK and Cancel have no callback.
            callback = (Listener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_picker, container, false);
        Bundle args = getArguments();
        pathView = view.findViewById(R.id.picker_path);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView list = view.findViewById(R.id.picker_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        View newFolder = view.findViewById(R.id.picker_new_folder);
        // Arguments must be set; KEY_ALLOW_DIR_CREATE off hides the new-folder button.
        newFolder.setVisibility(args.getBoolean("KEY_ALLOW_DIR_CREATE") ? View.VISIBLE : View.GONE);
        newFolder.setOnClickListener(this);
        view.findViewById(R.id.picker_ok).setOnClickListener(this);
        view.findViewById(R.id.picker_cancel).setOnClickListener(this);
        // A folder kept by this instance survives view recreation; only the first view uses the
        // start path.
        if (currentDirectory == null) {
            // Without a start path the root "/" opens.
            currentDirectory = (T) new File(args.getString("KEY_START_PATH", "/"));
        }
        // Without the storage permission the folder opens once it is granted.
        if (isSelectable(currentDirectory)) {
            navigateTo(currentDirectory);
        } else {
            requestWritePermission(currentDirectory);
        }
        return view;
    }

    /**
     * Shows the folder; in mode 1 (folders only) files are left out.
     */
    public void navigateTo(T directory) {
        currentDirectory = directory;
        // items and adapter are cleared and filled together, so row positions match item
        // positions.
        items.clear();
        adapter.clear();
        items.add(getParentDirectory(directory));
        adapter.add("..");
        // listFiles() gives null for a missing or unreadable folder; then only the ".." row shows.
        File[] files = new File(getFilePath(directory)).listFiles();
        if (files != null) {
            // Files sort by path, so by name within one folder, case-sensitively.
            Arrays.sort(files);
            for (File file : files) {
                T item = (T) file;
                if (isDirectoryFile(item) || getArguments().getInt("KEY_MODE") != 1) {
                    items.add(item);
                    // Folders get a trailing slash in the list.
                    adapter.add(getFileName(item) + (isDirectoryFile(item) ? "/" : ""));
                }
            }
        }
        pathView.setText(getFilePath(directory));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items because both lists are filled in the same order.
        T item = items.get(position);
        // Taps on files do nothing; files are listed only when the mode is not 1.
        if (isDirectoryFile(item)) {
            if (isSelectable(item)) {
                navigateTo(item);
            } else {
                requestWritePermission(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_new_folder) {
            FileNameValidator dialog = new FileNameValidator();
            // The new folder is reported back to this fragment.
            dialog.listener = this;
            dialog.show(getParentFragmentManager(), "new_folder");
        } else if (v.getId() == R.id.picker_ok) {
            Uri uri;
            // Folders outside the file provider's paths are returned as file URIs.
            try {
                uri = getFileUri(currentDirectory);
            } catch (IllegalArgumentException e) {
                uri = Uri.fromFile(new File(getFilePath(currentDirectory)));
            }
            // Returns the folder being shown, not a tapped row.
            callback.onFilePicked(uri);
        } else {
            // Any other click, the cancel button, ends without a pick.
            callback.onSelectionFinished();
        }
    }
}
