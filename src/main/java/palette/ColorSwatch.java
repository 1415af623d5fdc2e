/*
 * Holds a five-color swatch twice: once in the order given and once as a copy sorted by ascending
 * ColorUtils.luminance. The sort runs only in the constructor. Both arrays are public and mutable,
 * and nothing re-sorts sortedColors if either array changes later.
 */
package palette;

import color.ColorUtils;

public class ColorSwatch {
    public int[] colors = new int[5];
    public int[] sortedColors = new int[5];

    public ColorSwatch(int c1, int c2, int c3, int c4, int c5) {
        colors[0] = c1;
        colors[1] = c2;
        colors[2] = c3;
        colors[3] = c4;
        colors[4] = c5;

        sortedColors[0] = c1;
        sortedColors[1] = c2;
        sortedColors[2] = c3;
        sortedColors[3] = c4;
        sortedColors[4] = c5;

        // selection sort by ascending luminance
        for(int i = 0; i < sortedColors.length - 1; i++) {
            // ll tracks the luminance of whatever currently sits at position i. It is updated
            // after each swap, so later candidates are compared against the new minimum. Equal
            // luminance never swaps.
            int ll = ColorUtils.luminance(sortedColors[i]);
            for (int i2 = i + 1; i2 < sortedColors.length; i2++) {
                int ll2 = ColorUtils.luminance(sortedColors[i2]);
                if (ll2 < ll) {
                    int temp = sortedColors[i];
                    sortedColors[i] = sortedColors[i2];
                    sortedColors[i2] = temp;
                    ll = ll2;
                }
            }
        }
    }
}
