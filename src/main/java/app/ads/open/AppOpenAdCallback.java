package app.ads.open;

import android.util.Log;

import app.chandan.aoa.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAdCallback extends FullScreenContentCallback {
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
        public void onAdDismissedFullScreenContent() {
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
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.

            String message = "Ad Failed To Show Full-Screen Content: " + adError.getMessage();
            Log.e("AppOpenManager", message);

        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            appOpenManager.isAdShowing = true;
            // Code to be invoked when the ad showed full screen content.
        }
    }
