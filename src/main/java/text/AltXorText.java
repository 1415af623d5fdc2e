/*
 * XORs each character with one of two keys, alternating from the last character backward, so
 * calling it again on the result gives back the input.
 */
package text;

public class AltXorText {
    public static String xorString(Object o) {
        String xorstring = (String) o;
        int strlen = xorstring.length();
        char[] xored = new char[strlen];

        int xorkey1 = 0x3b;
        int xorkey2 = 0x3a;

        for (int i = strlen - 1; i >= 0; i--) {
            xored[i] = (char) (xorstring.charAt(i) ^ xorkey1);
            if (--i < 0) {
                break;
            }
            xored[i] = (char) (xorstring.charAt(i) ^ xorkey2);
        }

        return new String(xored);
    }
}
