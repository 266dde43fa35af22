package app.ads;

import android.view.View;

import com.dorraro.saver.statussaver.app.statusdownloader.ui.WhatMainActivity;

import d.d.b.b.a.n;

/**
 * Collapses the ad area when an ad fails to load.
 */
public class AdFailureHandler extends d.d.b.b.a.c_2 {
    public final WhatMainActivity activity;

    public AdFailureHandler(WhatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void v(n loadAdError) {

        // The formatted text is not stored or logged.
        String.format(
                "domain: %s, code: %d, message: %s",
                loadAdError.c,
                loadAdError.a,
                loadAdError.b);
        // Both the placeholder and the container are hidden, so no blank space is left where the
        // ad would have been.
        activity.adPlaceholder.setVisibility(View.GONE);
        activity.adsContainer.setVisibility(View.GONE);

    }
}
