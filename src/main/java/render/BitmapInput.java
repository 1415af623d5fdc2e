/*
 * Uploads a vertically flipped copy of the bitmap once and sizes the stage from the bitmap on
 * every process. setBitmap and release drop the texture, so the next process uploads again.
 */
package render;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import app.gl.TextureLoader;

/**
 * The picture that enters a filter graph: uploaded upright in GL terms, then handed to the linked
 * stages. Runs on the thread that holds the GL context.
 */
public class BitmapInput extends RenderState {
    private Bitmap bitmap;
    private int textureId;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Once a texture exists, this issues a GL delete, so it must then run on the GL thread.
        release();
    }

    public void process() {
        if (bitmap == null) {
            return;
        }
        if (textureId == 0) {
            Matrix flip = new Matrix();
            // Bitmap rows run top down, but the first uploaded row lands at t = 0; flipping puts
            // the top at t = 1.
            flip.preScale(1f, -1f);
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, false);
            textureId = TextureLoader.loadTexture(upright);
            upright.recycle();
        }
        setWidth(bitmap.getWidth());
        setHeight(bitmap.getHeight());
        deliver(textureId, true);
    }

    @Override
    public void release() {
        super.release();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }
}
