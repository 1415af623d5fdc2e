/*
 * A fragment-shader filter whose two uniforms are looked up in onInit and recomputed from shift
 * and steps in applyUniforms on every draw.
 */
package tone;

import android.opengl.GLES20;

import filtercore.ImageFilter;

/**
 * Flat cartoon tones: an exposure of shift/10 stops, then each channel snapped to steps*4 levels.
 */
public class ToneFilter extends ImageFilter {
    private static final String SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform float u_Exposure;\n" +
            "uniform float u_Levels;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "   vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
            "   vec3 e = clamp(c.rgb * u_Exposure, 0.0, 1.0);\n" +
            "   gl_FragColor = vec4(floor(e * u_Levels + 0.5) / u_Levels, c.a);\n" +
            "}\n";

    private final float shift;
    private final int steps;
    private int exposureHandle;
    private int levelsHandle;

    public ToneFilter(float shift, int steps) {
        this.shift = shift;
        this.steps = steps;
    }

    @Override
    public String getFragmentShader() {
        return SHADER;
    }

    @Override
    protected void onInit() {
        super.onInit();
        exposureHandle = GLES20.glGetUniformLocation(programId, "u_Exposure");
        levelsHandle = GLES20.glGetUniformLocation(programId, "u_Levels");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        // Exposure is 2 to the power shift/10: shift 10 doubles brightness, -10 halves it and 0
        // keeps it. The shader clamps the result to 0..1.
        GLES20.glUniform1f(exposureHandle, (float) Math.pow(2.0, shift / 10.0));
        // Levels is steps*4 but at least 1, so the shader never divides by zero. With 4 levels, a
        // channel of 0.6 becomes floor(2.9)/4 = 0.5.
        GLES20.glUniform1f(levelsHandle, Math.max(1, steps * 4));
    }
}
