package com.dorraro.saver.statussaver.app.statusdownloader.main;

import android.view.View;

import com.dorraro.saver.statussaver.app.statusdownloader.ui.WhatMainActivity;

import d.d.b.b.a.x.k;

/**
 * Keeps a loaded native ad for the exit dialog and shows the dialog's ad area.
 */
public class NativeAdListener implements k.a_2 {
    public final WhatMainActivity activity;

    public NativeAdListener(WhatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k ad) {
        // The previous ad is destroyed before the new one replaces it.
        if (activity.nativeAd != null) {
            activity.nativeAd.a();
        }
        activity.nativeAd = ad;
        activity.adsContainer.setVisibility(View.VISIBLE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);
    }
}
