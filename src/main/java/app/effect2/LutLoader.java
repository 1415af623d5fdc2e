/*
 * Feeds a decoded lookup-table bitmap to GPUImage's lookup filter. loadRaw turns density scaling
 * off and asks for ARGB_8888 so every table cell keeps its stored pixel value, while load keeps
 * the decoder's defaults. A stream that cannot be decoded yields null, which is passed to
 * setBitmap as it is.
 */
package app.effect2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * A colour lookup filter whose 8x8-tile lookup table is read from a stream. load decodes the
 * table as the device density would scale it; loadRaw keeps its pixels as stored.
 */
public class LutLoader extends GPUImageLookupFilter {
    private String prefix = "lut_";

    public void load(InputStream inputStream) {
        setBitmap(BitmapFactory.decodeStream(inputStream));
    }

    public void loadRaw(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        setBitmap(BitmapFactory.decodeStream(inputStream, null, options));
    }

    /** Name prefix of the table; "" for a table loaded without one. */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
