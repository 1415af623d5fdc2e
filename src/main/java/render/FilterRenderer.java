/*
 * render builds a renderer whose input, filter and output stages drive one PixelBuffer draw, then
 * returns what the output callback stored. onDrawFrame links input to filter to output, pushes the
 * picture through and captures it. release then unlinks and frees every stage while the off-screen
 * context still exists.
 */
package render;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import filtercore.ImageFilter;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import render.offscreen.OffscreenFilter;

/**
 * Runs a filter graph over a bitmap in an off-screen GL context on the calling thread:
 * BitmapInput -> filter -> OffscreenFilter, whose capture is the result.
 */
public class FilterRenderer implements GLSurfaceView.Renderer {
    private final BitmapInput input = new BitmapInput();
    private final ImageFilter filter;
    private final OffscreenFilter output;
    private Bitmap result;

    private FilterRenderer(Bitmap bitmap, ImageFilter filter) {
        this.filter = filter;
        this.output = new OffscreenFilter(new OffscreenFilter.Callback() {
            @Override
            public void deliver(Bitmap bitmap) {
                result = bitmap;
            }
        });
        input.setBitmap(bitmap);
    }

    public static Bitmap render(Bitmap bitmap, ImageFilter filter) {
        FilterRenderer renderer = new FilterRenderer(bitmap, filter);
        PixelBuffer buffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
        try {
            buffer.setRenderer(renderer);
            // The bitmap that getBitmap reads back is discarded; the result is the one delivered
            // to the output callback, or null if it never fired.
            buffer.getBitmap();
        } finally {
            renderer.release();
            // destroy comes after release so that the GL deletes run before the context is gone.
            buffer.destroy();
        }
        return renderer.result;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Links are made here, inside the draw, where the off-screen context is current.
        input.addTarget(filter);
        filter.addTarget(output);
        input.process();
        output.capture();
    }

    private void release() {
        input.removeTarget(filter);
        filter.removeTarget(output);
        input.release();
        filter.release();
        output.release();
    }
}
