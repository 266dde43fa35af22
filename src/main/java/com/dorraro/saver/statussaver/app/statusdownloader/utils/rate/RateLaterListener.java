package com.dorraro.saver.statussaver.app.statusdownloader.utils.rate;

import android.content.DialogInterface;

/**
 * Closes the prompt; it comes back after the next run of launches.
 */
public class RateLaterListener implements DialogInterface.OnClickListener {
    public final RateAppHelper helper;

    public RateLaterListener(RateAppHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is stored, so neverRate stays unset.
        dialog.dismiss();
    }
}
