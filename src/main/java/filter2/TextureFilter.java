/*
 * Lays a drawable resource over the picture. The resource id goes to the base class, and this
 * class supplies the blend shader and uploads its weight on every draw.
 */
package filter2;

import android.content.Context;
import android.opengl.GLES20;

import app.filter.BaseFilter;

/**
 * Lays the drawable over the picture as a multiplied texture; strength s gives it the weight
 * s/(s+1). Subclasses change how the texture is laid (getFragmentShader, onInit, applyUniforms).
 */
public class TextureFilter extends BaseFilter {
    static final String SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform sampler2D u_Texture1;\n" +
            "uniform float u_Amount;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "   vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
            "   vec3 t = texture2D(u_Texture1, v_TexCoord).rgb;\n" +
            "   gl_FragColor = vec4(mix(c.rgb, c.rgb * t, u_Amount), c.a);\n" +
            "}\n";

    /**
     * Kept as a float, so the weight below is computed in floating point.
     */
    private final float strength;
    private int amountHandle;

    public TextureFilter(Context context, int sourceResourceId, int strength) {
        super(context, sourceResourceId);
        this.strength = strength;
    }

    @Override
    public String getFragmentShader() {
        return SHADER;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Subclasses that replace the shader still run this lookup through super.onInit.
        amountHandle = GLES20.glGetUniformLocation(programId, "u_Amount");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        // With strength 0 the picture is unchanged, 1 gives weight 0.5 and 3 gives 0.75. A
        // positive strength approaches the full product but never reaches it.
        GLES20.glUniform1f(amountHandle, strength / (strength + 1f));
    }
}
