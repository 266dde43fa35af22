// Stand-in for the mobile ads SDK (InterstitialAd): no ad is ever ready.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    AdListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void loadAd(AdRequest request) {
        LoadAdError.postNoFill(e -> { if (listener != null) listener.onAdFailedToLoad(e); });
    }

    /**
     * Never true, unlike the SDK.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
