// Stand-in for the mobile ads SDK (AdListener).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
