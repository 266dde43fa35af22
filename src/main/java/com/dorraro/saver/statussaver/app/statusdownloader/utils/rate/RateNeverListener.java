package com.dorraro.saver.statussaver.app.statusdownloader.utils.rate;

import android.content.DialogInterface;

/**
 * Stores neverRate so the prompt never shows again, and closes it.
 */
public class RateNeverListener implements DialogInterface.OnClickListener {
    public final RateAppHelper helper;

    public RateNeverListener(RateAppHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply() updates the in-memory value at once, so a check right after sees it.
        helper.preferences.edit().putBoolean("neverRate", true).apply();
        dialog.dismiss();
    }
}
