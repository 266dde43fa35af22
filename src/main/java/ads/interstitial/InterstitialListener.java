package ads.interstitial;

import d.d.b.b.a.c_2;

/**
 * Only logs open and load events. The manager argument is not kept.
 */
public class InterstitialListener extends c_2 {

    public InterstitialListener(SplashAdManager manager) {
    }

    @Override
    public void D() {
        System.out.println(" onAdOpened ");
    }

    @Override
    public void p() {
    }

    @Override
    public void A() {
        System.out.println(" onAdLoaded ");
    }
}
