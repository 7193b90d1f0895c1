package d.b.c.a;

/**
 * The app's shared text helpers: keys made from a class name and strings joined without separator.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    /** The class's full name followed by the suffix, built in the given (reused) builder. */
    public static String build(Class<?> type, StringBuilder builder, String suffix) {
        builder.setLength(0);
        return builder.append(type.getName()).append(suffix).toString();
    }

    public static String concat(CharSequence... parts) {
        StringBuilder builder = new StringBuilder();
        for (CharSequence part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
