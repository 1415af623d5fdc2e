/*
 * Renders gradient effects onto a bitmap, with the kind fixed by the effect type given to the
 * constructor, which also decides which parameter slots exist: an angle for the linear types, a
 * color pair for Gradient and RadialGradient, and a ten-entry palette with color count and
 * alternating flag for the two multi-color types. apply sends MCGradientColorize to
 * applyLuminanceMap, which recolors each pixel by its luminance through a palette lookup strip;
 * for other types, drawGradient paints a shader over a blank bitmap of the same size. In both
 * paths intParams[0] acts as an opacity percent for blending the result over a copy of the input.
 */
package app.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import app.editor2.BitmapUtils;
import app.editor2.EditorState;
import app.param.AngleParam;
import app.param.BooleanParam;
import app.param.ColorParam;
import app.param.ImageOption;
import app.param.IntParam;
import app.style.BaseEffect;
import palette.RandomColors;

public class GradientEffect extends BaseEffect {
    /**
     * drawGradient reads only the slots its effect type creates here, and randomize checks
     * intParams[1] and boolParams[0] for null before touching them.
     */
    public GradientEffect(EffectType effectType) {
        this.effectType = effectType;
        intParams[0] = new ImageOption();
        Log.e("effectType:", effectType + "");
        // Both multi-color types fill all ten palette entries, which randomize later recolors in a
        // loop without null checks.
        if (effectType == EffectType.MCGradient) {
            intParams[1] = new AngleParam();
            intParams[2] = new IntParam("Color Count", "", 10, 2, 10);
            boolParams[0] = new BooleanParam("Alternating", false);
            colorPalette = new ColorParam[10];
            colorPalette[0] = new ColorParam(255, 0, 0);
            colorPalette[1] = new ColorParam(255, 128, 0);
            colorPalette[2] = new ColorParam(255, 255, 0);
            colorPalette[3] = new ColorParam(128, 255, 0);
            colorPalette[4] = new ColorParam(0, 255, 128);
            colorPalette[5] = new ColorParam(0, 255, 255);
            colorPalette[6] = new ColorParam(0, 128, 255);
            colorPalette[7] = new ColorParam(0, 0, 255);
            colorPalette[8] = new ColorParam(0, 128, 255);
            colorPalette[9] = new ColorParam(0, 255, 255);
        }
        else if (effectType == EffectType.MCGradientColorize) {
            intParams[2] = new IntParam("Color Count", "", 4, 2, 10);
            boolParams[0] = new BooleanParam("Alternating", false);
            colorPalette = new ColorParam[10];
            colorPalette[0] = new ColorParam(0, 32, 64);
            colorPalette[1] = new ColorParam(109, 33, 63);
            colorPalette[2] = new ColorParam(210, 105, 30);
            colorPalette[3] = new ColorParam(252, 94, 114);
            colorPalette[4] = new ColorParam(219, 112, 147);
            colorPalette[5] = new ColorParam(252, 127, 63);
            colorPalette[6] = new ColorParam(0, 40, 104);
            colorPalette[7] = new ColorParam(130, 12, 142);
            colorPalette[8] = new ColorParam(0, 128, 255);
            colorPalette[9] = new ColorParam(0, 255, 255);
        }
        else if (effectType == EffectType.Gradient) {
            intParams[1] = new AngleParam();
            boolParams[0] = new BooleanParam("Swap Colors", false);
            this.colorParams[0] = new ColorParam("Left Color", Color.rgb(0, 128, 255));
            this.colorParams[1] = new ColorParam("Right Color", Color.rgb(128, 0, 128));
        }
        else if (effectType == EffectType.RadialGradient) {
            boolParams[0] = new BooleanParam("Swap colors", false);
            this.colorParams[0] = new ColorParam("Center Color", Color.rgb(0, 128, 255));
            this.colorParams[1] = new ColorParam("Surround Color", Color.rgb(128, 0, 128));
        }
    }

