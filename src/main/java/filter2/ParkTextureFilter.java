/*
 * Replaces the parent's multiply shader with a tiled soft-light blend. The three values live in
 * fields and are set by name through setParam. They reach the shader through handles looked up in
 * onInit and uploaded in applyUniforms.
 */
package filter2;

import android.content.Context;
import android.opengl.GLES20;

/**
 * The drawable tiled over the picture in soft light: TEXTURE_SCALE tiles per side, TEXTURE_OFFSET
 * shifts the tiles (fraction of a tile), TEXTURE_STRENGTH its weight (0..1).
 */
public class ParkTextureFilter extends TextureFilter {
    private float strength = 0.5f;
    private float scale = 1f;
    private float offset = 0f;
    private int strengthHandle;
    private int scaleHandle;
    private int offsetHandle;

    public ParkTextureFilter(Context context, int resId) {
        // The parent's strength of 1 feeds only u_Amount, which this shader does not declare, so
        // its lookup gives -1 and GL ignores uploads to that location.
        super(context, resId, 1);
    }

    @Override
    public float getParam(String key) {
        if (key.equals(FilterKeys.TEXTURE_STRENGTH)) {
            return strength;
        } else if (key.equals(FilterKeys.TEXTURE_SCALE)) {
            return scale;
        } else if (key.equals(FilterKeys.TEXTURE_OFFSET)) {
            return offset;
        }
        // Unknown keys read as 0, and setParam ignores them.
        return 0f;
    }

    @Override
    public void setParam(String key, float value) {
        if (key.equals(FilterKeys.TEXTURE_STRENGTH)) {
            strength = value;
        } else if (key.equals(FilterKeys.TEXTURE_SCALE)) {
            scale = value;
        } else if (key.equals(FilterKeys.TEXTURE_OFFSET)) {
            offset = value;
        }
    }

    @Override
    public String getFragmentShader() {
        // fract repeats the texture: scale 3 gives three tiles per side, and offset 0.5 shifts
        // them by half a tile. The soft-light term keeps c at t = 0.5, darkens it to c*c at t = 0
        // and lightens it to 2c - c*c at t = 1. u_Strength then mixes from none (0) to full (1).
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform float u_Strength;\n" +
                "uniform float u_Scale;\n" +
                "uniform float u_TexOffset;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "   vec3 t = texture2D(u_Texture1, fract(v_TexCoord * u_Scale + u_TexOffset)).rgb;\n" +
                "   vec3 soft = (1.0 - 2.0 * t) * c.rgb * c.rgb + 2.0 * t * c.rgb;\n" +
                "   gl_FragColor = vec4(mix(c.rgb, soft, u_Strength), c.a);\n" +
                "}\n";
    }

    @Override
    protected void onInit() {
        super.onInit();
        strengthHandle = GLES20.glGetUniformLocation(programId, "u_Strength");
        scaleHandle = GLES20.glGetUniformLocation(programId, "u_Scale");
        offsetHandle = GLES20.glGetUniformLocation(programId, "u_TexOffset");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(strengthHandle, strength);
        GLES20.glUniform1f(scaleHandle, scale);
        GLES20.glUniform1f(offsetHandle, offset);
    }
}
