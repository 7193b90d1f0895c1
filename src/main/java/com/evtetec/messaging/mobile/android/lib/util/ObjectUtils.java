package com.evtetec.messaging.mobile.android.lib.util;

/**
 * Common utility methods for {@link Object Object}s.
 *
 */
public class ObjectUtils {

    /**
     * Throws a {@link NullPointerException} if the provided reference is null, otherwise returns
     * the value asserted non-null.
     *
     * @param reference object reference to preform the assertion on
     * @return the reference
     */
    public static <T> T requireNonNull(final T reference) {
        if (reference == null) {
            // The exception carries no message.
            throw new NullPointerException();
        }

        return reference;
    }

    /**
     * Returns true if the two arguments are equal (checked by calling {@link Object#equals(Object) equals} on the
     * first object) or if both arguments are null
     *
     * @param first the object that performs the equality check
     * @param second the object that is checked for equality with the first object
     * @return true if the first and second are equal or if both are null
     */
    public static boolean equalsOrBothNull(final Object first, final Object second) {
        // Two nulls count as equal; a null first with a non-null second does not.
        if (first == null) {
            return second == null;
        }

        // When second is null, first.equals(null) decides the result.
        return first.equals(second);
    }
}
