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

import com.dorraro.saver.statussaver.app.statusdownloader.R;

import java.io.File;
import java.util.Objects;

/**
 * This is a dialog to get a new folder name from the user.
 */
public abstract class NewFolderDialogFragment extends b.m.b.c_2 {

    /**
     * Empty marker. The OK handler casts a set listener to FileBrowserFragment, so any other
     * implementation throws ClassCastException on OK.
     */
    public interface FolderCreatedListener {

    }

    public FolderCreatedListener listener = null;


    @Override
    public void F(Activity activity) {
        G = true;
    }

    /**
     * Called on every text change to enable OK, and again on click before the folder is created.
     */
    public abstract boolean isValidFolderName(String folderName);

    @Override
    public Dialog z0(Bundle savedInstanceState) {
        final b.b.c.g_2.a_2 dialog = new b.b.c.g_2.a_2(f());
        b.b.c.g_2.AlertParams params = dialog.a;
        params.r = null;
        params.q = R.layout.nnf_dialog_folder_name;
        params.d = params.a.getText(R.string.nnf_new_folder);
        params.i = params.a.getText(android.R.string.cancel);
        params.j = null;
        params.g = params.a.getText(android.R.string.ok);
        params.h = null;
        Dialog alertDialog = dialog.a();
        // The buttons and the edit text are wired in onShow because the dialog's buttons can only
        // be looked up once it is shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final b.b.c.g_2 alertDialog = (b.b.c.g_2) dialogInterface;
                final EditText text = (EditText) alertDialog.findViewById(R.id.edit_text);
                Objects.requireNonNull(text, "Could not find an edit text in the dialog");
                Button negativeButton = alertDialog.c(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                    }
                });
                final Button button = alertDialog.c(DialogInterface.BUTTON_POSITIVE);
                // OK starts disabled. The text watcher enables it only while isValidFolderName
                // accepts the current text.
                button.setEnabled(false);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String folderName = text.getText().toString();
                        // The name is checked again on click, so an invalid name leaves the dialog
                        // open.
                        if (isValidFolderName(folderName)) {
                            // With no listener, a valid name just closes the dialog and nothing is
                            // created.
                            if (listener != null) {
                                FileBrowserFragment browser = (FileBrowserFragment) listener;
                                File newFolder = new File((File) browser.currentDirectory, folderName);
                                // mkdir creates a single level and returns false if the folder
                                // already exists or the parent is missing. In that case a toast is
                                // shown, and the dialog still closes.
                                if (newFolder.mkdir()) {
                                    browser.navigateTo(newFolder);
                                } else {
                                    Toast.makeText(browser.f(),
                                            R.string.nnf_create_folder_error, Toast.LENGTH_SHORT).show();
                                }
                            }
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
                        button.setEnabled(isValidFolderName(editable.toString()));
                    }
                });
            }
        });
        return alertDialog;
    }

}
