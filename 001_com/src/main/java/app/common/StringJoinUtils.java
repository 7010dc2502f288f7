package app.common;

/**
 * Joins string arrays.
 */
public class StringJoinUtils {

    /**
     * Returns {@code parts} joined with {@code sep} between each two of them.
     */
    public static String join(String sep, String[] parts) {
        return String.join(sep, parts);
    }
}
