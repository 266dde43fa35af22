/*
 * Holds one shared interstitial ad in a static field, loaded by loadInterstitial with the context
 * field, which callers must set first. showAdThenStart shows that ad when it is ready and starts
 * the given activity only after the ad closes, loading a fresh ad at that point; without a ready
 * ad it starts the activity at once. Both methods need loadInterstitial to have run once, since
 * interstitialAd starts out null.
 */
package ads.interstitial;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashAdManager {

    public Context context;
    /**
     * Static, so the gallery adapter reads the same ad without going through the instance.
     */
    public static InterstitialAd interstitialAd;
    static public SplashAdManager instance = new SplashAdManager();

    public void loadInterstitial() {
        try {

            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
        } catch (Exception ex) {

        }
    }


    public void showAdThenStart(final Intent intent) {
        try {
            // When an ad is ready it is shown first, and the intent starts from onAdClosed, which
            // also loads the next ad. Otherwise the intent starts at once.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        context.startActivity(intent);
                        loadInterstitial();
                    }

                    @Override
                    public void onAdOpened() {
                        System.out.println(" onAdOpened ");
                    }

                    @Override
                    public void onAdLoaded() {
                        System.out.println(" onAdLoaded ");
                    }
                });
            } else {
                context.startActivity(intent);
            }
        } catch (Exception ex) {

        }
    }

}
