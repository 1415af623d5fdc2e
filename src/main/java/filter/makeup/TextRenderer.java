/*
 * Adds a fixed pseudo-random offset to each colour channel of every pixel. The offset is scaled by
 * the grain value that setParam stores and applyUniforms uploads on each draw.
 */
package filter.makeup;

import android.content.Context;
import android.opengl.GLES20;

import filter2.FilterKeys;
import filtercore.ImageFilter;

/**
 * Output stage of the plain (makeup) effect: paper grain whose strength TEXT_PARAM reads and sets
 * in percent (0 leaves the picture as it is).
 */
public class TextRenderer extends ImageFilter {
    private float grain;
    private int grainHandle;

    public TextRenderer(Context context) {
    }

    @Override
    public float getParam(String key) {
        // TEXT_PARAM equals SIZE, so any route that sets the blur/edge size name also reaches this
        // grain.
        return key.equals(FilterKeys.TEXT_PARAM) ? grain : 0f;
    }

    @Override
    public void setParam(String key, float value) {
        if (key.equals(FilterKeys.TEXT_PARAM)) {
            grain = value;
        }
    }

    @Override
    public String getFragmentShader() {
        // The offset n lies in -0.5..0.5 and is multiplied by grain/100: at grain 20 each channel
        // moves by at most 0.1 and is then clamped to 0..1. It depends only on pixel position, so
        // the pattern stays the same from frame to frame.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_Grain;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "   float n = fract(sin(dot(gl_FragCoord.xy, vec2(12.9898, 78.233))) * 43758.5453) - 0.5;\n" +
                "   gl_FragColor = vec4(clamp(c.rgb + n * u_Grain * 0.01, 0.0, 1.0), c.a);\n" +
                "}\n";
    }

    @Override
    protected void onInit() {
        super.onInit();
        grainHandle = GLES20.glGetUniformLocation(programId, "u_Grain");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(grainHandle, grain);
    }
}
