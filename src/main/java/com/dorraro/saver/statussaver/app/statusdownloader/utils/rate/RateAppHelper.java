package com.dorraro.saver.statussaver.app.statusdownloader.utils.rate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State of the rate prompt; the "rateThreshold" preferences hold the launch count, the install
 * date and neverRate.
 */
public class RateAppHelper {
    public final Context context;
    /**
     * The listeners write neverRate through this, so it must be set before a button is tapped.
     */
    public SharedPreferences preferences;
    public int minLaunchesUntilPrompt;
    public int minDaysUntilPrompt;

    public RateAppHelper(Context context) {
        this.context = context;
    }
}
