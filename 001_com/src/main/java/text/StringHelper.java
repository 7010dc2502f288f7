package text;

/**
 * String replacing helpers.
 */
public class StringHelper {

    /**
     * Replaces every occurrence of {@code target} in {@code s} with {@code replacement}.
     * An empty (or null) target matches nothing here, so {@code s} comes back unchanged
     * (unlike {@link String#replace(CharSequence, CharSequence)}, which would put the
     * replacement between every character).
     */
    public static String replace(String s, String target, String replacement) {
        if (s == null || target == null || target.isEmpty()) {
            return s;
        }
        return s.replace(target, replacement == null ? "" : replacement);
    }
}
