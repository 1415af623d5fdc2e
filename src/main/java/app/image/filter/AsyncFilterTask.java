/*
 * Runs a GPU filter over a bitmap on a fresh background thread and hands the result back through a
 * Handler. start calls init and then execute; the optional BitmapHandler.handle call runs on the
 * worker thread, and receive runs later on the Handler's thread.
 */
package app.image.filter;

import android.graphics.Bitmap;
import android.os.Handler;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import callback.bitmap.BitmapHandler;
import callback.bitmap.BitmapReceiver;

/**
 * 异步滤镜加载任务
 *
 */
public class AsyncFilterTask {

    private GPUImageFilter filter;

    private Bitmap bitmap;
    private BitmapReceiver callback;

    /**
     * new Handler() binds to the Looper of the thread that builds the task, so start must be
     * called from a thread that has one.
     */
    private final Handler handler = new Handler();

    public static void start(Bitmap bitmap, GPUImageFilter filter, BitmapReceiver callback) {
        AsyncFilterTask asyncFilterTask = new AsyncFilterTask();
        asyncFilterTask.init(bitmap, filter, callback);
        asyncFilterTask.execute();
    }

    public void execute() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // applyFilter destroys the filter afterwards, so the same filter cannot be handed
                // to a second task.
                final Bitmap result = FilterUtil.applyFilter(bitmap, filter);

                if (callback instanceof BitmapHandler) {
                   ((BitmapHandler)callback).handle(result);
                }

                // deliver the result on the handler's thread
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            // Drops the source reference once the result is delivered; with a null
                            // callback nothing is delivered.
                            bitmap = null;
                            callback.receive(result);
                        }
                    }
                });
            }
        }).start();
    }

    public void init(Bitmap bitmap, GPUImageFilter filter, BitmapReceiver callback) {
        this.bitmap = bitmap;
        this.filter = filter;
        this.callback = callback;
    }
}
