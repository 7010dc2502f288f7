/*
 * Millisecond durations used to time ad refreshes and ad age.
 */
package ads;

public class TimeConstants {
    public static final long ONE_MINUTE_MILLIS = 60 * 1000;
    public static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    public static final long ONE_SECOND_MILLIS = 1000;
}
