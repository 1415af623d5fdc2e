/*
 * Returns the text between the first occurrence of open and the next close after it, such as "b"
 * for ("a[b]c", "[", "]"); null if any argument is null or a delimiter is absent.
 */
package app.editor;

public class TextUtil {
    public static String substringBetween(String str, String open, String close) {
        if (str == null || open == null || close == null) {
            return null;
        }
        int start = str.indexOf(open);
        if (start != -1) {
            // The search for close starts after open, so ("|x|", "|", "|") finds end 2 and returns
            // "x" instead of matching the opening bar.
            int end = str.indexOf(close, start + open.length());
            if (end != -1) {
                return str.substring(start + open.length(), end);
            }
        }
        return null;
    }
}
