/*
 * Sets the alpha byte of a packed ARGB int and keeps the color's RGB bits.
 */
package palette;

public class AlphaUtils {

    public static int withAlpha(int alpha, int color) {
        // Only the low 8 bits of alpha survive the shift and mask, so an alpha of 0x1FF gives
        // 0xFF. The color's own alpha byte is always discarded.
        return ((alpha << 24)& 0xFF000000) | (color & 0x00FFFFFF);
    }
}
