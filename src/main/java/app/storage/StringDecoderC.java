/*
 * An alternating XOR decoder: the last character is XOR-ed with 0x29, the one before with 0x45,
 * alternating back to the start, so the key a character gets depends on the string's length
 * parity.
 */
package app.storage;

public class StringDecoderC {

    public static String decode(Object encoded)
    {
        String text = ((String)encoded);
        int index = text.length();
        char chars[] = new char[index];
        index += -1;
        while (index >= 0)
        {
            chars[index] = ((char)(text.charAt(index) ^ 0x29));
            index += -1;
            if (index < 0) {
                break;
            }
            chars[index] = ((char)(text.charAt(index) ^ 0x45));
            index += -1;
        }

        return new String(chars);
    }
}
