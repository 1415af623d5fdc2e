/*
 * Feeds a fixed bitmap, loaded through the shared cache at construction, into a two-input filter
 * alongside the incoming image. apply rewires the inputs when the incoming source changes and
 * uploads the bitmap to a GL texture on first use. It then passes that texture and the incoming
 * texture to the base filter. release deletes the texture, so a later apply uploads it again.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import app.bitmap.BitmapCache;

import app.filter.BaseFilter;

import render.RenderState;

import app.gl.TextureLoader;

import app.storage.StringDecoderA;

/**
 * Bitmap is applied as a texture. It is fed into the second input of the filter.
 */
public class SketchTextureFilter extends BaseFilter {
    private int textureId;
    private Bitmap bitmap;

    public SketchTextureFilter(Context context, int resId) {
        super(2);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        bitmap = BitmapCache.getInstance().loadBitmap(context,
                resId,
                Bitmap.Config.RGB_565);
    }

    @Override
    public void apply(int textureId, RenderState t, boolean isLocked) {
        // Rewiring happens only when fewer than two inputs are set or slot 0 holds a different
        // source; slot 1 is always this filter, which supplies the bitmap texture.
        if (this.inputs.size() < 2 || !t.equals(this.inputs.get(0))) {
            this.clearInputs();
            this.setInput(t, 0);
            this.setInput(this, 1);
        }

        // Zero marks the bitmap as not yet uploaded; it holds at construction and again after
        // release.
        if (this.textureId == 0) {
            this.textureId = TextureLoader.loadTexture(bitmap);
        }
        // The bitmap texture is applied under this filter first, then the incoming texture under
        // its source t.
        super.apply(this.textureId, this, isLocked);
        super.apply(textureId, t, isLocked);
    }

    @Override
    public void release() {
        super.release();

        if (textureId != 0) {
            int[] textures = new int[1];
            textures[0] = textureId;
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = 0;
        }
    }

    @Override
    public String getCacheKey() {
        return StringDecoderA.decode("");
    }
}
