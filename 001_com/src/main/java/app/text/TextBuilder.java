package app.text;

/**
 * A small fluent string builder: {@code TextBuilder.wrap(a).append(b).append(c).toString()}.
 */
public class TextBuilder {

    private final StringBuilder sb;

    private TextBuilder(String start) {
        sb = new StringBuilder(start);
    }

    /**
     * Starts a builder holding {@code start}.
     */
    public static TextBuilder wrap(String start) {
        return new TextBuilder(start);
    }

    public TextBuilder append(String s) {
        sb.append(s);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
