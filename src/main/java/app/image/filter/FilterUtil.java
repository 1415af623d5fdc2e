package app.image.filter;

import android.graphics.Bitmap;

import java.util.List;

import app.filter.core.Filter;
import app.filter.core.FilterGroup;
import app.filter.core.ImageFilter;

import app.gl.GlFrameBuffer;
import app.gl.RenderMode;
import app.gl.renderer.GlRenderer;

public class FilterUtil {
    public static Bitmap applyFilterInternal(Bitmap bitmap, Filter filter, boolean enableRecycle) {
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap newBitmap = null;
        GlRenderer renderer = null;
        GlFrameBuffer buffer = null;
        try {
            prepareFilter(filter);
            if (filter instanceof FilterGroup) {
                final List<Filter> filters = ((FilterGroup) filter).getFilters();  // get all child filters
                for (int i = 0; i < filters.size(); i++) {                // and prepare each of them
                    prepareFilter(filters.get(i));
                }
            }
            renderer = new GlRenderer(filter);
            renderer.setImageBitmap(bitmap, false);
            renderer.setRotation(RenderMode.NORMAL, false, true);

            buffer = new GlFrameBuffer(bitmap.getWidth(), bitmap.getHeight());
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

    public static void prepareFilter(Filter filter) {
        if (filter instanceof ImageFilter) {
            ((ImageFilter) filter).setRotation(RenderMode.NORMAL, false, true);
        }
    }

    public static void recycleBitmaps(Filter filter){
        Bitmap src;

        if (filter instanceof FilterGroup) {
            List<Filter> filters = ((FilterGroup) filter).getFilters();
            for(Filter f : filters){
                if(f instanceof ImageFilter){
                    src = ((ImageFilter) f).getBitmap();
                    if(src != null && !src.isRecycled()) {
                        src.recycle();
                    }else{
                        return;
                    }
                }
            }
        }else if(filter instanceof ImageFilter){
            src = ((ImageFilter) filter).getBitmap();
            if(src != null && !src.isRecycled()) {
                src.recycle();
            }
        }
    }

    public static Bitmap applyFilter(Bitmap bitmap, Filter filter) {
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }else {
            return applyFilterInternal(bitmap, filter, true);
        }
    }
}
