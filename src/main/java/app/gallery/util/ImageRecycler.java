/*
 * Accepts null; clearing the drawable drops the view's reference but does not call Bitmap.recycle.
 */
package app.gallery.util;

import android.widget.ImageView;

public class ImageRecycler {
    /** Drops the view's picture so its bitmap can be freed. */
    public static void recycle(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