    /**
     * Draws a horizontal LinearGradient through the palette colors into a strip lumaMax pixels
     * wide and one pixel high, then reads it back as the lookup table lumaMap. Each pixel's RGB is
     * replaced by the strip color at the position given by its luminance, while the pixel keeps
     * its own alpha.
     */
    private Bitmap applyLuminanceMap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cc = intParams[2].getValue();
        int[] gpColors = createColorArray(cc);
        // Alternating copies each entry from two places back, in ascending order so the copies
        // chain: cc = 5 turns [a, b, c, d, e] into [a, b, a, b, a].
        if (boolParams[0].value) {
            for (int i = 0; i < cc; i++)
                if (i > 1) gpColors[i] = gpColors[i - 2];
        }
        int lumaMax = EditorState.computeMaxBitmapSize();
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, lumaMax, 0, gpColors, null, Shader.TileMode.CLAMP));
        Bitmap luminanceMapImage = BitmapUtils.createBlankBitmap(lumaMax, 1);
        Canvas canvas = new Canvas(luminanceMapImage);
        canvas.drawRect(new RectF(0, 0, lumaMax, 1), paint);
        int[] lumaMap = new int[lumaMax];
        int[] bitmapPixels = new int[width * height];
        int[] outputPixels = new int[width * height];
        luminanceMapImage.getPixels(lumaMap, 0, lumaMax, 0, 0, lumaMax, 1);
        bitmap.getPixels(bitmapPixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = y * width + x;
                int pixel = bitmapPixels[p];
                // The luminance weights sum to 1.0, so the value stays within 0..255 and
                // lumaPosition within 0..lumaMax-1; for example, with lumaMax 2048 a white pixel
                // maps to 2047 and mid grey 128 to (int)(128*2047/255) = 1027.
                float luminance = 0.2125f * ((pixel >> 16) & 0xff) +
                        0.7154f * ((pixel >> 8) & 0xff) + 0.0721f * (pixel & 0xff);
                int lumaPosition = (int) (luminance * (lumaMax - 1) / 255);
                int gradientColor = lumaMap[lumaPosition];
                // RGB is taken from the strip and alpha from the source pixel.
                gradientColor = (gradientColor & 0x00ffffff) | (pixel & 0xff000000);
                outputPixels[p] = gradientColor;
            }
        }
        Bitmap colorized = Bitmap.createBitmap(outputPixels, width, height, Bitmap.Config.ARGB_8888);
        int alpha = intParams[0].getValue();
        // intParams[0] is an opacity percent: 100 or more returns the colorized bitmap outright,
        // while lower values draw it over a copy of the input with paint alpha alpha*255/100, so
        // 40 gives 102.
        if (alpha >= 100) {
            return colorized;
        }
        Bitmap o = BitmapUtils.copyBitmap(bitmap);
        Paint p = new Paint();
        p.setAlpha(alpha * 255 / 100);
        new Canvas(o).drawBitmap(colorized, 0, 0, p);
        // colorized is only an intermediate and is recycled after drawing, since only the copy o
        // is returned.
        colorized.recycle();
        return o;
    }

    /**
     * Any exception during shader setup or drawing is swallowed, leaving the canvas as it was.
     */
    public void drawGradient(Canvas canvas, Rect r) {
        try {
            // The luminance gradient is handled separately by applyLuminanceMap().
            if (effectType == EffectType.MCGradientColorize)
                return;

            Shader shader = null;
            int w = r.width();
            int h = r.height();
            // The center and radius come from r's width and height only; the radius is a quarter
            // of width plus height using integer division, so 301 + 200 gives 125.
            float radius = (w + h) / 4;
            float cx = (float) w / 2;
            float cy = (float) h / 2;

            int colorLeft = 0, colorRight = 0;
            if (effectType == EffectType.Gradient || effectType == EffectType.RadialGradient) {
                // Swap exchanges which color sits at the start point or center and which at the
                // end point or rim.
                colorLeft = ((boolParams[0].value)? colorParams[1] : colorParams[0]).getColor();
                colorRight = ((boolParams[0].value)? colorParams[0] : colorParams[1]).getColor();
            }
            if (effectType == EffectType.RadialGradient)
                shader = new RadialGradient(cx, cy, radius, colorLeft, colorRight, Shader.TileMode.CLAMP);
            else {
                // The endpoints sit radius away on either side of the center along the angle, and
                // the gradient runs from (x1, y1), opposite the angle's direction, to (x0, y0).
                // For example, w 400, h 200 and angle 0 give radius 150, x1 = 50 and x0 = 350, so
                // the first color is on the left; CLAMP extends the end colors beyond the
                // endpoints.
                double angle = intParams[1].getValue() * Math.PI / 180;
                float x0 = cx + (float) Math.cos(angle) * radius;
                float y0 = cy + (float) Math.sin(angle) * radius;
                float x1 = cx - (float) Math.cos(angle) * radius;
                float y1 = cy - (float) Math.sin(angle) * radius;
                if (effectType == EffectType.Gradient)
                    shader = new LinearGradient(x1, y1, x0, y0, colorLeft, colorRight, Shader.TileMode.CLAMP);
                else {
                    // Multi-color linear gradient.
                    int cc = intParams[2].getValue();
                    int[] gpColors = createColorArray(cc);
                    // Same alternating rewrite as in applyLuminanceMap, leaving only the first two
                    // colors repeating.
                    if (boolParams[0].value) {
                        for (int i = 0; i < cc; i++)
                            if (i > 1) gpColors[i] = gpColors[i - 2];
                    }
                    shader = new LinearGradient(x1, y1, x0, y0, gpColors, null, Shader.TileMode.CLAMP);
                }
            }

            Paint paint = new Paint();
            paint.setShader(shader);
            canvas.drawRect(r, paint);
        }
        catch (Exception ex) {
        }
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Any exception, including one from the blend, makes apply return null instead of a
        // bitmap.
        try {
            if (effectType == EffectType.MCGradientColorize) {
                return applyLuminanceMap(bitmap);
            }
            else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The gradient is drawn on a blank bitmap the size of the input, then blended by
                // the same opacity rule as applyLuminanceMap.
                Bitmap gradient = BitmapUtils.createBlankBitmap(width, height);
                Canvas canvas = new Canvas(gradient);
                drawGradient(canvas, new Rect(0, 0, width, height));

                int alpha = intParams[0].getValue();
                if (alpha >= 100) {
                    return gradient;
                }
                Bitmap o = BitmapUtils.copyBitmap(bitmap);
                Paint p = new Paint();
                p.setAlpha(alpha * 255 / 100);
                new Canvas(o).drawBitmap(gradient, 0, 0, p);
                // gradient is recycled once drawn, as only the copy o leaves the method.
                gradient.recycle();
                return o;
            }
        }
        catch (Exception e) {
            return null;
        }
    }

    @Override
    public void randomize(boolean draft) {
        if (intParams[1] != null) {
            // Angles are multiples of 45 from 0 to 360, since nextInt(9) yields 0 to 8; the null
            // check skips types without an angle slot.
            intParams[1].setValue(45 * random.nextInt(9));
        }
        if (boolParams[0] != null)
            boolParams[0].value = false;
        // Each non-null color pair slot gets a fresh randomColorC pick.
        for (int i = 0; i < colorParams.length; i++) {
            if (colorParams[i] != null)
                colorParams[i].setColor(RandomColors.randomColorC(random));
        }

        if (effectType == EffectType.MCGradient || effectType == EffectType.MCGradientColorize) {
            if (effectType == EffectType.MCGradient)
                setIntRange(2, 3, 10);
            else if (effectType == EffectType.MCGradientColorize)
                setIntRange(2, 2, 6);
            // For the multi-color types the alternating flag turns on 25% of the time, replacing
            // the false set above, and all ten palette entries are recolored.
            boolParams[0].value = chance(25);
            ColorParam[] colorPalette = this.colorPalette;
            for (ColorParam colorParam : colorPalette) {
                colorParam.setColor(RandomColors.randomColorC(random));
            }
        }
    }
}
