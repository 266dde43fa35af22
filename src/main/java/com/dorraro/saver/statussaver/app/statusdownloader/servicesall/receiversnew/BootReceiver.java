/*
 * Restarts NotificationService when this receiver is triggered, but only if the user has turned on
 * the "notify" or the "auto_save" preference in the default shared preferences. Both default to
 * false, so with neither set nothing is started.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.servicesall.receiversnew;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import com.dorraro.saver.statussaver.app.statusdownloader.servicesall.NotificationService;

/**
 * Class will be called on restarting device and service will also be restarted to make sure app functionality will
 * not be affected
 */

public class BootReceiver extends BroadcastReceiver {
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {

        boolean serviceNotificationChecker = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notify", false);
        boolean serviceAutoSaveChecker = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("auto_save", false);

        if (serviceNotificationChecker || serviceAutoSaveChecker) {
            Intent service = new Intent(context, NotificationService.class);
            // From API 26 a start from the background must go through startForegroundService,
            // which requires the service to call startForeground soon after. Older releases use
            // plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        }
    }
}
