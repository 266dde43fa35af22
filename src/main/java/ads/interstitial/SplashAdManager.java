package ads.interstitial;

import android.content.Context;
import android.content.Intent;

import d.d.b.b.a.c_2;
import d.d.b.b.a.f_2;
import d.d.b.b.a.m;

public class SplashAdManager {

    /**
     * Must be set before loadInterstitial or showAdThenStart runs.
     */
    public Context context;
    /**
     * Static and shared; the media list click handler also shows it directly.
     */
    public static m interstitialAd;
    static public SplashAdManager instance = new SplashAdManager();

    public void loadInterstitial() {
        try {

            // Exceptions here are swallowed, so callers must cope with an ad that never loads.
            interstitialAd = new m(context);
            interstitialAd.d("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd.b(new f_2(new f_2.a_2()));
        } catch (Exception ex) {

        }
    }


    public void showAdThenStart(final Intent intent) {
        try {
            // When an ad is ready it is shown first, and the intent starts from callback p, which
            // also loads the next ad. Otherwise the intent starts at once.
            if (interstitialAd.a()) {
                interstitialAd.f();
                interstitialAd.c(new c_2() {
                    @Override
                    public void p() {
                        context.startActivity(intent);
                        loadInterstitial();
                    }

                    @Override
                    public void D() {
                        System.out.println(" onAdOpened ");
                    }

                    @Override
                    public void A() {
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
