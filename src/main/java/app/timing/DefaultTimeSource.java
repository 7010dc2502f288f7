/*
 * Declares an empty final class whose only content comes from DurationUnitKt.
 */
package app.timing;

public final class DefaultTimeSource extends DurationUnitKt {
}
