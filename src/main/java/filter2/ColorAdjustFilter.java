/*
 * Holds saturation, contrast and brightness on the shader's scale and uploads them as float
 * uniforms each time applyUniforms runs. setParam and getParam convert between an adjustment scale
 * and these shader values with linear maps that invert each other, while the plain setters store
 * shader values unchanged. onInit has to run before applyUniforms so the uniform locations are
 * filled in.
 */
package filter2;

import android.opengl.GLES20;

import filtercore.ImageFilter;
import app.storage.StringDecoderA;

public class ColorAdjustFilter extends ImageFilter {
    /**
     * Defaults read back through getParam as 10 for saturation, about 6.67 for contrast and 10 for
     * brightness.
     */
    private float saturation = 1.0f;
    private int saturationLocation;
    private float contrast = 1.0f;
    private int contrastLocation;
    private float brightness = 0.0f;
    private int brightnessLocation;

    // Converts the stored shader value back to the adjustment scale
    @Override
    public float getParam(String str) {
        float f;
        float f2;
        // Inverts setParam, so brightness 0.0 gives (0.0 + 0.3) / 0.03 = 10; any other key returns
        // 0.
        if (str.equals(FilterKeys.BRIGHTNESS)) {
            f = this.brightness + 0.3f;
            f2 = 0.03f;
        } else if (str.equals(FilterKeys.SATURATION)) {
            f = this.saturation;
            f2 = 0.1f;
        } else if (!str.equals(FilterKeys.CONTRAST)) {
            return 0.0f;
        } else {
            f = this.contrast - 0.5f;
            f2 = 0.075f;
        }
        return f / f2;
    }

    // Converts a value on the adjustment scale to the shader value
    @Override
    public void setParam(String str, float f) {
        // Separate checks, so an unknown key changes nothing; contrast 10 becomes 0.075 * 10 + 0.5
        // = 1.25.
        if (str.equals(FilterKeys.BRIGHTNESS)) {
            this.brightness = (f * 0.03f) - 0.3f;
        }
        if (str.equals(FilterKeys.SATURATION)) {
            this.saturation = f * 0.1f;
        }
        if (str.equals(FilterKeys.CONTRAST)) {
            this.contrast = (0.075f * f) + 0.5f;
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up once and reused by applyUniforms; a name the program lacks gives -1, which
        // glUniform1f ignores.
        this.saturationLocation = GLES20.glGetUniformLocation(this.programId, "u_Saturation");
        this.contrastLocation = GLES20.glGetUniformLocation(this.programId, "u_Contrast");
        this.brightnessLocation = GLES20.glGetUniformLocation(this.programId, "u_Brightness");
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(this.saturationLocation, this.saturation);
        GLES20.glUniform1f(this.contrastLocation, this.contrast);
        GLES20.glUniform1f(this.brightnessLocation, this.brightness);
    }

    public void setSaturation(float f) {
        this.saturation = f;
    }

    public void setContrast(float f) {
        this.contrast = f;
    }

    public void setBrightness(float f) {
        this.brightness = f;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public String getCacheKey() {
        return StringDecoderA.decode("");
    }
}
