/*
 * Draws an incoming frame through a two-input BaseFilter together with a texture made from a
 * bitmap resource. The constructor loads that bitmap through BitmapCache in RGB_565 format. On
 * first use, draw uploads the bitmap as a GL texture, sets the inputs, then calls the parent draw
 * for the overlay texture and afterwards for the frame. release deletes the texture so a later
 * draw uploads it again, and getCacheKey builds a key string that includes strength.
 */
package filter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.bitmap.BitmapCache;
import app.filter.BaseFilter;
import app.gl.TextureLoader;
import render.RenderState;
import app.storage.StringDecoderB;
import app.storage.StringDecoderC;

public class LutFilter extends BaseFilter {
    private Bitmap overlayBitmap;
    /**
     * Passed as an int to the constructor; within this class only getCacheKey reads it.
     */
    float strength;
    private int textureId;

    public LutFilter(Context context, int sourceResourceId, int strength) {
        super(2);
        overlayBitmap = BitmapCache.getInstance().loadBitmap(context, sourceResourceId, Bitmap.Config.RGB_565);
        this.strength = strength;
    }

    @Override
    public void draw(int textureId, RenderState renderState , boolean isLinearSampling) {
        // Input 0 is the incoming frame, input 1 is this filter's overlay texture
        if (this.inputs.size() < 2 || !renderState.equals(this.inputs.get(0))) {
            clearInputs();
            setInput(renderState,0);
            setInput(this, 1);
        }
        // Zero means not yet uploaded or already released, so the upload happens inside draw.
        if (this.textureId == 0) {
            this.textureId = TextureLoader.loadTexture(this.overlayBitmap);
        }
        super.draw(this.textureId, this, isLinearSampling);
        super.draw(textureId, renderState, isLinearSampling);
    }

    @Override
    public void release() {
        super.release();
        int i = this.textureId;
        if (i != 0) {
            GLES20.glDeleteTextures(1, new int[]{i}, 0);
            this.textureId = 0;
        }
    }

    @Override
    public String getCacheKey() {
        // The key puts strength once among decoded fragments, followed by five fixed 1 values.
        StringBuilder sb = new StringBuilder();
        sb.insert(0, StringDecoderB.decode(""));
        sb.append(this.strength);
        sb.append(StringDecoderC.decode(""));
        sb.append(StringDecoderB.decode(""));
        sb.append(StringDecoderC.decode(""));
        sb.append(StringDecoderB.decode(""));
        sb.append(1);
        sb.append(StringDecoderC.decode(""));
        sb.append(StringDecoderB.decode(""));
        sb.append(1);
        sb.append(StringDecoderC.decode(""));
        sb.append(StringDecoderB.decode(""));
        sb.append(1);
        sb.append(StringDecoderC.decode(""));
        sb.append(StringDecoderB.decode(""));
        sb.append(1);
        sb.append(StringDecoderC.decode(""));
        sb.append(StringDecoderB.decode(""));
        sb.append(1);
        sb.append(StringDecoderC.decode(""));
        return sb.toString();
    }
}
