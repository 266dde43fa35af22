// Stand-in for the mobile ads SDK (AppOpenAd): a load only ever fails.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // Always posts a no-fill error to the callback, while the ads SDK requests an ad.
        LoadAdError.postNoFill(callback::onAppOpenAdFailedToLoad);
    }

    public abstract void show(Activity activity, FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAppOpenAdFailedToLoad(LoadAdError error);

        public abstract void onAppOpenAdLoaded(AppOpenAd ad);
    }
}
