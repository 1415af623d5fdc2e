/*
 * Paints a conical gradient around a center point given as percentages of the image size. Each
 * pixel's angle around that center, offset by the start angle, picks a segment of the circle and a
 * position inside it, and the two colors are blended linearly by that position. Neighbouring
 * segments blend in opposite directions, so repeats give mirrored bands. generatePixels writes
 * opaque ARGB into the passed array, and randomize changes start angle, repeats and both colors
 * but leaves the center alone.
 */
package app.draw;

import app.param.ColorParam;
import app.param.IntParam;
import app.style.BaseEffect;
import palette.RandomColors;

public class ConicalGradientEffect extends BaseEffect {
    public ConicalGradientEffect() {
        effectType = EffectType.ConicalGradient;
        intParams[0] = new IntParam("X", "%", 50, 0, 100);
        intParams[1] = new IntParam("Y", "%", 50, 0, 100);
        intParams[2] = new IntParam("Start Angle", "", 90, 0, 360);
        intParams[3] = new IntParam("Repeats", "", 1, 0, 100);
        colorParams[0] = new ColorParam("Color1", 0xffffffff);
        colorParams[1] = new ColorParam("Color2", 0xff000000);
    }

    @Override
    public int[] generatePixels(int[] pixels, int width, int height) {
        try {
            float gradientCenterX = (float)width * intParams[0].getValue() / 100.0f;
            float gradientCenterY = (float)height * intParams[1].getValue() / 100.0f;
            // Repeats r becomes the segment count: r = 0 gives one segment, a single sweep from
            // Color1 to Color2 around the whole circle; otherwise there are 2r segments, so r = 3
            // gives 6 segments of 60 degrees each.
            int segmentCount = intParams[3].getValue() + 1;
            if (segmentCount > 1) {
                segmentCount--;
                segmentCount *= 2;
            }
            // Start angle converted from degrees to radians, plus a fixed 0.001 radian offset.
            double startAngle = intParams[2].getValue() * 2.0 * Math.PI / 360.0 + 0.001;
            double segmentAngle = 2 * Math.PI / segmentCount;

            float red1 = colorParams[0].red();
            float green1 = colorParams[0].green();
            float blue1 = colorParams[0].blue();
            float red2 = colorParams[1].red();
            float green2 = colorParams[1].green();
            float blue2 = colorParams[1].blue();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Angle of the pixel around the center, relative to the start angle.
                    double angle = Math.atan2(x - gradientCenterX, y - gradientCenterY) - startAngle;
                    // atan2 is called with (dx, dy), so angle zero points along +y, downward in
                    // image rows, and grows toward +x; these loops bring the result into 0..2π.
                    while (angle < 0) {
                        angle += 2 * Math.PI;
                    }
                    while (angle > 2 * Math.PI) {
                        angle -= 2 * Math.PI;
                    }
                    // Index of the segment the angle falls in.
                    int section = (int) (angle / segmentAngle);
                    // Reduces the angle to its offset within the current segment, leaving a value
                    // from 0 to segmentAngle; section was taken first because it needs the full
                    // angle.
                    while (angle > segmentAngle) {
                        angle -= segmentAngle;
                    }

                    double red, green, blue;
                    // Even sections run from Color1 to Color2 and odd ones from Color2 to Color1,
                    // so adjacent segments meet at the same color; an offset of exactly 0 takes
                    // the second branch and yields Color2.
                    if (section % 2 == 0 && !(angle <= 0)) {
                        red = (red1 * (segmentAngle - angle) + red2 * angle) / segmentAngle;
                        green = (green1 * (segmentAngle - angle) + green2 * angle) / segmentAngle;
                        blue = (blue1 * (segmentAngle - angle) + blue2 * angle) / segmentAngle;
                    } else {
                        red = (red2 * (segmentAngle - angle) + red1 * angle) / segmentAngle;
                        green = (green2 * (segmentAngle - angle) + green1 * angle) / segmentAngle;
                        blue = (blue2 * (segmentAngle - angle) + blue1 * angle) / segmentAngle;
                    }

                    // Channels are truncated to int and masked to 8 bits, and alpha is forced to
                    // 0xff.
                    pixels[y * width + x] = 0xff000000 + ((((int) red) << 16) & 0xff0000) +
                            ((((int) green) << 8) & 0xff00) + (((int) blue) & 0xff);
                }
            }
        }
        catch (Exception ex) {
        }

        return pixels;
    }

    @Override
    public void randomize(boolean draft) {
        // Start angle is always reset to 90 on randomization.
        intParams[2].setValue(90);
        if (chance(50))
            intParams[3].setValue(1);
        // This if/else decides the final Repeats value: 2 when chance(25) holds, otherwise a
        // random value from 0 to 20.
        if (chance(25))
            intParams[3].setValue(2);
        else
            intParams[3].setValue(random.nextInt(21));

        colorParams[0].setColor(RandomColors.randomColorA(random));
        colorParams[1].setColor(RandomColors.randomColorB(random));
    }
}
