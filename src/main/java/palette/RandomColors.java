/*
 * Draws colours from the caller's Random, so a seeded generator repeats the same sequence. The
 * generated variants pick a hue from 0 to 359 and take saturation and value from fixed bands. The
 * palette variants use PaletteLibrary and fall back to a generated colour when it returns null.
 */
package palette;

import android.graphics.Color;

import java.util.Random;

/** Random colours for the effects' randomise: any hue, palette picks, and dark or light tones. */
public class RandomColors {

    public static int randomColor(Random random) {
        // Saturation runs from 0.4 and value from 0.3, both up to but excluding 1, since nextFloat
        // stays below 1.
        return Color.HSVToColor(new float[]{random.nextInt(360), 0.4f + random.nextFloat() * 0.6f,
                0.3f + random.nextFloat() * 0.7f});
    }

    public static int getColor(Random random) {
        return randomColor(random);
    }

    /** A colour from a random palette of the library. */
    public static int randomColorA(Random random) {
        int[] palette = PaletteLibrary.randomPalette(random, false);
        return palette == null ? randomColor(random) : palette[random.nextInt(palette.length)];
    }

    /** A colour of the darker half of a random sorted palette. */
    public static int randomColorB(Random random) {
        int[] palette = PaletteLibrary.randomPalette(random, true);
        // Only the first half of the palette is eligible: length 5 gives index 0 or 1, and length
        // 1 still gives index 0.
        return palette == null ? darkColor(random) : palette[random.nextInt(Math.max(1, palette.length / 2))];
    }

    /** A saturated, bright colour. */
    public static int randomColorC(Random random) {
        return Color.HSVToColor(new float[]{random.nextInt(360), 0.7f + random.nextFloat() * 0.3f,
                0.8f + random.nextFloat() * 0.2f});
    }

    public static int darkColor(Random random) {
        return Color.HSVToColor(new float[]{random.nextInt(360), 0.5f + random.nextFloat() * 0.5f,
                0.1f + random.nextFloat() * 0.3f});
    }

    public static int lightColor(Random random) {
        return Color.HSVToColor(new float[]{random.nextInt(360), random.nextFloat() * 0.4f,
                0.85f + random.nextFloat() * 0.15f});
    }
}
