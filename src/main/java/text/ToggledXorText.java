/*
 * Walks the string from its last character to its first, XORing with a key that toggles between
 * two constants at each step; since XOR undoes itself, applying it twice returns the original
 * string.
 */
package text;

public class ToggledXorText {
    public static boolean enabled = true;

    public static String xorString(String xorstring) {
        int strlen = xorstring.length();
        char[] xored = new char[strlen];
        int xorkey;
        int i;

        xorkey = 0x24;
        i = strlen - 1;
        while (i >= 0) {
            xored[i] = (char) (xorstring.charAt(i) ^ xorkey);

            if (--i < 0) {
                break;
            }

            xorkey = 0x0b;

            xored[i] = (char) (xorstring.charAt(i) ^ xorkey);
            --i;

            xorkey = 0x24;
        }

        return new String(xored);
    }
}
