/*
 * Loads a list of image files into bitmaps scaled by a size value, away from the calling thread.
 * The static load builds a loader, attaches the callback and starts it. The worker decodes each
 * path in turn and hands the finished list to the handler created with the loader.
 */
package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import app.graphics.bitmap.BitmapUtils;

// Decodes the given paths on a worker thread and posts the result through the handler.
public class BitmapLoader {

    /**
     * Created when the loader is constructed, so it is bound to that thread's looper; construct
     * the loader on the thread that should receive onLoaded.
     */
    private final Handler handler = new Handler();
    private LoadCallback callback;
    private List<String> paths;
    private Context context;
    private int size;

    public static void load(Context context, List<String> paths, int size, LoadCallback callback) {
        BitmapLoader loader = new BitmapLoader(context, paths, size);
        loader.setCallback(callback);
        loader.start2();
    }

    public BitmapLoader(Context context, List<String> path,int size) {
        this.context = context;
        this.paths = path;
        this.size = size;
    }

    private Bitmap decodeBitmap(String path) {
        if (path != null) {

            Bitmap bitmap = BitmapUtils.decodeScaledFile(path, size);

            return bitmap;
        }
        return null;
    }

    public void start2() {
        Thread thread = new Thread(new LoadTask());
        thread.start();
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public interface LoadCallback {
        void onStart();

        void onLoaded(List<Bitmap> bitmap);

        void onError();
    }

    class LoadTask implements Runnable {

        @Override
        public void run() {
            try {

                // onStart and onError run on the worker thread, unlike onLoaded, which is posted
                // through the handler.
                if (callback != null) {
                    callback.onStart();
                }

                List<Bitmap> lst = new ArrayList<>();

                for (String path : paths) {
                    Bitmap bitmap = decodeBitmap(path);
                    // Null paths, failed decodes and recycled bitmaps are dropped, so the
                    // delivered list can be shorter than paths and its indices need not line up
                    // with them.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        lst.add(bitmap);
                    }
                }
                handler.post(new DeliverTask(lst));
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError();
                }
            }
        }


        class DeliverTask implements Runnable {

            final List bitmaps;

            DeliverTask(List bitmaps) {
                this.bitmaps = bitmaps;
            }

            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoaded(bitmaps);
                }
            }
        }
    }
}
