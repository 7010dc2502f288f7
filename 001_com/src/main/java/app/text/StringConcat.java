package app.text;

/**
 * Joins strings end to end.
 */
public class StringConcat {

    /**
     * Returns the given parts joined in order, with nothing between them.
     */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
