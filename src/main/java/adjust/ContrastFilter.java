/*
 * Adjusts contrast, brightness and saturation in one fragment pass. Each channel is scaled about
 * 0.5 by the contrast factor, then shifted by the brightness offset. It is then blended with its
 * own weighted grey by saturation and clamped to 0..1, and alpha is kept. The Java side stores the
 * three shader factors and converts them to and from slider values in setParam and getParam. It
 * resolves their uniform handles in onInit and uploads them on every applyUniforms, so
 * applyUniforms relies on onInit having run first.
 */
package adjust;

import android.opengl.GLES20;

import filter2.FilterKeys;
import filtercore.ImageFilter;

/**
 * Contrast about mid grey, with brightness and saturation. CONTRAST, BRIGHTNESS and SATURATION
 * read and set them on the slider scale of ColorAdjustFilter.
 */
public class ContrastFilter extends ImageFilter {
    /**
     * In mix, saturation 0 gives pure grey and 1 gives the adjusted colour; values above 1
     * extrapolate away from grey before the clamp.
     */
    private static final String SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform float u_Contrast;\n" +
            "uniform float u_Brightness;\n" +
            "uniform float u_Saturation;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "   vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
            "   vec3 rgb = (c.rgb - 0.5) * u_Contrast + 0.5 + u_Brightness;\n" +
            "   vec3 grey = vec3(dot(rgb, vec3(0.299, 0.587, 0.114)));\n" +
            "   gl_FragColor = vec4(clamp(mix(grey, rgb, u_Saturation), 0.0, 1.0), c.a);\n" +
            "}\n";

    /**
     * This is a shader factor, where 1 leaves contrast unchanged; the constructor sets it
     * directly, not on the slider scale.
     */
    private float contrast;
    private float brightness = 0f;
    private float saturation = 1f;
    private int contrastHandle;
    private int brightnessHandle;
    private int saturationHandle;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public float getParam(String key) {
        if (key.equals(FilterKeys.BRIGHTNESS)) {
            // This is the inverse of setParam: brightness 0 reads back as slider 10, and slider
            // 0..20 spans offsets -0.3..0.3.
            return (brightness + 0.3f) / 0.03f;
        } else if (key.equals(FilterKeys.SATURATION)) {
            return saturation / 0.1f;
        } else if (key.equals(FilterKeys.CONTRAST)) {
            // Contrast 1 reads back as about 6.67, since (1 - 0.5) / 0.075 = 6.666.
            return (contrast - 0.5f) / 0.075f;
        }
        return 0f;
    }

    @Override
    public void setParam(String key, float value) {
        if (key.equals(FilterKeys.BRIGHTNESS)) {
            brightness = value * 0.03f - 0.3f;
        } else if (key.equals(FilterKeys.SATURATION)) {
            saturation = value * 0.1f;
        } else if (key.equals(FilterKeys.CONTRAST)) {
            contrast = value * 0.075f + 0.5f;
        }
    }

    @Override
    public String getFragmentShader() {
        return SHADER;
    }

    @Override
    protected void onInit() {
        super.onInit();
        contrastHandle = GLES20.glGetUniformLocation(programId, "u_Contrast");
        brightnessHandle = GLES20.glGetUniformLocation(programId, "u_Brightness");
        saturationHandle = GLES20.glGetUniformLocation(programId, "u_Saturation");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(contrastHandle, contrast);
        GLES20.glUniform1f(brightnessHandle, brightness);
        GLES20.glUniform1f(saturationHandle, saturation);
    }
}
