/*
 * A one-uniform fragment-shader filter: onInit looks up u_Threshold once the base program exists,
 * and applyUniforms sends the constructor's threshold on each draw.
 */
package shade;

import android.opengl.GLES20;

import filtercore.ImageFilter;

/**
 * Comic shading: where the luminance is below the threshold, diagonal ink lines 2 of every 6
 * pixels darken the picture.
 */
public class ShadeFilter extends ImageFilter {
    /**
     * Luminance uses the Rec. 601 weights. gl_FragCoord sits at pixel centres, so the sum 1.0 at
     * (0.5, 0.5) falls on a line and the sum 2.0 at (1.5, 0.5) does not. A pixel of luminance 0.2
     * on a line, under a threshold of 0.4, keeps 30% of its colour.
     */
    private static final String SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform float u_Threshold;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "   vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
            "   float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n" +
            "   bool line = mod(gl_FragCoord.x + gl_FragCoord.y, 6.0) < 2.0;\n" +
            "   gl_FragColor = vec4(l < u_Threshold && line ? c.rgb * 0.3 : c.rgb, c.a);\n" +
            "}\n";

    private final float threshold;
    private int thresholdHandle;

    public ShadeFilter(float threshold) {
        this.threshold = threshold;
    }

    @Override
    public String getFragmentShader() {
        return SHADER;
    }

    @Override
    protected void onInit() {
        super.onInit();
        thresholdHandle = GLES20.glGetUniformLocation(programId, "u_Threshold");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(thresholdHandle, threshold);
    }
}
