/*
 * Main screen. It builds a reusable exit dialog with an ad slot, sets up and starts a native ad
 * load, and starts NotificationService when it is not running but one of its preferences is on. It
 * shows images and videos from the status folder in two tabs and can jump to a tab when opened
 * from a shortcut. It also counts launches to decide when to show a rating prompt. Back shows the
 * exit dialog, resuming clears this app's notifications, and destroying releases the native ad and
 * closes the dialog.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.ui;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;
import com.dorraro.saver.statussaver.app.statusdownloader.R;
import com.dorraro.saver.statussaver.app.statusdownloader.servicesall.NotificationService;

import d.d.b.b.e.a.an2;
import d.d.b.b.e.a.bn2;
import d.d.b.b.e.a.el2;
import d.d.b.b.e.a.fk2;
import d.d.b.b.e.a.lj2;
import d.d.b.b.e.a.lk2;
import d.d.b.b.e.a.p5;
import d.d.b.b.e.a.qk2;
import d.d.b.b.e.a.sj2;
import d.d.b.b.e.a.ya;

import app.ads.AdFailureHandler;
import app.ads.ExitDialogListener;
import app.ads.MediaListFragment;
import app.ads.NativeAdActivity;
import com.dorraro.saver.statussaver.app.statusdownloader.main.NativeAdListener;
import status.gallery.MediaPagerAdapter;
import status.gallery.StatusMediaModel;
import app.status.task.FileSaver;
import com.dorraro.saver.statussaver.app.statusdownloader.utils.rate.RateAppHelper;
import com.dorraro.saver.statussaver.app.statusdownloader.utils.rate.RateLaterListener;
import com.dorraro.saver.statussaver.app.statusdownloader.utils.rate.RateNeverListener;
import com.dorraro.saver.statussaver.app.statusdownloader.utils.rate.RateNowListener;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Main Screen
 */

