/*
 * Reverses a per-character XOR whose key alternates by distance from the end: the last character
 * uses 0x55, the one before 0x3c, and so on, with the length unchanged.
 */
package app.storage;

public final class StringDecoderA {

    public static String decode(Object encoded)
    {
        String text = ((String)encoded);
        int index = text.length();
        char chars[] = new char[index];
        index += -1;
        while (index >= 0) {
            chars[index] = ((char)(text.charAt(index) ^ 0x55));
            index += -1;
            if (index < 0) {
                break;
            }
            chars[index] = ((char)(text.charAt(index) ^ 0x3c));
            index += -1;
        }

        return new String(chars);
    }
}
