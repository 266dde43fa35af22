/*
 * Handles the dialog's "Nope" button: it dismisses the dialog and, when the owning
 * DeleteClickListener has deleteFab set, closes the viewer's floating menu with animation, leaving
 * the image untouched.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener clickListener;

    public CancelDialogListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        if (clickListener.deleteFab) {
            clickListener.imageViewer.menu.close(true);
        }
    }
}
