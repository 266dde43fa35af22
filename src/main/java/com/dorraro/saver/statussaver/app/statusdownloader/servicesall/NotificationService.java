/*
 * Watches five status folders on external storage and reacts to new image and video files in them.
 * onCreate builds one StatusFileObserver per ItemInfo config and starts it. Each observer's
 * onEvent reads the notify and auto_save preferences and calls showNotification or showNoti, and
 * both post through notificationManager. On Android O and later onStartCommand puts the service in
 * the foreground, and onDestroy stops the observers and sends a broadcast to BootReceiver.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.servicesall;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.ads.BusinessTabsActivity;
import app.model.ItemInfo;
import app.receiver.autosave.AutoSaveReceiver;
import app.status.task.FileSaver;

import com.dorraro.saver.statussaver.app.statusdownloader.R;
import com.dorraro.saver.statussaver.app.statusdownloader.servicesall.receiversnew.BootReceiver;
import com.dorraro.saver.statussaver.app.statusdownloader.ui.Splash;

import java.io.File;
import java.io.IOException;

public class NotificationService extends Service {
    /**
     * Each path is built once per instance from the external storage root; the first three end in
     * a slash and the two parallel ones do not, which works either way because files are joined
     * with new File(folder, name).
     */
    public final String whatsAppDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
    public final String businessDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/";
    public final String gbDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GBWhatsApp/Media/.Statuses/";
    public final String parallelDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/parallel_intl/0/WhatsApp/Media/.Statuses";
    public final String parallelLiteDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/parallel_lite/0/WhatsApp/Media/.Statuses";

    /**
     * Null until onCreate assigns them, which is why onDestroy checks each one before stopping it.
     */
    public StatusFileObserver statusObserver;
    public StatusFileObserver businessObserver;
    public StatusFileObserver gbObserver;
    public StatusFileObserver parallelObserver;
    public StatusFileObserver parallelLiteObserver;
    /**
     * Assigned in onCreate before any observer starts, so every onEvent call finds it set.
     */
    public NotificationManager notificationManager;

    /**
     * Index values 1 to 5 become notification ids. Images use index, videos use index + 5, and
     * auto-save reuses index. Only this config has a target class. The others open
     * BusinessTabsFragment.
     */
    public final ItemInfo statusConfig = new ItemInfo(
            whatsAppDir,
            1,
            "Status Saver",
            R.drawable.notif_new,
            "business",
            Splash.class
    );

    /**
     * For this config, image notifications use id 2, video ones 2 + 5 = 7, and auto-save posts
     * reuse 2. With no target class, a tap opens BusinessTabsActivity.
     */
    public final ItemInfo businessConfig = new ItemInfo(
            businessDir,
            2,
            "Status Saver (Business)",
            R.drawable.bus_notify,
            "business", null
    );

    /**
     * Ids 3 and 8 for images and videos; the type extra handed to the opened screen is gb.
     */
    public final ItemInfo gbConfig = new ItemInfo(
            gbDir,
            3,
            "Status Saver (G.B)",
            R.drawable.gbb_notify,
            "gb", null
    );

    /**
     * Ids 4 and 9; its folder path has no trailing slash.
     */
    public final ItemInfo parallelConfig = new ItemInfo(
            parallelDir,
            4,
            "Status Saver (Parallel Space)",
            R.drawable.paras_notin,
            "ps", null
    );

    /**
     * Ids 5 and 10; it shares its small icon with parallelConfig, so only the title tells the two
     * apart.
     */
    public final ItemInfo parallelLiteConfig = new ItemInfo(
            parallelLiteDir,
            5,
            "Status Saver (Parallel Space Lite)",
            R.drawable.paras_notin,
            "psLite", null
    );


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops each observer that was created; a null one means onCreate never reached it.
        if (statusObserver != null) {
            statusObserver.stopWatching();
        }
        if (gbObserver != null) {
            gbObserver.stopWatching();
        }
        if (businessObserver != null) {
            businessObserver.stopWatching();
        }
        if (parallelObserver != null) {
            parallelObserver.stopWatching();
        }
        if (parallelLiteObserver != null) {
            parallelLiteObserver.stopWatching();
        }

        // An explicit component plus a custom action string, so only BootReceiver gets this
        // broadcast.
        Intent broadcastIntent = new Intent(this, BootReceiver.class);
        broadcastIntent.setAction("com.dorraro.saver.statussaver.app.statusdownloader.notif_new.onDestroyed");

        // The broadcast goes out on every version; only O and later also leave the foreground,
        // matching onStartCommand, which starts foreground only there, and passing true also
        // removes notification 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendBroadcast(broadcastIntent);
            stopForeground(true);
        } else {
            sendBroadcast(broadcastIntent);
        }

    }


    /**
     * On O and later the service is promoted to the foreground with notification 101 on channel
     * 4896; below O nothing is posted and it runs as a plain started service. START_STICKY asks
     * the system to recreate it after it is killed, possibly with a null intent, which this method
     * never reads.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "4896";
            String description = "Status Saver Notification";

            // Creating a channel that already exists only updates its name, so repeating this on
            // every start still leaves one channel.
            NotificationChannel channel = new NotificationChannel(id, description, NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Intent intent2 = new Intent(this, Splash.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means every start reuses the same
            // PendingIntent, which opens Splash.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
            builder.setContentTitle("Status Saver");
            builder.setContentText("You will be Notified of New Statuses.");
            builder.setSmallIcon(R.drawable.notif_new);
            builder.setColor(FileSaver.getNotificationColor(this));
            builder.setContentIntent(contentIntent);
            Notification notification = builder.build();
            // Reposting id 101 does not alert again.
            notification.flags = notification.flags | Notification.FLAG_ONLY_ALERT_ONCE;
            // Id 101 lies outside the 1 to 10 range used by status notifications, so none of them
            // replaces this ongoing notice.
            startForeground(101, notification);
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Each observer starts watching as soon as it is built; each has its own folder and
        // config, so the order between them does not matter.
        statusObserver = new StatusFileObserver(statusConfig);
        gbObserver = new StatusFileObserver(gbConfig);
        statusObserver.startWatching();
        gbObserver.startWatching();

        businessObserver = new StatusFileObserver(businessConfig);
        businessObserver.startWatching();

        parallelObserver = new StatusFileObserver(parallelConfig);
        parallelLiteObserver = new StatusFileObserver(parallelLiteConfig);
        parallelObserver.startWatching();
        parallelLiteObserver.startWatching();

    }

    /**
     * An inner class, so its handlers can reach the service's private notification methods and its
     * Context through NotificationService.this; there is one instance per ItemInfo.
     */
    public class StatusFileObserver extends FileObserver {

        public final ItemInfo itemInfo;

        /**
         * ALL_EVENTS is requested, but onEvent acts on only three event types and the rest fall
         * through its first check.
         */
        public StatusFileObserver(ItemInfo itemInfo) {
            // The watched path is itemInfo.folder.
            super(itemInfo.folder, ALL_EVENTS);
            Log.d("XPath", itemInfo.folder);
            this.itemInfo = itemInfo;
        }

        @Override
        public void onEvent(int event, String path) {
            // Runs on the FileObserver thread. The comparison is exact, so an event value carrying
            // extra flag bits is not handled. A new file notifies when it appears and is auto-saved
            // once it is complete: when its writer closes it, or when it is moved in whole.
            if (event == CREATE || event == MOVED_TO || event == CLOSE_WRITE) {

                // Both settings are read on every event, so changes apply without restarting the
                // service; both default to false, so nothing happens until one is turned on.
                boolean notify = PreferenceManager.getDefaultSharedPreferences(NotificationService.this).getBoolean("notify", false);
                boolean autoSave = PreferenceManager.getDefaultSharedPreferences(NotificationService.this).getBoolean("auto_save", false);

                // Excluding CLOSE_WRITE leaves CREATE and MOVED_TO. For example, a file written in
                // place fires CREATE, which notifies, and later CLOSE_WRITE, which only
                // auto-saves, while a file moved in fires one MOVED_TO that does both.
                if (notify && event != CLOSE_WRITE) {

                    // path is the file name relative to the watched directory.
                    if (FileSaver.isImage(new File(path))) {

                        // Image case: channel 1111 with FileSaver's color and id index, so a
                        // second new image in the same folder replaces the first notice.
                        NotificationService.this.showNotification(
                                "1111",
                                "New Image Status",
                                "New Image Status, Refresh Now!",
                                itemInfo,
                                FileSaver.getNotificationColor(NotificationService.this),
                                itemInfo.index
                        );
                    } else if (FileSaver.isVideo(new File(path))) {
                        // Video case: channel 2222, the accent color and id index + 5; for
                        // gbConfig that is 3 + 5 = 8, which keeps it apart from that folder's
                        // image notice.
                        NotificationService.this.showNotification(
                                "2222",
                                "New Video Status",
                                "New Video Status, Refresh Now!",
                                itemInfo,
                                ContextCompat.getColor(NotificationService.this, R.color.colorAccent),
                                itemInfo.index + 5
                        );
                    }
                }

                // Auto-save runs on MOVED_TO or CLOSE_WRITE, and only for files FileSaver counts
                // as image or video; any other file is skipped.
                if (autoSave && event != CREATE && (FileSaver.isImage(new File(path)) || FileSaver.isVideo(new File(path)))) {
                    Intent intent = new Intent(NotificationService.this, AutoSaveReceiver.class);
                    intent.putExtra("notifId", itemInfo.index);
                    // The request code is the current time cut to an int, so separate saves
                    // usually get separate PendingIntents instead of overwriting one another's
                    // notifId extra.
                    PendingIntent broadcast = PendingIntent.getBroadcast(NotificationService.this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // The notification id is index, the same id as this folder's image notice, so
                    // an auto-save post replaces it. The full file is the folder joined with the
                    // event's relative name.
                    NotificationService.this.showNoti("Auto Save Status", "New Status Saved (Auto Save)", itemInfo, itemInfo.icon, broadcast, itemInfo.index, new File(itemInfo.folder, path));
                }

            }
        }

    }

    /**
     * Saves the file, then posts on channel 3333. The title argument only names the channel, and
     * the visible title is newInfo.title. Auto-cancel is not set, so the notice stays after a tap.
     */
    private void showNoti(String title, String description, ItemInfo newInfo, int drawableRes, PendingIntent pendingIntent, int notifyId, File file) {
        String id = "3333";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(id, title, NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);

        builder.setContentTitle(newInfo.title);
        builder.setContentText(description);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(drawableRes);
        builder.setShowWhen(true);
        builder.setVibrate(new long[]{0, 100, 100, 100});
        builder.setColor(FileSaver.getNotificationColor(this));

        Notification notification = builder.build();
        notification.flags = notification.flags | Notification.FLAG_ONLY_ALERT_ONCE;
        // The save comes first: if saveFile throws IOException, the trace is printed and no
        // notification is posted, so a shown notice means the save returned.
        try {
            new FileSaver(this).saveFile(file);
            notificationManager.notify(notifyId, notification);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tap intent, makes sure the channel exists and posts under the given id; the
     * caller picks channel, color and id by media type.
     */
    private void showNotification(String channelId, String channelName, String text, ItemInfo itemInfo, int color, int notifyId) {
        // Configs without a target class open BusinessTabsActivity; the type and isFromNotif
        // extras are passed for the opened screen to read.
        Intent intent = new Intent(this, itemInfo.targetClass == null ? BusinessTabsActivity.class : itemInfo.targetClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("type", itemInfo.type);
        intent.putExtra("isFromNotif", true);

        // A time-based request code keeps each post's PendingIntent separate, so tapping an older
        // notice still carries its own type extra.
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);

        builder.setContentTitle(itemInfo.title);
        builder.setContentText(text);
        builder.setContentIntent(pIntent);
        builder.setSmallIcon(itemInfo.icon);
        builder.setShowWhen(true);
        builder.setAutoCancel(true);
        builder.setVibrate(new long[]{0, 100, 100, 100});
        builder.setColor(color);

        Notification notification = builder.build();
        // With FLAG_ONLY_ALERT_ONCE, a repost under an id that is still showing updates it without
        // sound or vibration.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        notificationManager.notify(notifyId, notification);
    }
}
