/*
 * Supplies nanosecond readings measured from the moment the class is initialized, taking
 * System.nanoTime once into a static origin and subtracting it on every reading. Time marks from
 * markNow and markNowPrecise wrap the current reading, and elapsedSince and the saturated helpers
 * pass their arithmetic to SaturatedLong.
 */
package app.timing;

import apimarkers.SinceVersion;

import org.jetbrains.annotations.NotNull;

@TimeSourceMarker
@SinceVersion(version = "1.3")
public final class MonotonicTimeSource implements Clock.MarkSource {
    @NotNull
    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();

    /**
     * Captured once at class initialization; because nanoTime has an arbitrary origin, readings
     * only mean something relative to this value.
     */
    public static final long startNanos = System.nanoTime();

    public long reading() {
        return elapsedNanos();
    }

    public final long addSaturated(long a, long b) {
        return SaturatedLong.add(a, b);
    }

    public final long subtractSaturated(long a, long b) {
        return SaturatedLong.subtract(a, b);
    }

    public final long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }

    public final long elapsedSince(long startedAtNanos) {
        return SaturatedLong.difference(elapsedNanos(), startedAtNanos);
    }

    @Override
    public OrderedTimeMark markNowPrecise() {
        long reading = elapsedNanos();
        return new Clock.Readings.ReadingMark(reading);
    }

    @Override
    public TimeMark markNow() {
        long reading = elapsedNanos();
        return new Clock.Readings.ReadingMark(reading);
    }

    @Override
    @NotNull
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
