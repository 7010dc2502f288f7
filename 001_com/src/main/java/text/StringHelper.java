package text;

/**
 * String replacing helpers.
 */
public class StringHelper {

    /**
     * Replaces every occurrence of {@code target} in {@code s} with {@code replacement}.
     */
    public static String replace(String s, String target, String replacement) {
        return s.replace(target, replacement);
    }
}
