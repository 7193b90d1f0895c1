package text;

/**
 * Joins a text and a value's string form.
 */
public final class StringConcatenator {
    private StringConcatenator() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
