package bitmaputil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers of the cut-out screens: masking a photo with the person mask, fitting to the
 * screen and decoding resources.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Returns a w x h copy of src whose alpha is src's alpha times the mask's alpha, or null when
     * either bitmap is missing.
     */
    public static Bitmap applyMask(Context context, Bitmap src, Bitmap mask, int w, int h) {
        if (src == null || mask == null || w <= 0 || h <= 0) {
            return null;
        }
        if (src.getWidth() != w || src.getHeight() != h) {
            src = Bitmap.createScaledBitmap(src, w, h, true);
        }
        if (mask.getWidth() != w || mask.getHeight() != h) {
            mask = Bitmap.createScaledBitmap(mask, w, h, true);
        }
        int[] pixels = new int[w * h];
        int[] maskPixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        mask.getPixels(maskPixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int alpha = ((pixels[i] >>> 24) * (maskPixels[i] >>> 24)) / 255;
            pixels[i] = (alpha << 24) | (pixels[i] & 0x00FFFFFF);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Scales the bitmap, keeping its aspect ratio, to the largest size that fits in w x h. */
    public static Bitmap scaleToFit(Bitmap bitmap, int w, int h) {
        float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        int newW = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int newH = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, newW, newH, true);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** Decodes the resource and fits it in w x h. */
    public static Bitmap decodeScaledResource(Context context, int resId, int w, int h) {
        Bitmap bitmap = decodeResource(context, resId);
        return bitmap == null ? null : scaleToFit(bitmap, w, h);
    }
}
