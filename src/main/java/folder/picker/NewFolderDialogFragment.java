/*
 * Asks for a folder name, creates that folder inside the file browser's current directory and
 * navigates into it. Subclasses decide which names count through isValidFolderName; the OK button
 * stays disabled until the text passes it and checks it again on click. The buttons are wired in
 * onShow, after the dialog exists, and the listener field must hold a FileBrowserFragment because
 * the click handler casts it.
 */
package folder.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorraro.saver.statussaver.app.statusdownloader.R;

import java.io.File;
import java.util.Objects;

/**
 * This is a dialog to get a new folder name from the user.
 */
public abstract class NewFolderDialogFragment extends DialogFragment {

    public interface FolderCreatedListener {

    }

    /**
     * Null means a valid name only closes the dialog without creating anything.
     */
    public FolderCreatedListener listener = null;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public abstract boolean isValidFolderName(String folderName);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(R.layout.nnf_dialog_folder_name);
        dialog.setTitle(R.string.nnf_new_folder);
        dialog.setNegativeButton(android.R.string.cancel, null);
        // Null listeners here; the real ones are set in onShow so that pressing OK with an invalid
        // name does not close the dialog automatically.
        dialog.setPositiveButton(android.R.string.ok, null);
        Dialog alertDialog = dialog.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton and findViewById only return the views once the dialog has been shown.
                final AlertDialog alertDialog = (AlertDialog) dialogInterface;
                final EditText text = alertDialog.findViewById(R.id.edit_text);
                // Fails with this message if the layout has no edit_text view.
                Objects.requireNonNull(text, "Could not find an edit text in the dialog");
                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                    }
                });
                final Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // Stays disabled until a text change produces a valid name.
                button.setEnabled(false);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String folderName = text.getText().toString();
                        if (isValidFolderName(folderName)) {
                            if (listener != null) {
                                FileBrowserFragment browser = (FileBrowserFragment) listener;
                                File newFolder = new File((File) browser.currentDirectory, folderName);
                                // mkdir creates one level only and returns false if the folder
                                // already exists or cannot be made, so a name already used in this
                                // directory gives the error toast.
                                if (newFolder.mkdir()) {
                                    browser.navigateTo(newFolder);
                                } else {
                                    Toast.makeText(browser.getActivity(),
                                            R.string.nnf_create_folder_error, Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Reached for every valid name, so the dialog closes even after a
                            // failed mkdir.
                            alertDialog.dismiss();
                        }
                    }
                });

                text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // No action needed
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // No action needed
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Rechecked on every edit, so clearing the field disables OK again.
                        button.setEnabled(isValidFolderName(editable.toString()));
                    }
                });
            }
        });
        return alertDialog;
    }

}
