/*
 * Process-wide map from integer keys to decoded bitmaps, reached through getInstance. loadBitmap
 * decodes a drawable resource once and returns the stored bitmap on later calls. One reserved key
 * holds a separate current bitmap, which putCurrentBitmap sets and getCurrentBitmap reads.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class BitmapCache {

	private HashMap<Integer, Bitmap> cache;
	private Class type;
	private static BitmapCache instance;
	/**
	 * Fixed key for the current bitmap, kept in the same map as resource ids.
	 */
	private static int currentKey = -17;

	public BitmapCache() {
		if (cache == null) {
			final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			final int cacheSize = maxMemory / 8;
			cache = new HashMap<Integer, Bitmap>();
		}
	}

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	public Bitmap loadBitmap(Context context, int resId, Bitmap.Config inPreferredConfig) {
		Bitmap bitmap = cache.get(resId);
		BitmapFactory.Options options;
		if (bitmap == null) {
			options = new BitmapFactory.Options();
			// Turns off density scaling, so the bitmap keeps the resource's pixel size.
			options.inScaled = false;
			options.inPreferredConfig = inPreferredConfig;
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
			// A failed decode is not cached, so the next call tries again.
			if (bitmap != null) {
				cacheBitmap(resId, bitmap);
			}
		}
		return bitmap;
	}

	private void cacheBitmap(int key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}

	public Bitmap getCurrentBitmap() {
		return cache.get(currentKey);
	}

	public void putCurrentBitmap(Bitmap bitmap) {
		cacheBitmap(currentKey, bitmap);
	}

	public void setType(Class type) {
		this.type = type;
	}
}
