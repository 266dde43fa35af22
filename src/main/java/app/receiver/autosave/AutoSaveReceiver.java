/*
 * Removes a notification when this receiver gets a broadcast.
 */
package app.receiver.autosave;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tapping the auto-save notification removes it.
 */
public class AutoSaveReceiver extends BroadcastReceiver {

    /**
     * The id comes from the "notifId" extra. Without that extra, the notification with id 0 is
     * cancelled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(intent.getIntExtra("notifId", 0));
    }
}
