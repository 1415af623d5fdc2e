/*
 * Rejects null, recycled or empty bitmaps and shrinks anything wider than maxWidth with its aspect
 * ratio kept; otherwise it copies the bitmap as ARGB_8888. A maxWidth of zero or less turns
 * scaling off.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;

/** Prepares a picture for an editing screen: a mutable copy no wider than the given width. */
public class BitmapLoader {
    public BitmapLoader(Context context) {
    }

    /** Returns null when there is no usable picture. */
    public Bitmap load(Bitmap bitmap, int maxWidth) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            // For example, 4000x3000 at 1000 gives a height of 750, and max keeps a 10000x3 strip
            // at height 1.
            int height = Math.max(1, Math.round(bitmap.getHeight() * (float) maxWidth / bitmap.getWidth()));
            return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
