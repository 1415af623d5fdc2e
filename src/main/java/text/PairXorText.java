/*
 * Undoes itself when repeated: the last character is XORed with the first key, the one before it
 * with the second, alternating toward the start.
 */
package text;

public class PairXorText {

    public static String xorString(Object o) {
        String xorstring = (String) o;
        int strlen = xorstring.length();
        char[] xored = new char[strlen];

        int xorkey1 = 0x5f;
        int xorkey2 = 0x7c;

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
