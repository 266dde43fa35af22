package app.ads.open.delay;

/**
 * Unit of the initial app-open ad delay; NONE gives no delay.
 */
public enum DelayPeriodType {
    /**
     * With count 2, HOURS waits 7,200,000 ms.
     */
    HOURS,
    DAYS,
    NONE
}
