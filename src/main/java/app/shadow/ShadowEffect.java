/*
 * Blurs a bitmap with separable box blurs: each pass runs horizontally into a second buffer, then
 * vertically back into the first. Three such passes stack into a smoother falloff. Alpha is
 * averaged exactly like the colour channels.
 */
package app.shadow;

import android.graphics.Bitmap;

import app.param.IntParam;
import app.style.BaseEffect;

/** Blurs a picture by intParams[0] pixels (a box blur run three times, close to a Gaussian). */
public class ShadowEffect extends BaseEffect {

    public ShadowEffect() {
        intParams[0] = new IntParam("Radius", "px", 10, 1, 100);
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        if (bitmap == null) return null;
        // The radius is forced to at least 1 even if the parameter was set lower.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), r = Math.max(1, intParams[0].getValue());
        int[] a = new int[w * h], b = new int[w * h];
        bitmap.getPixels(a, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blur(a, b, w, h, r, 1, w);
            // With len and lines swapped and step w, this pass walks columns, so after each pass
            // the result is back in a.
            blur(b, a, h, w, r, w, 1);
        }
        return Bitmap.createBitmap(a, w, h, Bitmap.Config.ARGB_8888);
    }

    /** One box-blur pass (running sums) along lines of length len; step moves along a line, lineStep to the next. */
    private static void blur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long sa = 0, sr = 0, sg = 0, sb = 0;
            int lo = 0, hi = -1;
            for (int i = 0; i < len; i++) {
                // The window is clipped at the edges, so n shrinks there: r = 2 at i = 0 averages
                // indices 0 to 2, giving n = 3.
                int from = Math.max(0, i - r), to = Math.min(len - 1, i + r);
                while (hi < to) {
                    int c = in[base + ++hi * step];
                    sa += c >>> 24; sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff;
                }
                while (lo < from) {
                    int c = in[base + lo++ * step];
                    sa -= c >>> 24; sr -= (c >> 16) & 0xff; sg -= (c >> 8) & 0xff; sb -= c & 0xff;
                }
                int n = to - from + 1;
                // Integer division truncates each channel mean.
                out[base + i * step] = (int) (sa / n) << 24 | (int) (sr / n) << 16 | (int) (sg / n) << 8 | (int) (sb / n);
            }
        }
    }
}
