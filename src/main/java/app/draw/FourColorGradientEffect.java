/*
 * Fills the image with a bilinear blend of four corner colors. Each row first interpolates a left
 * and a right edge color between the top and bottom corners, then each pixel interpolates between
 * those two across the row. The result is written as opaque ARGB into the passed pixel array, and
 * the return value carries the setting in intParams[0] rather than pixels. A GrammyArt branch can
 * substitute a back color, and randomize picks one of three corner color schemes.
 */
package app.draw;

import android.graphics.Color;

import app.param.ColorParam;
import app.param.ImageOption;
import app.style.BaseEffect;
import palette.RandomColors;

public class FourColorGradientEffect extends BaseEffect {
    public FourColorGradientEffect() {
        effectType = EffectType.FourColorGradient;
        intParams[0] = new ImageOption();
        colorParams[1] = new ColorParam("Top Left", Color.rgb(255, 255, 0));
        colorParams[2] = new ColorParam("Top Right", Color.rgb(255, 0, 0));
        colorParams[3] = new ColorParam("Bottom Left", Color.rgb(0, 255, 255));
        colorParams[4] = new ColorParam("Bottom Right", Color.rgb(0, 0, 255));

        if (effectType == EffectType.GrammyArt)
            colorParams[0] = new ColorParam("Backcolor", 0xffffffff);
    }

    @Override
    public int[] generatePixels(int[] pixels, int width, int height) {
        try {
            // The back color only matters for GrammyArt; when colorParams[0] is null, each back
            // channel stays 0.
            int backcolorRed = 0;
            int backcolorGreen = 0;
            int backcolorBlue = 0;
            if (colorParams[0] != null) {
                backcolorRed = colorParams[0].red();
                backcolorGreen = colorParams[0].green();
                backcolorBlue = colorParams[0].blue();
            }
            float tlRed = colorParams[1].red();
            float tlGreen = colorParams[1].green();
            float tlBlue = colorParams[1].blue();
            float trRed = colorParams[2].red();
            float trGreen = colorParams[2].green();
            float trBlue = colorParams[2].blue();

            float blRed = colorParams[3].red();
            float blGreen = colorParams[3].green();
            float blBlue = colorParams[3].blue();
            float brRed = colorParams[4].red();
            float brGreen = colorParams[4].green();
            float brBlue = colorParams[4].blue();
            for (int y = 0; y < height; y++) {
                // Edge colors for this row put weight (height-1-y) on the top corner and y on the
                // bottom, so y = 0 gives the top colors exactly and y = height-1 the bottom ones;
                // for example, height 101 and y = 25 give 75% top and 25% bottom.
                float lRed = (tlRed * (height - 1 - y) + blRed * y) / (height - 1);
                float lGreen = (tlGreen * (height - 1 - y) + blGreen * y) / (height - 1);
                float lBlue = (tlBlue * (height - 1 - y) + blBlue * y) / (height - 1);
                float rRed = (trRed * (height - 1 - y) + brRed * y) / (height - 1);
                float rGreen = (trGreen * (height - 1 - y) + brGreen * y) / (height - 1);
                float rBlue = (trBlue * (height - 1 - y) + brBlue * y) / (height - 1);
                for (int x = 0; x < width; x++) {
                    float red, green, blue;
                    int color = pixels[y * width + x];
                    if (effectType == EffectType.GrammyArt) {
                        int backOpacity = intParams[0].getValue();
                        // For GrammyArt, a negative intParams[0] value replaces the gradient with
                        // the back color; otherwise the same horizontal blend as the plain branch
                        // is used.
                        red = (backOpacity >= 0) ? Math.min(255, (lRed * (width - 1 - x) + rRed * x) / (width - 1)) : backcolorRed;
                        green = (backOpacity >= 0) ? Math.min(255, (lGreen * (width - 1 - x) + rGreen * x) / (width - 1)) : backcolorGreen;
                        blue = (backOpacity >= 0) ? Math.min(255, (lBlue * (width - 1 - x) + rBlue * x) / (width - 1)) : backcolorBlue;
                        pixels[y * width + x] = 0xff000000 + ((((int) red) << 16) & 0xff0000) +
                                ((((int) green) << 8) & 0xff00) + (((int) blue) & 0xff);
                    }
                    else {
                        // Horizontal blend between this row's edge colors, with weight (width-1-x)
                        // on the left and x on the right, capped at 255 before truncation to int.
                        red = Math.min(255, (lRed * (width - 1 - x) + rRed * x) / (width - 1));
                        green = Math.min(255, (lGreen * (width - 1 - x) + rGreen * x) / (width - 1));
                        blue = Math.min(255, (lBlue * (width - 1 - x) + rBlue * x) / (width - 1));

                        pixels[y * width + x] = 0xff000000 + ((((int) red) << 16) & 0xff0000) +
                                ((((int) green) << 8) & 0xff00) + (((int) blue) & 0xff);
                    }
                }
            }
        }
        catch (Exception ex) {
        }

        // Pixels reach the caller through the passed array, not the return value: a value of 100
        // or more yields null, and anything lower comes back as a one-element array holding that
        // value.
        return (intParams[0].getValue() >= 100)? null : new int[]{intParams[0].getValue()};
    }

    @Override
    public void randomize(boolean draft) {
        // Three schemes: with probability 1/2, four independent randomColorC picks; otherwise,
        // with 1/4 each, one of two diagonal patterns in which one diagonal uses randomColorA and
        // the other randomColorB.
        if (random.nextBoolean()) {
            colorParams[1].setColor(RandomColors.randomColorC(random));
            colorParams[2].setColor(RandomColors.randomColorC(random));
            colorParams[3].setColor(RandomColors.randomColorC(random));
            colorParams[4].setColor(RandomColors.randomColorC(random));
        }
        else if (random.nextBoolean()) {
            colorParams[1].setColor(RandomColors.randomColorA(random));
            colorParams[2].setColor(RandomColors.randomColorB(random));
            colorParams[3].setColor(RandomColors.randomColorB(random));
            colorParams[4].setColor(RandomColors.randomColorA(random));
        }
        else {
            colorParams[1].setColor(RandomColors.randomColorB(random));
            colorParams[2].setColor(RandomColors.randomColorA(random));
            colorParams[3].setColor(RandomColors.randomColorA(random));
            colorParams[4].setColor(RandomColors.randomColorB(random));
        }
    }
}
