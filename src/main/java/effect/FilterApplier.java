/*
 * createFilter turns a FilterType into a GPUImage filter according to the prefix of its
 * lower-cased name, and applyFilter hands that filter and the bitmap to AsyncFilterTask. Each
 * prefix has its own asset folder and its own loader.
 */
package effect;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Locale;

import app.image.filter.AsyncFilterTask;
import app.image.filter.FilterLoader;
import app.image.filter.FilterType;
import callback.bitmap.BitmapReceiver;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * Renders a filter-bar type over a bitmap off the calling thread; the receiver gets the result on
 * the calling thread. LOOKUP_nn, TONE_xx and PIXEL_Pn read their lookup table from
 * assets/filter/{lookup,tone,pixel}/<type in lower case>.png; other types pass the picture through.
 */
public class FilterApplier {

    public static void applyFilter(Context context, Bitmap bitmap, FilterType type, BitmapReceiver receiver) {
        AsyncFilterTask.start(bitmap, createFilter(context, type), receiver);
    }

    public static GPUImageFilter createFilter(Context context, FilterType type) {
        String name = type.name().toLowerCase(Locale.US);
        if (name.startsWith("lookup_")) {
            return FilterLoader.createImageFilterFromAsset(context, "filter/lookup/" + name + ".png", GPUImageLookupFilter.class);
        } else if (name.startsWith("tone_")) {
            return FilterLoader.loadLut(context, "filter/tone/" + name + ".png");
        } else if (name.startsWith("pixel_")) {
            return FilterLoader.loadLutNoPrefix(context, "filter/pixel/" + name + ".png");
        }
        // A plain GPUImageFilter draws its input unchanged.
        return new GPUImageFilter();
    }
}
