/*
 * The framebuffer and its texture are created lazily on the first render, then again after a size
 * change or a release. Every GL call here must therefore run on the thread that holds the GL
 * context. The name chains only forward to one another and end at the pass-through shader or at
 * setters that store nothing.
 */
package filtercore;

import android.opengl.GLES20;

import render.RenderState;
import render.offscreen.FrameStage;

/**
 * A single-input stage of the filter graph: draws its input texture through its fragment shader
 * into its own framebuffer and hands the result to the stages linked after it.
 * The files name the fragment-shader source getFragmentShader, getCacheKey, getSource, getLabel
 * or getText, and a tunable value getParam/getFloat/getValue with setParam/setFloat/setValue:
 * each chain below reaches the one a subclass overrides.
 */
public class ImageFilter extends RenderState implements FrameStage {
    protected int[] frameBuffer;
    protected int[] outputTexture;
    private boolean sizeChanged = true;

    /**
     * When several links are overridden, the one nearest this method wins: overriding both
     * getLabel and getText yields getLabel's source.
     */
    @Override
    public String getFragmentShader() {
        return getCacheKey();
    }

    public String getCacheKey() {
        return getSource();
    }

    public String getSource() {
        return getLabel();
    }

    public String getLabel() {
        return getText();
    }

    public String getText() {
        return PASS_THROUGH_SHADER;
    }

    /**
     * Default for filters without tunable values: every key reads as 0, and setParam ignores it.
     */
    public float getParam(String key) {
        return 0f;
    }

    public void setParam(String key, float value) {
    }

    public float getValue(String key) {
        return getParam(key);
    }

    public void setValue(String key, float value) {
        setParam(key, value);
    }

    public float getFloat(String key) {
        return getValue(key);
    }

    public void setFloat(String key, float value) {
        setValue(key, value);
    }

    /**
     * All the array setters end here, where nothing is stored unless a subclass overrides one of
     * them.
     */
    public void setParams(String key, float[] values) {
    }

    public void setParamArray(String key, float[] values) {
        setParams(key, values);
    }

    public void setFloatArray(String key, float[] values) {
        setParamArray(key, values);
    }

    public void setArrayParam(String key, float[] values) {
        setFloatArray(key, values);
    }

    public void setParamValues(String key, float[] values) {
        setArrayParam(key, values);
    }

    public void setValues(String key, float[] values) {
        setParamValues(key, values);
    }

    public void setFloats(String key, float[] values) {
        setValues(key, values);
    }

    @Override
    public void apply(int textureId, RenderState source, boolean newData) {
        inputTexture = textureId;
        // The size is taken first so that render allocates a framebuffer matching the new input.
        takeSize(source);
        render(newData);
    }

    protected void takeSize(RenderState source) {
        // Only a real change marks the framebuffer stale: 720x1280 followed by 1080x1920
        // reallocates once, and further 1080x1920 frames reuse it.
        if (source.getWidth() != getWidth() || source.getHeight() != getHeight()) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
            onSizeChanged();
        }
    }

    @Override
    protected void onSizeChanged() {
        sizeChanged = true;
    }

    /** Draws into the own framebuffer, then passes the output texture on. */
    protected void render(boolean newData) {
        if (frameBuffer == null || sizeChanged) {
            allocateFrameBuffer();
            sizeChanged = false;
        }
        // Unbinding to 0 after the draw keeps later drawing, including the next stage's, out of
        // this framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        drawFrame();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        deliver(outputTexture[0], newData);
    }

    private void allocateFrameBuffer() {
        // The old objects are deleted first, so repeated size changes leave no framebuffers or
        // textures behind.
        deleteFrameBuffer();
        frameBuffer = new int[1];
        outputTexture = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenTextures(1, outputTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture[0]);
        // A null pixel pointer only reserves an RGBA texture of the current size for the
        // framebuffer to draw into.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, getWidth(), getHeight(), 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // GLES 2.0 samples non-power-of-two textures only with CLAMP_TO_EDGE wrapping and no
        // mipmaps, which these settings provide.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, outputTexture[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void deleteFrameBuffer() {
        if (frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            // Setting the arrays to null is what makes the next render reallocate.
            frameBuffer = null;
        }
        if (outputTexture != null) {
            GLES20.glDeleteTextures(1, outputTexture, 0);
            outputTexture = null;
        }
    }

    @Override
    public void release() {
        super.release();
        deleteFrameBuffer();
        // Marked so that a render after release starts with a fresh framebuffer of the current
        // size.
        sizeChanged = true;
    }
}
