/*
 * Builds GPUImage filters from APK assets: colour lookup tables, texture-backed two-input filters
 * made by reflection, and tilt-shift or radial-blur filters. Most methods start from a plain
 * GPUImageFilter and swap in the real filter only once every step succeeds, so a missing asset or
 * failed construction yields that default filter instead of an exception. createLocalBlurFilter
 * departs from this pattern: it can return null, or a filter built with a null bitmap.
 */
package app.image.filter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.IOException;
import java.io.InputStream;

import app.effect2.RadialBlurFilter;
import app.effect2.TiltShiftFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import app.effect2.LutLoader;

/**
 * 滤镜工具类
 */
public class FilterLoader {

    /**
     * realPath is an asset-relative path opened through the AssetManager; on IOException the stack
     * trace is printed and the default filter is returned.
     */
    public static GPUImageFilter loadLut(Context context, String realPath) {
        GPUImageFilter filter = new GPUImageFilter();
        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream inputStream = assetManager.open(realPath);
            LutLoader lut = new LutLoader();
            lut.load(inputStream);
            filter = lut;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filter;
    }

    /**
     * type.newInstance needs an accessible no-argument constructor; any reflection failure is
     * caught and yields the default filter, and no texture bitmap is set.
     */
    public static GPUImageFilter createFilter(Context context, Class<? extends GPUImageTwoInputFilter> type) {
        GPUImageFilter filter = new GPUImageFilter();
        try {
            GPUImageTwoInputFilter textureFilter = type.newInstance();
            filter = textureFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static GPUImageFilter createImageFilter(Context context, Class<? extends GPUImageTwoInputFilter> type, String realPath) {
        GPUImageFilter filter = new GPUImageFilter();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            GPUImageTwoInputFilter textureFilter = type.newInstance();
            String bitmapPath = realPath;
            InputStream inputStream = assetManager.open(bitmapPath);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // decodeStream returns null for data it cannot decode; the early return keeps the
            // default filter rather than a two-input filter with no texture.
            if (bitmap == null) {
                return filter;
            }
            textureFilter.setBitmap(bitmap);
            filter = textureFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static GPUImageFilter loadLutNoPrefix(Context context, String realPath) {
        GPUImageFilter filter = new GPUImageFilter();
        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream inputStream = assetManager.open(realPath);
            LutLoader lutFilter = new LutLoader();
            // Unlike loadLut this uses loadRaw and then resets the prefix before returning.
            lutFilter.loadRaw(inputStream);
            lutFilter.setPrefix("");
            filter = lutFilter;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filter;
    }

    /**
     * 从assert 中生成 对应的滤镜
     */
    public static GPUImageFilter createImageFilterFromAsset(Context context, String realPath, Class<? extends GPUImageTwoInputFilter> type) {
        // Same steps as createImageFilter with the String and Class parameters in the other order;
        // a change to one belongs in both.
        GPUImageFilter filter = new GPUImageFilter();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            GPUImageTwoInputFilter textureFilter = type.newInstance();
            String bitmapPath = realPath;
            InputStream inputStream = assetManager.open(bitmapPath);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                return filter;
            }
            textureFilter.setBitmap(bitmap);
            filter = textureFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static GPUImageFilter createLocalBlurFilter(Context context, String realPath, PointF center, float top, float bottom, Class<? extends GPUImageTwoInputFilter> type) {
        Bitmap bitmap = null;
        try {
            AssetManager assetManager = context.getResources().getAssets();

            String bitmapPath = realPath;
            InputStream inputStream = assetManager.open(bitmapPath);
            // If the asset cannot be opened, bitmap stays null and the code below still builds the
            // filter with it.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Exact class comparison: a subclass of either blur type falls through to the plain
        // GPUImageFilter at the end.
        if (type == TiltShiftFilter.class) {
            try {
                TiltShiftFilter textureFilter = new TiltShiftFilter(center, top, bottom);
                textureFilter.setBitmap(bitmap);
                return textureFilter;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when TiltShiftFilter construction or setBitmap throws; callers get null
            // here, not the default filter.
            return null;
        } else if (type == RadialBlurFilter.class) {
            RadialBlurFilter textureFilter = new RadialBlurFilter(center, top, bottom);
            textureFilter.setBitmap(bitmap);
            return textureFilter;
        }
        return new GPUImageFilter();
    }

}
