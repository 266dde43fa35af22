/*
 * Exercises the launch screen's permission and timer paths, the main screen's listing, tabs, menu,
 * dialogs and service start, and the shortcut activity. Each test grants or withholds storage
 * permission, builds an activity with setup(), and then reads what it started from the shadow
 * application's queues of started activities and services. The helpers keep that pattern short:
 * launches() drains the queue and counts main-screen starts, main() builds and idles the main
 * screen, and click() presses an AlertDialog button and then runs the looper. Status files are
 * written with AppStartTour's helpers, so they land in the folder the app lists.
 */
package com.dorraro.saver.statussaver.app.statusdownloader;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dorraro.saver.statussaver.app.statusdownloader.servicesall.NotificationService;
import com.dorraro.saver.statussaver.app.statusdownloader.ui.Splash;
import com.dorraro.saver.statussaver.app.statusdownloader.ui.WhatMainActivity;
import com.dorraro.saver.statussaver.app.statusdownloader.utils.ShortcutsReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Launch (Splash), main screen (WhatMainActivity) and launcher shortcuts (ShortcutsReceiver). */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndMainTest {
    /**
     * Action the shortcut path is expected to put on the main-screen intent; compared verbatim.
     */
    static final String SHORTCUT = "com.dorraro.saver.statussaver.app.statusdownloader.SHORTCUT";
    /**
     * JUnit creates a new instance for each test, so each test reads the application current at
     * that time.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Grants both storage permissions; the test that checks the missing-permission path skips this
     * call.
     */
    void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Casts to the androidx AlertDialog, so any other dialog type throws ClassCastException;
     * idling afterwards runs the work the click posted.
     */
    static void click(Dialog d, int which) {
        ((AlertDialog) d).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles 8 s, one second past the 7 s delay the tests expect, so a pending delayed start has
     * run.
     */
    static void wait7s() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
    }

    /**
     * Pops every recorded start, not only matching ones, so the next call counts only starts made
     * after this one; intents without a component are skipped.
     */
    int launches() {
        int n = 0;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(WhatMainActivity.class.getName())) n++;
        return n;
    }

    WhatMainActivity main(Intent intent) {
        WhatMainActivity a = Robolectric.buildActivity(WhatMainActivity.class, intent).setup().get();
        // Idles after setup so the status listing done off the main thread has finished before the
        // caller asserts on it.
        AppStartTour.idle();
        return a;
    }

    /** With permission the folders are made and the main screen opens after 7 s. */
    @Test
    public void splashCreatesFoldersAndOpensMainScreen() {
        grant();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        File root = Environment.getExternalStorageDirectory();
        // Checks that all four folders exist as directories immediately after setup, before any
        // delay.
        for (String f : new String[]{"WhatsApp/Media/.Statuses", "WhatsApp Business/Media/.Statuses", "GBWhatsApp/Media/.Statuses", "WhatSaver"})
            assertTrue(f, new File(root, f).isDirectory());
        // 6.9 s shows that nothing starts early; the later 8 s idle carries the total past the 7 s
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertNull(shadowOf(app).getNextStartedActivity());
        wait7s();
        assertTrue(splash.isFinishing());
        assertEquals(1, launches());
    }

    /** Without permission Grant asks for WRITE (101); a grant launches once; a denial, Exit and Back launch none. */
    @Test
    public void splashWithoutPermissionGrantExitDenyAndBack() {
        // No grant has been made yet, so setup is expected to show the permission dialog.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(101, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the request but never answers it, so the test feeds the result back
        // by hand; after a denial the splash finishes and nothing launches even after the delay.
        splash.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        wait7s();
        assertEquals(0, launches());

        // A second round replays the request, this time reporting the permission as granted.
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        click(ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        splash.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PERMISSION_GRANTED});
        wait7s();
        assertTrue(splash.isFinishing());
        assertEquals(1, launches());

        splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The negative button is Exit; it finishes the splash, and no launch follows the delay.
        click(ShadowDialog.getLatestDialog(), BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        wait7s();
        assertEquals(0, launches());

        grant();
        // With permission granted no dialog appears, and Back during the delay finishes the splash
        // before anything starts.
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        wait7s();
        assertEquals(0, launches());
    }

    /** The tabs list the status folder, a shortcut picks the Videos tab, resuming clears notifications. */
    @Test
    public void mainScreenListsStatusesPicksShortcutTabAndClearsNotifications() throws Exception {
        grant();
        AppStartTour.image("a.jpg", Color.RED);
        new FileOutputStream(new File(AppStartTour.statuses(), "b.mp4")).close();
        // The notification is posted on a channel created here, so the test can check that opening
        // the main screen clears it; "c" is only an id.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(1, new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_menu_info_details).build());

        // Combines the shortcut action with whichTab=video, the same form the shortcut test checks
        // ShortcutsReceiver sends.
        WhatMainActivity main = main(new Intent(SHORTCUT).setClass(app, WhatMainActivity.class).putExtra("whichTab", "video"));
        // The Videos tab is expected at page index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // One .jpg and one .mp4 in the folder give exactly one item in each tab.
        assertEquals(1, main.imagesFragment.adapter.getItemCount());
        assertEquals(1, main.videosFragment.adapter.getItemCount());
        assertEquals(View.GONE, main.imagesFragment.emptyView.getVisibility());
        assertEquals(0, shadowOf(nm).size());
    }

    /** An empty folder shows the empty view; menu Share opens a chooser and How To Use a dialog. */
    @Test
    public void emptyViewAndMenu() {
        grant();
        // Creates the folder empty, so the list has nothing in it and the empty view should show.
        AppStartTour.statuses().mkdirs();
        WhatMainActivity main = main(new Intent(app, WhatMainActivity.class));
        assertEquals(View.VISIBLE, main.imagesFragment.emptyView.getVisibility());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        shadowOf(main).clickMenuItem(R.id.share_new);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT, so the action is read from there.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(main).clickMenuItem(R.id.tut);
        Dialog tut = ShadowDialog.getLatestDialog();
        assertTrue(tut.isShowing());
        // The title is found through appcompat's alertTitle id inside the dialog layout.
        assertEquals("How To Use?", ((TextView) tut.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    /** Back shows the exit dialog with its ad area gone after the ad failure; Exit closes. */
    @Test
    public void backShowsExitDialogWhoseExitCloses() {
        grant();
        WhatMainActivity main = main(new Intent(app, WhatMainActivity.class));
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        assertEquals(View.GONE, main.adsContainer.getVisibility());
        assertEquals(View.GONE, main.adPlaceholder.getVisibility());
        // Tapping exit_lay is expected to both dismiss the dialog and finish the activity.
        main.exitDialog.findViewById(R.id.exit_lay).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertTrue(main.isFinishing());
    }

    /** The rate dialog shows only when the stored count is 2 and a day has passed; Never sticks. */
    @Test
    public void rateDialogThresholdAndNever() {
        grant();
        // The rate state lives in the rateThreshold preferences file under the keys count, date
        // and neverRate.
        SharedPreferences p = app.getSharedPreferences("rateThreshold", 0);
        // 25 hours back clears a one-day gap with an hour to spare.
        long dayAgo = System.currentTimeMillis() - Duration.ofHours(25).toMillis();
        // Each row holds a count, a stored date and whether the dialog should show: a count of 1
        // is too low, a date of now is too recent, and only 2 with dayAgo shows it.
        Object[][] cases = {{1, dayAgo, false}, {2, System.currentTimeMillis(), false}, {2, dayAgo, true}};
        for (Object[] c : cases) {
            p.edit().putInt("count", (Integer) c[0]).putLong("date", (Long) c[1]).commit();
            main(new Intent(app, WhatMainActivity.class));
            Dialog d = ShadowDialog.getLatestDialog();
            // The message names the case; instanceof is false for null, so a launch that never
            // showed a dialog reads as not shown.
            assertEquals(c[0] + "/" + c[1], c[2], d instanceof AlertDialog && d.isShowing());
            // Dismissing matters because getLatestDialog keeps returning an earlier dialog, and a
            // still-showing one would pass the next row by mistake.
            if (d != null) d.dismiss();
        }
        // After the three launches the stored count is expected to be 0; -1 would mean the key is
        // missing.
        assertEquals(0, p.getInt("count", -1));
        // Resetting the record means the next getLatestDialog can only return a dialog from the
        // next launch.
        ShadowDialog.reset();
        p.edit().putInt("count", 2).commit();
        main(new Intent(app, WhatMainActivity.class));
        // The neutral button is Never, which is expected to store neverRate as true.
        click(ShadowDialog.getLatestDialog(), BUTTON_NEUTRAL);
        assertTrue(p.getBoolean("neverRate", false));
        ShadowDialog.reset();
        p.edit().putInt("count", 2).commit();
        main(new Intent(app, WhatMainActivity.class));
        // With neverRate set, a count of 2 shows no dialog at all, so null is expected.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** NotificationService starts when notify or auto_save is on, not otherwise. */
    @Test
    public void startsNotificationServiceOnEitherPreference() {
        grant();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app);
        // After clear(), "none" is an unrelated key, so that round has both notify and auto_save
        // absent.
        for (String key : new String[]{"none", "notify", "auto_save"}) {
            p.edit().clear().putBoolean(key, true).commit();
            main(new Intent(app, WhatMainActivity.class));
            // getNextStartedService pops the recorded start, so each round sees only its own.
            Intent started = shadowOf(app).getNextStartedService();
            if (key.equals("none")) assertNull(started);
            else assertEquals(key, NotificationService.class.getName(), started.getComponent().getClassName());
        }
    }

    /** Image and video shortcuts open that tab of the main screen; a missing permission opens Splash. */
    @Test
    public void shortcutsOpenTabOrSplash() {
        Intent in = new Intent(app, ShortcutsReceiver.class).putExtra("whichTab", "image");
        // No permission has been granted yet, so the receiver is expected to send the user to
        // Splash and finish.
        ShortcutsReceiver r = Robolectric.buildActivity(ShortcutsReceiver.class, in).setup().get();
        assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(r.isFinishing());
        grant();
        for (String tab : new String[]{"image", "video"}) {
            // The same intent is reused for each round, with only its whichTab extra replaced.
            in.putExtra("whichTab", tab);
            r = Robolectric.buildActivity(ShortcutsReceiver.class, in).setup().get();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(WhatMainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(SHORTCUT, next.getAction());
            assertEquals(tab, next.getStringExtra("whichTab"));
            assertTrue(r.isFinishing());
        }
    }
}
