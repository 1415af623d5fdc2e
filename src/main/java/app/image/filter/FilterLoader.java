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

import app.filter.core.Filter;
import app.filter.core.ImageFilter;

import app.effect2.LutLoader;

/**
 * 滤镜工具类
 */
public class FilterLoader {

    public static Filter loadLut(Context context, String realPath) {
        Filter filter = new Filter();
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

    public static Filter createFilter(Context context, Class<? extends ImageFilter> type) {
        Filter filter = new Filter();
        try {
            ImageFilter textureFilter = type.newInstance();
            filter = textureFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static Filter createImageFilter(Context context, Class<? extends ImageFilter> type, String realPath) {
        Filter filter = new Filter();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            ImageFilter textureFilter = type.newInstance();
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

    public static Filter loadLutNoPrefix(Context context, String realPath) {
        Filter filter = new Filter();
        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream inputStream = assetManager.open(realPath);
            LutLoader lutFilter = new LutLoader();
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
    public static Filter createImageFilterFromAsset(Context context, String realPath, Class<? extends ImageFilter> type) {
        Filter filter = new Filter();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            ImageFilter textureFilter = type.newInstance();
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

    public static Filter createLocalBlurFilter(Context context, String realPath, PointF center, float top, float bottom, Class<? extends ImageFilter> type) {
        Bitmap bitmap = null;
        try {
            AssetManager assetManager = context.getResources().getAssets();

            String bitmapPath = realPath;
            InputStream inputStream = assetManager.open(bitmapPath);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (type == TiltShiftFilter.class) {
            try {
                TiltShiftFilter textureFilter = new TiltShiftFilter(center, top, bottom);
                textureFilter.setBitmap(bitmap);
                return textureFilter;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else if (type == RadialBlurFilter.class) {
            RadialBlurFilter textureFilter = new RadialBlurFilter(center, top, bottom);
            textureFilter.setBitmap(bitmap);
            return textureFilter;
        }
        return new Filter();
    }

}
