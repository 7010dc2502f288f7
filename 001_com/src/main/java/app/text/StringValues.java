package app.text;

/**
 * String form of values.
 */
public class StringValues {

    /**
     * Same as {@link String#valueOf(Object)}: "null" for null, else {@code obj.toString()}.
     */
    public static String valueOf(Object obj) {
        return String.valueOf(obj);
    }
}
