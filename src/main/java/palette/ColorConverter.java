/*
 * Converts colors between packed ARGB ints and HslColor values, with hue in degrees and saturation
 * and lightness as fractions from 0 to 1. fromArgb unpacks the three 8-bit channels and passes
 * them to fromRgb, which gets lightness from the largest and smallest channel and gets saturation
 * and hue from their spread. toArgb does the reverse: it builds two helper values, q and p, from
 * lightness and saturation. It then calls hueToChannel once per channel, with the hue shifted a
 * third of a turn either way. HslColor has no alpha, so toArgb takes alpha as a separate argument.
 */
package palette;

import android.graphics.Color;

public class ColorConverter {

    public static int toArgb(HslColor color, int alpha) {
        float r, g, b;
        // Zero saturation means gray: all three channels take the lightness directly and the hue
        // is ignored. Channels are truncated, not rounded, so lightness 0.5 gives 127.5 and ends
        // as 127.
        if (color.getSaturation() == 0) {
            r = g = b = color.getLightness();
            return Color.argb(alpha, (int)(r * 255), (int)(g * 255), (int)(b * 255));
        }

        float q, p;

        // The hue becomes a fraction of a turn because hueToChannel works on that scale; for
        // example, 120 degrees becomes 1/3.
        float hue = color.getHue() / 360;
        // q is the top of the channel range: L*(1+S) below half lightness and L+S-L*S from half
        // upward. p = 2L - q then mirrors it, so p and q always average to L.
        if (color.getLightness() < 0.5) {
            q = color.getLightness() * (1 + color.getSaturation());

        } else {
            q = color.getLightness() + color.getSaturation() - (color.getLightness() * color.getSaturation());
        }

        p = (2 * color.getLightness()) - q;

        // The three channels sample the same curve a third of a turn apart. With hue 0, S = 1 and
        // L = 0.5: q = 1 and p = 0, red samples t = 1/3 and gets q, green samples t = 0 and gets
        // p, and blue wraps to about 2/3. The result is 255, 0, 0.
        r = hueToChannel(p, q, (hue + (1f / 3f)));
        g = hueToChannel(p, q, hue);
        b = hueToChannel(p, q, (hue - (1f / 3f)));

        return Color.argb(alpha, (int)(r * 255), (int)(g * 255), (int)(b * 255));
    }

    /**
     * Lightness is the midpoint of the largest and smallest channel fraction. Saturation divides
     * their spread by max+min below half lightness and by 2-max-min otherwise.
     */
    public static HslColor fromRgb(int r, int g, int b) {
        HslColor toReturn = new HslColor();
        float rf, gf, bf;
        rf = r / 255f;
        gf = g / 255f;
        bf = b / 255f;
        float max, min, delta;
        min = Math.min(Math.min(rf, gf), bf);
        max = Math.max(Math.max(rf, gf), bf);
        delta = max - min;
        toReturn.setLightness((max + min) / 2f);
        // Equal channels give gray with hue and saturation 0, which also keeps the divisions by
        // delta below from running with a zero delta.
        if (delta == 0) {
            toReturn.setHue(0);
            toReturn.setSaturation(0);
        } else {
            toReturn.setSaturation(delta / (toReturn.getLightness() < 0.5 ? max + min : 2f - max - min));
            // Each d value grows as its channel falls further below the maximum. The branch is
            // chosen by which channel holds the maximum, checking red first, so a tie goes to red
            // and then to green. For pure red, dg = db = 2/3, so hue = db - dg = 0.
            float dr = (((max - rf) / 6f) + (delta / 2f)) / delta;
            float dg = (((max - gf) / 6f) + (delta / 2f)) / delta;
            float db = (((max - bf) / 6f) + (delta / 2f)) / delta;
            float hue;
            if (rf == max) {
                hue = db - dg;
            } else if (gf == max) {
                hue = (1f / 3f) + dr - db;
            } else {
                hue = (2f / 3f) + dg - dr;
            }

            // In the red branch the hue goes negative when blue exceeds green; one added turn
            // brings it back into 0 to 1 before the conversion to degrees.
            if (hue < 0) {
                hue += 1;
            } else if (hue > 1) {
                hue -= 1;
            }
            toReturn.setHue(hue * 360);
        }


        return toReturn;
    }

    /**
     * Wraps t by one turn at most, which is enough for a hue from setHue shifted by a third. It
     * then traces a trapezoid: a rise from p to q over the first sixth, q until one half, a fall
     * back to p by two thirds, and p for the rest.
     */
    private static float hueToChannel(float p, float q, float t) {
        if (t < 0) {
            t += 1;
        } else if (t > 1) {
            t -= 1;
        }


        if ((t * 6) < 1) {
            return p + ((q - p) * 6 * t);
        }

        if ((t * 2) < 1) {
            return q;
        }

        if ((t * 3) < 2) {
            return p + ((q - p) * ((2f / 3f) - t) * 6);
        }

        return p;
    }

    public static HslColor fromArgb(int color) {
        // An arithmetic shift carries the sign of a high alpha byte, but each channel is masked to
        // 0..255 and the alpha itself is dropped.
        return fromRgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, (color) & 0xFF);
    }
}
