package app.ads.open.delay;

/**
 * Unit of the initial app-open ad delay. The manager reads ordinal 0 as hours and 1 as days;
 * NONE gives no delay.
 */
public enum DelayPeriodType {
    HOURS,
    DAYS,
    NONE
}
