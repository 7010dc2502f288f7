package app.timing;

import apimarkers.SinceVersion;

@TimeSourceMarker
@SinceVersion(version = "1.3")
public final class TestTimeSource extends AbstractLongTimeSource {

    /**
     * Time reading (in nanoseconds) maintained by this time source.
     */
    public long reading;

    public TestTimeSource() {
        super(DurationUnit.NANOSECONDS);
    }

    @Override
    public long reading() {
        return reading;
    }

    /**
     * Advances reading of this [TestTimeSource] by the specified [duration].
     */
    public final void advance(long duration) {
        long durationNs = DurationKt.toLong(duration, storageUnit);
        if (durationNs != Long.MIN_VALUE && durationNs != Long.MAX_VALUE) {
            long r = reading + durationNs;
            // Overflow: both operands have the same sign and the sum has the other one.
            if ((durationNs ^ reading) >= 0L && (reading ^ r) < 0L) checkOverflow(duration);
            reading = r;
        } else {
            double r = reading + DurationKt.toDouble(duration, storageUnit);
            if (r > Long.MAX_VALUE || r < Long.MIN_VALUE) checkOverflow(duration);
            reading = (long) r;
        }
    }

    public final void checkOverflow(long duration) {
        throw new IllegalStateException("TestTimeSource will overflow if its reading " + reading +
                DurationUnitKt.shortName(storageUnit) + " is advanced by " + DurationKt.toString(duration) + ".");
    }
}
