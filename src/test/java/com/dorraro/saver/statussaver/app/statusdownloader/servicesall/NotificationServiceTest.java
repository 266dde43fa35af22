/*
 * Drives NotificationService's file observers by calling their onEvent directly, then reads the
 * results from the shadow NotificationManager, the intents saved in PendingIntents, and the shadow
 * application's queues. The notify and auto_save preferences are committed before or during a
 * test, and the outcome depends on their values when an event arrives. The folder tests follow a
 * notification's content intent into BusinessTabsActivity and count the images its fragment lists.
 * The last two tests cover auto-save copying into WhatSaver, foreground start, and the destroy
 * broadcast that BootReceiver handles.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.servicesall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.FileObserver;
import android.preference.PreferenceManager;

import app.ads.BusinessTabsActivity;
import app.ads.BusinessTabsFragment;
import app.receiver.autosave.AutoSaveReceiver;

import com.dorraro.saver.statussaver.app.statusdownloader.AppStartTour;
import com.dorraro.saver.statussaver.app.statusdownloader.servicesall.receiversnew.BootReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Jobs 6 and 7: the status-folder watch, its notifications, auto-save, restart and the GB tabs it opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in setUp before each test; counts and ids are read from it after events.
     */
    private ShadowNotificationManager notifications;

    /** Robolectric's FileObserver can only watch folders that exist. */
    @Before
    public void setUp() {
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // One status folder for each observer the tests use.
        for (String dir : new String[]{"WhatsApp", "WhatsApp Business", "GBWhatsApp", "parallel_intl/0/WhatsApp", "parallel_lite/0/WhatsApp"}) {
            new File(Environment.getExternalStorageDirectory(), dir + "/Media/.Statuses").mkdirs();
        }
    }

    /**
     * commit writes synchronously, so the values are in place before the service or observer reads
     * them.
     */
    private void prefs(boolean notify, boolean autoSave) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("notify", notify).putBoolean("auto_save", autoSave).commit();
    }

    private NotificationService service() {
        // Only create() runs; onStartCommand is not called here, so these services never go
        // foreground.
        return Robolectric.buildService(NotificationService.class).create().get();
    }

    @Test
    public void notifiesOfNewImageAndVideo() {
        prefs(true, false);
        NotificationService service = service();
        // CREATE and MOVED_TO both count as a new file; the image and video are then read back by
        // the notification ids 3 and 8 that the test expects.
        service.gbObserver.onEvent(FileObserver.CREATE, "x.jpg");
        service.gbObserver.onEvent(FileObserver.MOVED_TO, "y.mp4");
        assertEquals(2, notifications.size());
        assertEquals("New Image Status, Refresh Now!",
                notifications.getNotification(3).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("New Video Status, Refresh Now!",
                notifications.getNotification(8).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Other files, other events and both prefs off post nothing. */
    @Test
    public void ignoresOtherFilesEventsAndPrefsOff() {
        prefs(true, false);
        NotificationService service = service();
        // A .txt file and a DELETE event post nothing; the preferences are then turned off after
        // the service exists, so the third event shows they are read again when an event arrives.
        service.statusObserver.onEvent(FileObserver.CREATE, "notes.txt");
        service.statusObserver.onEvent(FileObserver.DELETE, "x.jpg");
        prefs(false, false);
        service.statusObserver.onEvent(FileObserver.CREATE, "x.jpg");
        assertEquals(0, notifications.size());
    }

    /** Writes one more image into each folder than the one before, and a video; then starts the service. */
    private NotificationService serviceWithStatusesIn(String... dirs) throws Exception {
        // Folder d gets v.mp4 plus d + 1 images: the first gets 0.jpg, the second 0.jpg and 1.jpg,
        // the third 0.jpg to 2.jpg.
        for (int d = 0; d < dirs.length; d++) {
            for (int i = -1; i <= d; i++) {
                String name = i < 0 ? "v.mp4" : i + ".jpg";
                new FileOutputStream(new File(Environment.getExternalStorageDirectory(), dirs[d] + "/Media/.Statuses/" + name)).close();
            }
        }
        prefs(true, false);
        return service();
    }

    private int imagesListedFromNotification(NotificationService.StatusFileObserver observer) {
        // 0.jpg exists in every seeded folder, so the event names a real file.
        observer.onEvent(FileObserver.CREATE, "0.jpg");
        // The observer's itemInfo.index is the id of the notification it posts.
        Intent open = shadowOf(notifications.getNotification(observer.itemInfo.index).contentIntent).getSavedIntent();
        assertEquals(BusinessTabsActivity.class.getName(), open.getComponent().getClassName());

        BusinessTabsActivity tabs = Robolectric.buildActivity(BusinessTabsActivity.class, open).setup().get();
        AppStartTour.idle();
        // Opening the tabs activity is expected to clear every notification.
        assertEquals(0, notifications.size());
        // The fragment is looked up in android.R.id.content, where the activity is expected to
        // host it.
        BusinessTabsFragment fragment = (BusinessTabsFragment) tabs.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        return fragment.imagesFragment.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void gbNotificationOpensGbTabsListingItsImages() throws Exception {
        assertEquals(1, imagesListedFromNotification(serviceWithStatusesIn("GBWhatsApp").gbObserver));
    }

    /** Business and Parallel Space (Lite) notifications open their own app's folder. */
    @Test
    public void otherAppNotificationsOpenTheirOwnFolders() throws Exception {
        // The folders hold 1, 2 and 3 images in order, so each count below shows which folder that
        // notification opened.
        NotificationService service = serviceWithStatusesIn("WhatsApp Business", "parallel_intl/0/WhatsApp", "parallel_lite/0/WhatsApp");
        assertEquals(1, imagesListedFromNotification(service.businessObserver));
        assertEquals(2, imagesListedFromNotification(service.parallelObserver));
        assertEquals(3, imagesListedFromNotification(service.parallelLiteObserver));
    }

    /**
     * auto_save copies a new image once it is written, posts a notification whose intent cancels it;
     * a file just created, a missing file or one of another type posts none.
     */
    @Test
    public void autoSaveCopiesFileAndNotifies() throws Exception {
        File status = AppStartTour.image("red.jpg", Color.RED);
        // n.txt really exists, so its rejection comes from its type rather than a missing file.
        new FileOutputStream(new File(AppStartTour.statuses(), "n.txt")).close();
        prefs(false, true);
        NotificationService service = service();
        // gone.jpg does not exist, n.txt is the wrong type, and CREATE comes before the write has
        // finished; none of these copies or posts anything.
        service.statusObserver.onEvent(FileObserver.CLOSE_WRITE, "gone.jpg");
        service.statusObserver.onEvent(FileObserver.CLOSE_WRITE, "n.txt");
        service.statusObserver.onEvent(FileObserver.CREATE, "red.jpg");
        assertEquals(0, notifications.size());
        File copy = new File(Environment.getExternalStorageDirectory(), "WhatSaver/red.jpg");
        assertFalse(copy.exists() || new File(copy.getParentFile(), "n.txt").exists());

        service.statusObserver.onEvent(FileObserver.CLOSE_WRITE, "red.jpg");
        // The copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(copy.toPath()));
        Notification posted = notifications.getNotification(1);
        assertEquals("New Status Saved (Auto Save)", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(AutoSaveReceiver.class.getName(), tap.getComponent().getClassName());
        // Handing the tapped intent straight to the receiver is expected to cancel the auto-save
        // notification.
        new AutoSaveReceiver().onReceive(app, tap);
        assertEquals(0, notifications.size());
    }

    /** Start goes foreground; destroy broadcasts to BootReceiver, which restarts only with a pref on. */
    @Test
    public void runsInForegroundAndIsRestartedAfterDestroy() {
        prefs(false, false);
        ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class).create();
        // onStartCommand is called by hand with flags 0 and startId 1 and must return
        // START_STICKY.
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(new Intent(), 0, 1));
        assertEquals(101, shadowOf(controller.get()).getLastForegroundNotificationId());

        controller.destroy();
        // Destroying the service is expected to send exactly this broadcast first, addressed to
        // BootReceiver.
        Intent destroyed = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.dorraro.saver.statussaver.app.statusdownloader.notif_new.onDestroyed", destroyed.getAction());
        assertEquals(BootReceiver.class.getName(), destroyed.getComponent().getClassName());

        // With both preferences off, the receiver starts nothing.
        new BootReceiver().onReceive(app, destroyed);
        assertNull(shadowOf(app).getNextStartedService());
        prefs(false, true);
        // The boot action with only auto_save on restarts the service; after that, notify on its
        // own is enough for the destroy broadcast.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        prefs(true, false);
        new BootReceiver().onReceive(app, destroyed);
        assertNotNull(shadowOf(app).getNextStartedService());
    }
}
