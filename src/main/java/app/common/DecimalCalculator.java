/*
 * Wraps a mutable BigDecimal for chained arithmetic: the factories build it from a string or a
 * double, and each add, subtract, multiply or divide replaces the held value and returns the same
 * instance. Double arguments go through Double.toString first, so a double 0.1 becomes the decimal
 * 0.1, not its full binary expansion.
 */
package app.common;

import java.math.BigDecimal;

public class DecimalCalculator {

    /**
     * Public and replaced by every operation, so callers that share an instance see each other's
     * changes.
     */
    public BigDecimal value;

    public DecimalCalculator(BigDecimal value) {
        this.value = value;
    }

    public static DecimalCalculator fromString(String value) {
        return new DecimalCalculator(new BigDecimal(value));
    }

    public static DecimalCalculator fromDouble(double value) {
        return new DecimalCalculator(new BigDecimal(Double.toString(value)));
    }

    public DecimalCalculator subtract(final double value) {
        this.value = this.value.subtract(new BigDecimal(Double.toString(value)));
        return this;
    }

    public DecimalCalculator multiply(final double value) {
        this.value = this.value.multiply(new BigDecimal(Double.toString(value)));
        return this;
    }

    public DecimalCalculator subtract(final String value2) {
        this.value = this.value.subtract(new BigDecimal(value2));
        return this;
    }

    public String toPlainString() {
        return this.value.toPlainString();
    }

    public DecimalCalculator divide(final String value) {
        // The string is parsed to a double first, then divided at four places like the double
        // overload.
        return this.divide(Double.valueOf(value), 4);
    }

    public DecimalCalculator multiply(final String value2) {
        this.value = this.value.multiply(new BigDecimal(value2));
        return this;
    }

    public DecimalCalculator add(final String value2) {
        this.value = this.value.add(new BigDecimal(value2));
        return this;
    }

    public DecimalCalculator divide(final double value) {
        return this.divide(value, 4);
    }

    public double doubleValue() {
        return this.value.doubleValue();
    }

    public String toScaledString(final int places) {
        // Rounding happens only in the returned string and the held value keeps its scale; for
        // example, 2.345 at 2 places gives "2.35".
        return this.value.setScale(places, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The result is rounded half up to the given scale; for example, 1 divided by 3 at 4 places
     * gives 0.3333. A zero divisor makes BigDecimal throw ArithmeticException.
     */
    public DecimalCalculator divide(final double value, final int places) {
        this.value = this.value.divide(new BigDecimal(Double.toString(value)), places,
                BigDecimal.ROUND_HALF_UP);
        return this;
    }

    public DecimalCalculator add(final double value) {
        this.value = this.value.add(new BigDecimal(Double.toString(value)));
        return this;
    }

}
