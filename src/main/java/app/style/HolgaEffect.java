/*
 * Recolours each pixel in one pass: it darkens the colour with a radial vignette, then
 * screen-blends a leak colour whose weight falls off away from one edge. Alpha is copied
 * unchanged.
 */
package app.style;

import android.graphics.Bitmap;

import app.param.IntParam;

/**
 * Toy-camera look: a dark vignette and a light leak from one side. intParams[0] is the leak's
 * strength, negative for the left-hand types (from the left edge), positive for the right-hand
 * ones; Holga1 leaks warm orange, Holga2 magenta.
 */
public class HolgaEffect extends BaseEffect {

    public HolgaEffect(EffectType type) {
        effectType = type;
        boolean left = type == EffectType.Holga1Left || type == EffectType.Holga2Left;
        // The sign of the default and of the range marks the side; apply takes the side from the
        // value's sign, not from the type.
        intParams[0] = left ? new IntParam("Strength", "%", -50, -100, 0) : new IntParam("Strength", "%", 50, 0, 100);
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int value = intParams[0].getValue();
        float strength = Math.abs(value) / 100f;
        boolean warm = effectType == EffectType.Holga1Left || effectType == EffectType.Holga1Right;
        int[] leak = warm ? new int[]{255, 140, 0} : new int[]{255, 0, 140};
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float cx = w / 2f, cy = h / 2f, maxD = (float) Math.hypot(cx, cy);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                // darkens from 60% of the way to the corners, down to 20% brightness there
                float d = (float) Math.hypot(x - cx, y - cy) / maxD;
                // For example, d = 0.8 gives 1 - 0.8 × 0.5 = 0.6.
                float vignette = 1f - 0.8f * Math.max(0f, (d - 0.6f) / 0.4f);
                // the leak fades out over the 60% of the width nearest its side
                float t = (value < 0 ? x : w - 1 - x) / (float) w;
                // a equals strength at the edge column and is 0 from t = 0.6 onward.
                float a = strength * Math.max(0f, 1f - t / 0.6f);
                int[] c = {(p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff};
                for (int k = 0; k < 3; k++) {
                    float v = c[k] * vignette;
                    // Screen blending keeps results within 0 to 255: with strength 0.5 at the
                    // edge, a red of 100 becomes 255 - 155 × 127.5 / 255 = 177.
                    c[k] = (int) (255 - (255 - v) * (255 - leak[k] * a) / 255f);
                }
                pixels[y * w + x] = (p & 0xff000000) | (c[0] << 16) | (c[1] << 8) | c[2];
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
