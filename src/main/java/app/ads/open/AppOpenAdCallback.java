package app.ads.open;

import android.util.Log;

import app.chandan.aoa.AppOpenManager;

import d.d.b.b.a.l;

public final class AppOpenAdCallback extends l {
    public final AppOpenManager appOpenManager;

        /**
         * Creates a new callback which calls methods on your ad manager.
         *
         * @param manager Instance of your ad manager to be used for calls to callback methods.
         */
        public AppOpenAdCallback(AppOpenManager manager) {
            appOpenManager = manager;
        }


        /**
         * Dropping the ad and calling loadAd() means the next show uses a new request rather than
         * the dismissed ad.
         */
        @Override
        public void a() {
            // Called when fullscreen content is dismissed.
            // Clear the reference so the ad is no longer treated as available.
            appOpenManager.appOpenAd = null;
            appOpenManager.isAdShowing = false;

            appOpenManager.loadAd();
        }

        /**
         * A failure is only logged. appOpenAd and isAdShowing keep their values.
         */
        @Override
        public void b(d.d.b.b.a.a_2 adError) {
            // Called when fullscreen content failed to show.

            String message = "Ad Failed To Show Full-Screen Content: " + adError.b;
            Log.e("AppOpenManager", message);

        }

        @Override
        public void c() {
            // Called when fullscreen content is shown.
            appOpenManager.isAdShowing = true;
            // Code to be invoked when the ad showed full screen content.
        }
    }
