/*
 * Click handler for the viewer's delete button; it opens a confirmation dialog with the
 * ImageViewer as its context. Both dialog buttons get listeners that hold this object, and through
 * it they reach the viewer and the deleteFab flag.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


public class DeleteClickListener implements View.OnClickListener {
    public final ImageViewer imageViewer;
    /**
     * Passed along to both dialog listeners, which close the floating menu after either choice
     * when it is true.
     */
    public final boolean deleteFab;

    public DeleteClickListener(ImageViewer imageViewer, boolean deleteFab) {
        this.imageViewer = imageViewer;
        this.deleteFab = deleteFab;
    }


    @Override
    public final void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.imageViewer);
        builder.setMessage("Sure to Delete this Image?");
        CancelDialogListener cancelListener = new CancelDialogListener(this);
        builder.setNegativeButton("Nope", cancelListener);
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
        builder.setPositiveButton("Delete", confirmListener);
        builder.create();
        builder.create().show();
    }
}
