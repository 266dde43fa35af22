/*
 * Interstitial ad listener that only logs open and load events to standard output; the manager
 * argument is not stored.
 */
package ads.interstitial;

import com.google.android.gms.ads.AdListener;

public class InterstitialListener extends AdListener {

    public InterstitialListener(SplashAdManager manager) {
    }

    @Override
    public void onAdOpened() {
        System.out.println(" onAdOpened ");
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
        System.out.println(" onAdLoaded ");
    }
}
