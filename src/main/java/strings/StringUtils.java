package strings;

import com.google.common.base.Strings;

/**
 * String helpers: join puts two values one after the other, format fills a message template's %s.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String join(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String format(String template, Object arg) {
        return Strings.lenientFormat(template, arg);
    }
}
