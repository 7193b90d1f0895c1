package d.f.d.e;

/**
 * Decimal digit values of characters.
 */
public final class Digits {

    private Digits() {
    }

    /** The value 0-9 of a decimal digit, or -1 for any other character. */
    public static int digit(char c) {
        return Character.digit(c, 10);
    }
}
