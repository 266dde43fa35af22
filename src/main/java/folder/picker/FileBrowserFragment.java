/*
 * Implements the file-system side of a browser fragment, treating every item as a java.io.File
 * under the root "/". Opening an item that needs storage access goes through
 * requestWritePermission, which parks the file in pendingFile and asks for write permission.
 * onRequestPermissionsResult then navigates there when permission is granted, or ends the
 * selection through the callback, with a toast when it is denied.
 */
package folder.picker;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dorraro.saver.statussaver.app.statusdownloader.R;

import java.io.File;

/**
 * A file browser fragment allowing navigation through the UNIX file system.
 */
public class FileBrowserFragment extends BaseFileFragment {

    /**
     * Directory waiting on the storage permission request; it is opened only once the grant
     * arrives in onRequestPermissionsResult.
     */
    public File pendingFile = null;

    @Override
    public void requestWritePermission(Object item) {
        // Saved first because the answer arrives later, in onRequestPermissionsResult.
        pendingFile = (File) item;
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        requestPermissions(permissions, 1);
    }

    public String getFilePath(Object item) {
        return ((File) item).getPath();
    }

    public String getFileName(Object item) {
        return ((File) item).getName();
    }

    public Object getParentDirectory(Object item) {
        File file = (File) item;
        // The root and any file without a parent map to themselves, so going up never leaves "/":
        // "/sdcard/DCIM" gives "/sdcard", and "/" gives "/".
        return !file.getPath().equals(getRootDirectory().getPath()) && file.getParentFile() != null
                ? file.getParentFile() : file;
    }

    public boolean isDirectoryFile(Object item) {
        return ((File) item).isDirectory();
    }

    public Uri getFileUri(Object item) {
        File file = (File) item;
        // The authority is the package name plus ".provider", which has to match a FileProvider
        // declared for the app.
        return FileProvider
                .getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", file);
    }

    @Override
    public boolean isSelectable(Object item) {
        File file = (File) item;
        // Depends only on the permission, so either every item is selectable or none is.
        return hasStoragePermission();
    }


    public File getRootDirectory() {
        return new File("/");
    }


    /**
     * Checks if WRITE_EXTERNAL_STORAGE is granted.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Empty arrays mean the request was interrupted, which is handled as a cancellation.
        if(permissions.length == 0 ){
            if(callback != null){
                callback.onSelectionFinished();
            }
        }
        else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingFile != null) {
                navigateTo(pendingFile);
            }
        } else {
            Toast.makeText(getContext(), R.string.nnf_permission_external_write_denied,
                    Toast.LENGTH_SHORT).show();
            if(callback != null){
                callback.onSelectionFinished();
            }

        }
    }
}
