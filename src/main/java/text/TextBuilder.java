/*
 * Wraps a StringBuilder seeded with a start string; append returns the same instance so calls
 * chain, and toString yields the accumulated text.
 */
package text;

/**
 * Builds a String from appended values.
 */
public final class TextBuilder {

    private final StringBuilder builder;

    public static TextBuilder of(String start) {
        return new TextBuilder(start);
    }

    public TextBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    private TextBuilder(String start) {
        builder = new StringBuilder(start);
    }
}
