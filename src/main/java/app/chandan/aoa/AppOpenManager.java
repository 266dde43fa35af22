package app.chandan.aoa;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.ads.open.AppOpenAdCallback;
import app.ads.open.delay.AdDelay;
import app.ads.open.delay.DelayPeriodType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Shows app-open ads when the app comes to the foreground, after a first-run delay, using ads
 * loaded within 4 hours.
 */
public class AppOpenManager  implements Application.ActivityLifecycleCallbacks{

    public final Application application;
    public final SharedPreferences prefs;


    /**
     * Null until the first successful load.
     */
    public AppOpenAd appOpenAd ;

    /**
     * While true, showAdIfAvailable() shows nothing.
     */
    public boolean isAdShowing ;
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;



    /**
     * One day unless the five-argument constructor replaces it.
     */
    public AdDelay delayConfig = new AdDelay(1, DelayPeriodType.DAYS);
    public final String delayKey = "savedDelay";
    public final String lastTimeKey = "lastTime";
    public String adUnitId;
    public AdRequest adRequest;
    /**
     * Passed to AppOpenAd.load with the unit id and request.
     */
    public int orientation;
    /**
     * Started and not yet stopped activities; going from 0 to 1 means the app came to the
     * foreground.
     */
    public int startedCount;


    /**
     * The "appOpenAdsManager" preferences hold the lastTime and savedDelay timestamps in epoch
     * milliseconds.
     */
    public AppOpenManager(Application application) {
        // From here on this receives lifecycle events of every activity in the app.
        application.registerActivityLifecycleCallbacks(this);
        this.application = application;
        this.prefs = application.getSharedPreferences("appOpenAdsManager", Context.MODE_PRIVATE);
        // These objects are built but never used.
        HashSet<String> names = new HashSet<>();
        new Bundle();
        HashMap<String, Object> extras = new HashMap<>();
        HashSet<String> deviceIds = new HashSet<>();
        new Bundle();
        HashSet<String> values = new HashSet<>();
        new ArrayList<>();
        deviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        Collections.unmodifiableSet(names);
        Collections.unmodifiableMap(extras);
        Collections.unmodifiableSet(deviceIds);
        Collections.unmodifiableSet(values);
    }

    /**
     * The delay counts from the first run: savedDelay is stamped only when it is missing.
     */
    public AppOpenManager(Application application, AdDelay delay, String adUnitId, AdRequest adRequest, int orientation) {
        this(application);
        this.delayConfig = delay;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.orientation = orientation;
        if (!prefs.contains(delayKey)) {
            prefs.edit().putLong(delayKey, currentTimeMillis()).apply();
        }
    }

    /**
     * A loaded ad is kept in appOpenAd and its load time in lastTime. A failure keeps nothing.
     */
    public void loadAd() {
        // Each load replaces the previous callback.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError error) {
                // With no ad held, the next foregrounding loads again.
                Log.e("AppOpenManager", "Ad Failed To Load: " + error.getMessage());
            }

            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // lastTime marks the load and starts the 4-hour cooldown.
                prefs.edit().putLong(lastTimeKey, currentTimeMillis()).apply();
            }
        };
        // Loading is asynchronous; the ad arrives in loadCallback.
        AppOpenAd.load(application, adUnitId, adRequest, orientation, loadCallback);
    }

    /**
     * Outside the cooldown there is no fresh ad, so one is loaded. A fresh ad is shown on the
     * current activity once the initial delay has passed and no ad is showing.
     */
    public void showAdIfAvailable() {
        // An ad loaded 5 hours ago is outside the 4-hour cooldown, so a new one is loaded instead
        // of shown.
        if (!isInCooldown()) {
            loadAd();
        } else if (!isAdShowing && isDelayElapsed() && currentActivity != null) {
            // appOpenAd is non-null here, because isInCooldown() is false without it.
            appOpenAd.show(currentActivity, new AppOpenAdCallback(this));
        }
    }


    /**
     * With no ad held this is never in cooldown. A missing timestamp reads as 0, so the time
     * passed is large.
     */
    public final boolean isInCooldown() {
        if(appOpenAd== null) return false;
        long lastLoadTime = prefs.getLong(lastTimeKey, 0L);
        // A clock set back makes this negative, which counts as in cooldown.
        long timePassed = currentTimeMillis() - lastLoadTime;
        // 4 * 60 * 60 * 1000 = 14,400,000 ms.
        long cooldownPeriod = 4 * 60 * 60 * 1000; // 4 hours in milliseconds
        return timePassed < cooldownPeriod;
    }

    /**
     * HOURS counts hours and DAYS counts days. NONE leaves the multiplier at 0, so the delay is 0.
     * The default of 1 day waits 86,400,000 ms, and a missing timestamp reads as 0.
     */
    public final boolean isDelayElapsed() {
        long lastShownTime = prefs.getLong(delayKey, 0L);
        long timePassed = currentTimeMillis() - lastShownTime;

        int multiplier = 0;

        switch (delayConfig.type) {
            case HOURS:
                // 3,600,000 ms per hour.
                multiplier = 60 * 60 * 1000;
                break;
            case DAYS:
                // 86,400,000 ms per day, which still fits in an int.
                multiplier = 24 * 60 * 60 * 1000;
                break;
        }

        // The cast comes before the multiply, so 30 days (2,592,000,000 ms) does not overflow int.
        long delayDuration = (long) delayConfig.count * multiplier;
        return timePassed >= delayDuration;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the one held.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Both started and resumed record the activity, so it follows the one in front.
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The started activity is recorded before the check, so a shown ad has an activity.
        currentActivity = activity;
        // Post-increment: the check sees the count before this start, so only the step from 0 to 1
        // triggers.
        if (startedCount++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pairs with the increment in onActivityStarted(); 0 means no activity is started.
        startedCount--;
    }

    public final long currentTimeMillis() {
        // Instant needs API 26. Older devices use Date, and both give epoch milliseconds.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? (new Date()).getTime() : Instant.now().toEpochMilli();
    }


}
