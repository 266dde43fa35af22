package app.ads.open.delay;

import android.util.Log;

public final class AdDelay {

    public final int count;
    public final DelayPeriodType type;

    /**
     * Fields are set before validation. A negative count throws, and a count over 2 with DAYS only
     * logs a warning.
     */
    public AdDelay(int count, DelayPeriodType delayPeriodType) {
        super();
        this.count = count;
        this.type = delayPeriodType;
        if (count < 0) {
            throw new IllegalArgumentException("Delay Count cannot be Negative.");
        } else {
            if (delayPeriodType == DelayPeriodType.DAYS) {
                if (count > 2) {
                    Log.w("Ads", "You sure that the InitialDelay set by you is correct?");
                }
            }
        }

    }


    /**
     * Zero count with type NONE.
     */
    public static final AdDelay DEFAULT = new AdDelay(0, DelayPeriodType.NONE);
}
