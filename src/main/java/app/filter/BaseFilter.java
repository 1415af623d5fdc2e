/*
 * Records one texture per input and renders only once every input has delivered since the last
 * render. draw finds the sender's position with indexOf, stores its texture and takes the output
 * size from input 0. When all slots are marked, it hands textures[0] to render, and bindTextures
 * then binds slot i to texture unit i and u_Texture{i}. In the drawable form, apply keeps inputs
 * as [source, this] and feeds the uploaded bitmap as input 1 before the source's texture.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import app.bitmap.BitmapCache;
import app.gl.TextureLoader;
import filtercore.ImageFilter;
import render.RenderState;

/**
 * A stage with several inputs: input i is the stage registered at position i (setInput), its
 * texture is bound to u_Texture{i}, and the stage draws once a texture has come from every input.
 * The size is that of input 0. Made with a drawable, it has two inputs: what comes in, and the
 * drawable as a texture.
 */
public class BaseFilter extends ImageFilter {
    protected final List<RenderState> inputs = new ArrayList<>();
    private final int inputCount;
    private final int[] textures;
    private final boolean[] received;
    private int[] textureHandles;
    private Bitmap overlay;
    private int overlayTexture;

    public BaseFilter(int inputs) {
        this.inputCount = inputs;
        this.textures = new int[inputs];
        this.received = new boolean[inputs];
    }

    public BaseFilter(Context context, int resId) {
        this(2);
        // RGB_565 has no alpha, so the drawable is sampled fully opaque.
        overlay = BitmapCache.getInstance().loadBitmap(context, resId, Bitmap.Config.RGB_565);
    }

    public void setInput(RenderState source, int position) {
        // For example, setInput(s, 2) on an empty list adds null at 0 and 1, then s at 2.
        while (inputs.size() <= position) {
            inputs.add(null);
        }
        inputs.set(position, source);
    }

    public void clearInputs() {
        inputs.clear();
        java.util.Arrays.fill(received, false);
    }

    @Override
    public void apply(int textureId, RenderState source, boolean newData) {
        if (overlay != null) {
            // Inputs are rebuilt as [source, this] whenever the source is not input 0, which also
            // drops any half-received frame.
            if (inputs.size() < 2 || !source.equals(inputs.get(0))) {
                clearInputs();
                setInput(source, 0);
                setInput(this, 1);
            }
            // The overlay is uploaded on the first apply; release resets the id to 0 so a later
            // apply uploads it again.
            if (overlayTexture == 0) {
                overlayTexture = TextureLoader.loadTexture(overlay);
            }
            // The overlay arrives first, so the source's texture completes the pair and renders in
            // this same call.
            draw(overlayTexture, this, newData);
        }
        draw(textureId, source, newData);
    }

    public void draw(int textureId, RenderState source, boolean newData) {
        int position = inputs.indexOf(source);
        if (position < 0 || position >= inputCount) {
            return;
        }
        textures[position] = textureId;
        received[position] = true;
        if (position == 0) {
            takeSize(source);
        }
        for (boolean got : received) {
            if (!got) {
                return;
            }
        }
        // The marks are cleared before rendering, so the next frame again waits for every input.
        java.util.Arrays.fill(received, false);
        inputTexture = textures[0];
        render(newData);
    }

    @Override
    protected void onInit() {
        super.onInit();
        textureHandles = new int[inputCount];
        for (int i = 0; i < inputCount; i++) {
            // A name the shader lacks gives location -1, which glUniform1i silently ignores.
            textureHandles[i] = GLES20.glGetUniformLocation(programId, "u_Texture" + i);
        }
    }

    @Override
    protected void bindTextures() {
        for (int i = 0; i < inputCount; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(textureHandles[i], i);
        }
    }

    @Override
    public void release() {
        super.release();
        if (overlayTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{overlayTexture}, 0);
            overlayTexture = 0;
        }
    }
}
