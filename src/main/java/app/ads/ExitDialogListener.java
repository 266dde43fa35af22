/*
 * Dismisses the main activity's exit dialog when clicked, then finishes that activity together
 * with the activities below it that share its affinity.
 */
package app.ads;

import android.view.View;

import com.dorraro.saver.statussaver.app.statusdownloader.ui.WhatMainActivity;

public class ExitDialogListener implements View.OnClickListener {
    public final WhatMainActivity activity;

    public ExitDialogListener(WhatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
