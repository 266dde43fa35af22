package folder.picker;

import android.text.TextUtils;

/**
 * New folder dialog that accepts names which are not empty, contain no '/' and are not "." or "..".
 */
public class FileNameValidator extends NewFolderDialogFragment {


    @Override
    public boolean isValidFolderName(String folderName) {
        // Rejecting "/" keeps the folder a direct child of the current directory; "." and ".."
        // would name existing directories.
        return !TextUtils.isEmpty(folderName) &&
                !folderName.contains("/") &&
                !folderName.equals(".") &&
                !folderName.equals("..");
    }
}
