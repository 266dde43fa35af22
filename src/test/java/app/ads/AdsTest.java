/*
 * Runs the app-open ad manager under Robolectric and checks its rules through the shared
 * "appOpenAdsManager" preferences. The tests cover showing on foreground, the dismiss and reload
 * path, the initial delay, the cooldown, and the null result of a failed URL load.
 */
package app.ads;

import static app.ads.open.delay.DelayPeriodType.DAYS;
import static app.ads.open.delay.DelayPeriodType.HOURS;
import static app.ads.open.delay.DelayPeriodType.NONE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.network.RequestError;
import ads.url.UrlFailureHandler;
import app.ads.open.AppOpenAdCallback;
import app.ads.open.delay.AdDelay;
import app.ads.open.delay.DelayPeriodType;
import app.chandan.aoa.AppOpenManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** The app-open ad manager's rules, its show/dismiss callback and the URL failure handler. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("appOpenAdsManager", 0);
    /**
     * Taken once per test instance, so stored times can be compared against one fixed moment.
     */
    final long now = System.currentTimeMillis();

    /**
     * Every manager uses the "unit" ad unit and a default AdRequest, with only the delay varying
     * between tests.
     */
    AppOpenManager manager(int count, DelayPeriodType type) {
        return new AppOpenManager(app, new AdDelay(count, type), "unit", new AdRequest(new AdRequest.Builder()), 1);
    }

    static long hours(long h) {
        return Duration.ofHours(h).toMillis();
    }

    /** A fresh ad is shown when the app comes to the front; dismissing it drops it and reloads, and the failed reload keeps nothing. */
    @Test
    public void showsFreshAdOnForegroundThenDismissReloads() {
        AppOpenManager m = manager(0, NONE);
        // A one-element array lets the anonymous subclass hand the callback back to the test body.
        FullScreenContentCallback[] shown = {null};
        m.appOpenAd = new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback callback) {
                shown[0] = callback;
            }
        };
        // A load time of now makes the planted ad count as fresh.
        prefs.edit().putLong("lastTime", now).commit();
        // Bringing an activity up through setup() must record it as the current activity and
        // trigger show() on the planted ad.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, m.currentActivity);
        assertTrue(shown[0] instanceof AppOpenAdCallback);
        shown[0].onAdShowedFullScreenContent();
        assertTrue(m.isAdShowing);
        shown[0].onAdDismissedFullScreenContent();
        // After dismissal the ad is dropped and a reload starts, shown by the non-null
        // loadCallback.
        assertNull(m.appOpenAd);
        assertFalse(m.isAdShowing);
        assertNotNull(m.loadCallback);
        // Running the main looper lets the reload finish; it fails in this environment, so no ad
        // is stored and lastTime keeps its old value.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(m.appOpenAd);
        assertEquals(now, prefs.getLong("lastTime", 0));
    }

    /** savedDelay is stamped only when missing; the delay counts hours, days or nothing; a negative count throws. */
    @Test
    public void delayElapsedByPeriodType() {
        assertThrows(IllegalArgumentException.class, () -> new AdDelay(-1, HOURS));
        // A stored value of 5 must survive the construction of a new manager.
        prefs.edit().putLong("savedDelay", 5).commit();
        manager(1, HOURS);
        assertEquals(5, prefs.getLong("savedDelay", 0));
        prefs.edit().clear().commit();
        // With no stored value, a new manager stamps the current time, so a one-hour delay has not
        // passed yet.
        assertFalse(manager(1, HOURS).isDelayElapsed());
        assertTrue(prefs.getLong("savedDelay", 0) >= now);
        // Each case is count, unit, hours since savedDelay and expected result. For example, 30
        // days against 24 * 29 = 696 hours is 29 days and not yet elapsed. 24 * 31 hours is past
        // 30 days and elapsed. NONE counts as elapsed even at 0 hours.
        Object[][] cases = {{2, HOURS, 1, false}, {2, HOURS, 3, true}, {1, DAYS, 23, false}, {1, DAYS, 25, true},
                {3, NONE, 0, true}, {30, DAYS, 24 * 29, false}, {30, DAYS, 24 * 31, true}};
        for (Object[] c : cases) {
            prefs.edit().putLong("savedDelay", now - hours((Integer) c[2])).commit();
            assertEquals(c[0] + " " + c[1] + " after " + c[2] + " h", c[3], manager((Integer) c[0], (DelayPeriodType) c[1]).isDelayElapsed());
        }
    }

    /** Cooldown holds only with an ad loaded less than 4 hours ago. */
    @Test
    public void cooldownOnlyWithRecentAd() {
        AppOpenManager m = manager(0, NONE);
        prefs.edit().putLong("lastTime", now).commit();
        // No ad is loaded, so there is no cooldown even with a load time of now.
        assertFalse(m.isInCooldown());
        m.appOpenAd = new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback callback) {
            }
        };
        assertTrue(m.isInCooldown());
        // Five hours ago is outside the window, so the same loaded ad no longer causes a cooldown.
        prefs.edit().putLong("lastTime", now - hours(5)).commit();
        assertFalse(m.isInCooldown());
    }

    /** A failed URL load hands null to the callback. */
    @Test
    public void urlFailureHandsNullToCallback() {
        // Starting with a non-null marker proves the callback ran and set null.
        Object[] got = {"unset"};
        new UrlFailureHandler("http://x", r -> got[0] = r).onError(new RequestError("timeout"));
        assertNull(got[0]);
    }
}
