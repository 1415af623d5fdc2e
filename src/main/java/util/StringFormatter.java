/*
 * Wraps String.format with Locale.US, so "%.1f" of 1.5 gives "1.5" even where the device locale
 * would write "1,5".
 */
package util;

import java.util.Locale;

/** Formats messages the same way on every device locale. */
public final class StringFormatter {
    private StringFormatter() {}

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
