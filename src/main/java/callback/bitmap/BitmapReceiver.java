/*
 * Callback contract with one method that accepts a single Bitmap.
 */
package callback.bitmap;

import android.graphics.Bitmap;

public interface BitmapReceiver {
    void receive(Bitmap bitmap);
}
