package app.timing;

import apimarkers.SinceVersion;

import org.jetbrains.annotations.NotNull;

@TimeSourceMarker
@SinceVersion(version = "1.3")
public interface TimeMark {
    final class DefaultImpls {
        @NotNull
        public static TimeMark minus(@NotNull TimeMark timeMark, long duration) {
            return timeMark.plus(DurationKt.unaryMinus(duration));
        }

        /**
         * Returns a time mark that is adjusted from this time mark by the specified [duration].
         */
        @NotNull
        public static TimeMark plus(@NotNull TimeMark timeMark, long duration) {
            return new AdjustedTimeMark(timeMark, duration);
        }

        /**
         * Checks whether the elapsed time of this [TimeMark] is finite.
         */
        public static boolean isFinite(@NotNull TimeMark timeMark) {
            return !DurationKt.isInfinite(timeMark.elapsed());
        }

        /**
         * Checks whether the elapsed time of this [TimeMark] is infinite.
         */
        public static boolean isInfinite(@NotNull TimeMark timeMark) {
            return DurationKt.isInfinite(timeMark.elapsed());
        }
    }

    boolean hasPassedNow();

    boolean hasNotPassedNow();

    long elapsed();

    @NotNull
    TimeMark plus(long duration);

    @NotNull
    TimeMark minus(long duration);
}
