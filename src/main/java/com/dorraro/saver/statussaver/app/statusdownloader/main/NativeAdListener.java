package com.dorraro.saver.statussaver.app.statusdownloader.main;

import android.view.View;

import com.dorraro.saver.statussaver.app.statusdownloader.ui.WhatMainActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps a loaded native ad for the exit dialog and shows the dialog's ad area.
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * The activity whose nativeAd and ad views this updates.
     */
    public final WhatMainActivity activity;

    public NativeAdListener(WhatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The previous ad is destroyed before the new one replaces it.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        // The container and the placeholder both show; the ad itself is only stored here.
        activity.adsContainer.setVisibility(View.VISIBLE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);
    }
}
