/*
 * Turns a colour int into a single brightness value, ignoring alpha.
 */
package color;

import android.graphics.Color;

/** Colour helpers of the palettes. */
public class ColorUtils {

    /** Perceived brightness 0..255 (Rec. 601 weights). */
    public static int luminance(int color) {
        // The weights add up to 1000, so white gives 255*1000/1000 = 255 and pure red gives
        // 76245/1000 = 76 after integer truncation.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }
}