public class WhatMainActivity extends NativeAdActivity {
    /**
     * Kept as fields so that the page listener can end their selection modes. Both are configured
     * before being added to the pager adapter.
     */
    public MediaListFragment imagesFragment, videosFragment;
    public FileSaver serviceChecker;
    /**
     * These two views belong to the exit dialog layout, not to the activity's own layout.
     */
    public FrameLayout adPlaceholder;
    public AlertDialog.Builder dialogBuilder;
    public LinearLayout adsContainer;
    public AlertDialog exitDialog;
    /**
     * Destroyed in onDestroy only if it is non-null; onCreate does not assign it.
     */
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.what_main);
        // adContainer is not declared in this class; it comes from NativeAdActivity.
        adContainer = findViewById(R.id.linearLayoutAdmobNativeID);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View exitDialogView = inflater.inflate(R.layout.exit_dailog, null);
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(exitDialogView);

        adPlaceholder = exitDialogView.findViewById(R.id.fl_adplaceholder);
        adsContainer = exitDialogView.findViewById(R.id.ads_liner);
        TextView exitText = exitDialogView.findViewById(R.id.exit_lay);
        // Created once and shown again on each back press, so the dialog view and its ad slot are
        // reused rather than rebuilt.
        exitDialog = dialogBuilder.create();
        if (exitDialog.getWindow() != null) {
            Window window = exitDialog.getWindow();
            // Bottom gravity and a transparent window background let the dialog layout sit at the
            // bottom and slide in with DialogSlideAnim.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.getWindow().setWindowAnimations(R.style.DialogSlideAnim);
        }

        exitText.setOnClickListener(new ExitDialogListener(WhatMainActivity.this));

        d.d.b.a.o0.c_2.l(this, "context cannot be null");
        fk2 adManager = qk2.j.b;
        ya builder = new ya();
        el2 baseAdLoader = (el2) new lk2(adManager, this, "YOUR_AD_UNIT_ID", builder).b(this, false);
        NativeAdListener listener = new NativeAdListener(this);
        // Each ad setup step catches RemoteException on its own, so a failure to register one
        // listener still lets the later steps run.
        try {
            baseAdLoader.p5(new p5(listener));
        } catch (RemoteException e) {
            d.d.b.a.o0.c_2.q2("Failed to add google native ad listener", e);
        }

        AdFailureHandler adFailureHandler = new AdFailureHandler(this);
        try {
            baseAdLoader.B0(new lj2(adFailureHandler));
        } catch (RemoteException e) {
            d.d.b.a.o0.c_2.q2("Failed to set AdListener.", e);
        }
        // adLoader stays null if building it fails, and then no ad is loaded.
        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, baseAdLoader.n4());
        } catch (RemoteException e) {
            d.d.b.a.o0.c_2.l2("Failed to build AdLoader.", e);
        }

        an2 requestBuilder = new an2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        bn2 adRequest = new bn2(requestBuilder);
        // The load is attempted only if the AdLoader was built above.
        if (adLoader != null) {
            try {
                adLoader.loader.f1(sj2.a(adLoader.context, adRequest));
            } catch (RemoteException e) {
                d.d.b.a.o0.c_2.l2("Failed to load ad.", e);
            }
        }


        // Used to check whether is notification service running or not
        serviceChecker = new FileSaver(this);
        // These are the same preference keys the boot receiver checks, and both default to false.
        boolean serviceNotificationChecker = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notify", false);
        boolean serviceAutoSaveChecker = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_save", false);

        // Both branches start the same intent, so together they mean: start the service once if it
        // is not running and either preference is on. The activity is in the foreground here, so
        // plain startService is used on every API level.
        if (!serviceChecker.isServiceRunning(NotificationService.class) && serviceNotificationChecker) {
            Intent serviceIntent = new Intent(this, NotificationService.class);
            this.startService(serviceIntent);
        } else if (!serviceChecker.isServiceRunning(NotificationService.class) && serviceAutoSaveChecker) {
            Intent serviceIntent = new Intent(this, NotificationService.class);
            this.startService(serviceIntent);
        }

        final ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs_new);



        imagesFragment = new MediaListFragment();
        videosFragment = new MediaListFragment();



        // Both fragments read the same status folder. They differ only in media type and in the
        // preference key for their notice.
        imagesFragment.activity = this;
        imagesFragment.noticePrefKey = "show_notice_image";
        imagesFragment.statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        imagesFragment.mediaType = StatusMediaModel.MediaType.IMAGE;
        videosFragment.activity = this;
        videosFragment.noticePrefKey = "show_notice_video";
        videosFragment.statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        videosFragment.mediaType = StatusMediaModel.MediaType.VIDEO;


        MediaPagerAdapter adapter = new MediaPagerAdapter(getSupportFragmentManager());
        // The order of addFragment sets the tab positions, images at 0 and videos at 1, and the
        // shortcut handling below relies on that.
        adapter.addFragment(imagesFragment, "Images");
        adapter.addFragment(videosFragment, "Videos");

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        Intent intent = getIntent();
        if (intent != null && intent.getAction() != null && intent.getAction().equals("com.dorraro.saver.statussaver.app.statusdownloader.SHORTCUT")) {
            Bundle extras = intent.getExtras();
            // A shortcut intent with no extras throws here, and one with no "whichTab" string
            // throws at equals. Any other value leaves the first tab selected.
            Objects.requireNonNull(extras);
            String whichTab = extras.getString("whichTab");
            if (whichTab.equals("image")) {
                viewPager.setCurrentItem(0, true);
            }
            if (whichTab.equals("video")) {
                viewPager.setCurrentItem(1, true);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll, even a partial swipe, ends the selection mode in both fragments.
                if (imagesFragment.actionMode != null) {
                    imagesFragment.actionMode.finish();
                }
                if (videosFragment.actionMode != null) {
                    videosFragment.actionMode.finish();
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Ask for a rating after enough launches and days since install
        RateAppHelper rateHelper = new RateAppHelper(this);
        // Together with the install date, these set how often the rating prompt can appear.
        rateHelper.minLaunchesUntilPrompt = 2;
        rateHelper.minDaysUntilPrompt = 1;
        // launchCount is read before it is updated below, so the check that follows sees the value
        // from before this launch.
        int launchCount = (rateHelper.preferences = getSharedPreferences("rateThreshold", MODE_PRIVATE)).getInt("count", 0);
        boolean neverRate = rateHelper.preferences.getBoolean("neverRate", false);
        // A stored date of 0 means this is the first run. The install time comes from the package
        // manager and falls back to the current time if the lookup fails.
        if (rateHelper.preferences.getLong("date", 0L) == 0L) {
            Date date = new Date();
            try {
                date = new Date(rateHelper.context.getPackageManager().getPackageInfo(rateHelper.context.getPackageName(), 0).firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            rateHelper.preferences.edit().putLong("date", date.getTime()).apply();
            Log.d("First install: ", "" + date.toString());
        }
        // the launch counter starts over once the threshold is reached
        (launchCount == rateHelper.minLaunchesUntilPrompt
                ? rateHelper.preferences.edit().putInt("count", 0)
                : rateHelper.preferences.edit().putInt("count", launchCount + 1)).apply();
        Date installDate = new Date(rateHelper.preferences.getLong("date", 0L));
        long minDaysMillis = TimeUnit.DAYS.toMillis(rateHelper.minDaysUntilPrompt);
        // Trace: on launches 1 and 2 the count goes 0→1 and 1→2. On launch 3 the read value equals
        // 2, so the prompt shows if "neverRate" is false and at least a day has passed since
        // install, and the count resets to 0. After that the prompt can come back every third
        // launch.
        if (launchCount == rateHelper.minLaunchesUntilPrompt && !neverRate && new Date().getTime() - installDate.getTime() >= minDaysMillis) {
            androidx.appcompat.app.AlertDialog.Builder rateBuilder = new androidx.appcompat.app.AlertDialog.Builder(rateHelper.context);
            rateBuilder.setCancelable(false);
            rateBuilder.setView(View.inflate(rateHelper.context, R.layout.rate_dialog, null));
            rateBuilder.setPositiveButton("Rate", new RateNowListener(rateHelper));
            rateBuilder.setNegativeButton("Later", new RateLaterListener(rateHelper));
            rateBuilder.setNeutralButton("Never", new RateNeverListener(rateHelper));
            rateBuilder.create().show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.share_new) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Status Saver App");
            // Shares a fixed text with the store link through the system chooser.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Try this Awesome App 'Status Saver' which helps you in Saving all the WhatsApp Statuses ..! " + "\n" + "https://play.google.com/store/apps/details?id=com.dorraro.saver.statussaver.app.statusdownloader");
            startActivity(Intent.createChooser(sendIntent, "Share Via"));
        } else if (id == R.id.tut) {
            // Shows a help dialog that only offers an OK button to dismiss it.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            View root = View.inflate(this, R.layout.tut_help_new, null);
            builder.setView(root);
            builder.setTitle("How To Use?");
            // positive button and its listener
            builder.setPositiveButton("Ok!", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();

        }
        // Every item is reported as handled, including unmatched ids, so super never sees them.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; leaving goes through the exit dialog and its
        // listener.
        showExitDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // exitDialog is always set in onCreate, so no null check is needed. Dismissing it here
        // keeps a shown dialog from outliving the activity window.
        if (exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears all notifications this app has posted each time the screen comes back to the
        // foreground.
        notificationManager.cancelAll();

        super.onResume();
    }

    public final void showExitDialog() {
        if (exitDialog.isShowing()) {
            // An open dialog is cancelled first, so the following show displays it afresh.
            exitDialog.cancel();
        }
        exitDialog.show();
    }
}
