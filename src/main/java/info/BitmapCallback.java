/*
 * FilterItem calls this with the kept thumbnail at once, or when rendering ends.
 */
package info;

import android.graphics.Bitmap;

/**
 * Receives a filter entry's thumbnail once it is rendered.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
