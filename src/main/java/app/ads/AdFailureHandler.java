/*
 * Hides the main activity's ad placeholder and ad container when an ad fails to load, so the
 * screen shows no empty ad area.
 */
package app.ads;

import android.view.View;

import com.dorraro.saver.statussaver.app.statusdownloader.ui.WhatMainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdFailureHandler extends AdListener {
    public final WhatMainActivity activity;

    public AdFailureHandler(WhatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        String.format(
                "domain: %s, code: %d, message: %s",
                loadAdError.getDomain(),
                loadAdError.getCode(),
                loadAdError.getMessage());
        // GONE rather than INVISIBLE, so both views also give up the space they took in the
        // layout.
        activity.adPlaceholder.setVisibility(View.GONE);
        activity.adsContainer.setVisibility(View.GONE);

    }
}
