/*
 * Sends the user to this app's store listing and records that the rate prompt should not show
 * again.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils.rate;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page (the web page when no store app is there) and stops prompting.
 */
public class RateNowListener implements DialogInterface.OnClickListener {
    public final RateAppHelper helper;

    public RateNowListener(RateAppHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package name is the id in both the store app link and the web link.
        String id = helper.context.getPackageName();
        try {
            helper.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            helper.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
        // The flag is written after either the store link or the web link opens.
        // helper.preferences must be set before any click, or this line fails.
        helper.preferences.edit().putBoolean("neverRate", true).apply();
        dialog.dismiss();
    }
}
