/*
 * Renders a GPUImage filter onto a bitmap offscreen and returns the result as a new bitmap.
 * applyFilter is the entry point and always asks applyFilterInternal to destroy the filter
 * afterwards. prepareFilter sets the texture orientation of two-input filters to match the
 * renderer, and recycleBitmaps frees the texture bitmaps those filters hold.
 */
package app.image.filter;

import android.graphics.Bitmap;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class FilterUtil {
    public static Bitmap applyFilterInternal(Bitmap bitmap, GPUImageFilter filter, boolean enableRecycle) {
        // Null or recycled input is returned as is, so callers can get back the very bitmap they
        // passed in.
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap newBitmap = null;
        GPUImageRenderer renderer = null;
        PixelBuffer buffer = null;
        try {
            prepareFilter(filter);
            // Only direct children of a group are prepared; for a group nested inside a group,
            // prepareFilter does nothing, and its own children keep their rotation.
            if (filter instanceof GPUImageFilterGroup) {
                final List<GPUImageFilter> filters = ((GPUImageFilterGroup) filter).getFilters();  // get all child filters
                for (int i = 0; i < filters.size(); i++) {                // and prepare each of them
                    prepareFilter(filters.get(i));
                }
            }
            renderer = new GPUImageRenderer(filter);
            renderer.setImageBitmap(bitmap, false);
            // flipVertical true here matches the call in prepareFilter, so a two-input filter's
            // second texture lines up with the image.
            renderer.setRotation(Rotation.NORMAL, false, true);

            // The offscreen buffer takes the source's width and height, so the returned bitmap has
            // the same size.
            buffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
            buffer.setRenderer(renderer);     //使用Gl进行绘制
            newBitmap = buffer.getBitmap();

            renderer.deleteImage();
            buffer.destroy();
            if (enableRecycle) {
                filter.destroy();
            }
        } catch (Exception ex) {
            if (enableRecycle) {
                try {
                    filter.destroy();
                } catch (Throwable t1) {
                }
            }
            return bitmap;
        } catch (Throwable th) {
            if (enableRecycle) {
                try {
                    filter.destroy();
                } catch (Throwable t2) {
                }
            }
            return null;
        }
        return newBitmap;
    }

    public static void prepareFilter(GPUImageFilter filter) {
        if (filter instanceof GPUImageTwoInputFilter) {
            ((GPUImageTwoInputFilter) filter).setRotation(Rotation.NORMAL, false, true);
        }
    }

    public static void recycleBitmaps(GPUImageFilter filter){
        Bitmap src;

        // The walk over a group stops at the first two-input child whose bitmap is null or already
        // recycled, leaving the children after it untouched.
        if (filter instanceof GPUImageFilterGroup) {
            List<GPUImageFilter> filters = ((GPUImageFilterGroup) filter).getFilters();
            for(GPUImageFilter f : filters){
                if(f instanceof GPUImageTwoInputFilter){
                    src = ((GPUImageTwoInputFilter) f).getBitmap();
                    if(src != null && !src.isRecycled()) {
                        src.recycle();
                    }else{
                        return;
                    }
                }
            }
        }else if(filter instanceof GPUImageTwoInputFilter){
            src = ((GPUImageTwoInputFilter) filter).getBitmap();
            if(src != null && !src.isRecycled()) {
                src.recycle();
            }
        }
    }

    public static Bitmap applyFilter(Bitmap bitmap, GPUImageFilter filter) {
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }else {
            return applyFilterInternal(bitmap, filter, true);
        }
    }
}
