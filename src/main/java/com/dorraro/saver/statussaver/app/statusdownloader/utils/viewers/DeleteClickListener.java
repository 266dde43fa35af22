package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import android.view.View;

import b.b.c.g_2;

public class DeleteClickListener implements View.OnClickListener {
    public final ImageViewer imageViewer;
    public final boolean deleteFab;

    public DeleteClickListener(ImageViewer imageViewer, boolean deleteFab) {
        this.imageViewer = imageViewer;
        this.deleteFab = deleteFab;
    }


    @Override
    public final void onClick(View v) {

        // Builds a two-button confirm dialog; deletion happens only through the positive "Delete"
        // button.
        g_2.a_2 builder = new g_2.a_2(this.imageViewer);
        g_2.AlertParams params = builder.a;
        params.f = "Sure to Delete this Image?";
        CancelDialogListener cancelListener = new CancelDialogListener(this);
        params.i = "Nope";
        params.j = cancelListener;
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
        params.g = "Delete";
        params.h = confirmListener;
        // This first build call is a separate call from the one below, and its result is not kept;
        // the dialog that is shown comes from the second call.
        builder.a();
        builder.a().show();
    }
}
