/*
 * Holds a static warmUp method whose body is empty.
 */
package app.timing;

public final class TimeSourcesKt {
    public static final void warmUp() {
    }
}
