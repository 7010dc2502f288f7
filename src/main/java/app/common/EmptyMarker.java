/*
 * Declares an empty final class with only a public no-argument constructor.
 */
package app.common;

public final class EmptyMarker {
    public EmptyMarker() {}
}
