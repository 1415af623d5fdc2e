package beauty;

import android.content.Context;
import android.opengl.GLES20;

import app.filter.BaseFilter;

/**
 * Watercolour wash: the picture averaged over 3x3 neighbours `spread` pixels apart, snapped to
 * `levels` tones, and multiplied by the drawable texture with weight `amount`.
 */
public class BeautyFilter extends BaseFilter {
    private static final String SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform sampler2D u_Texture1;\n" +
            "uniform vec2 u_Offset;\n" +
            "uniform float u_Levels;\n" +
            "uniform float u_Amount;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "   vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
            "   vec3 sum = vec3(0.0);\n" +
            "   for (int i = -1; i <= 1; i++) {\n" +
            "      for (int j = -1; j <= 1; j++) {\n" +
            "         sum += texture2D(u_Texture0, v_TexCoord + vec2(float(i), float(j)) * u_Offset).rgb;\n" +
            "      }\n" +
            "   }\n" +
            "   vec3 q = floor(sum / 9.0 * u_Levels + 0.5) / u_Levels;\n" +
            "   vec3 t = texture2D(u_Texture1, v_TexCoord).rgb;\n" +
            "   gl_FragColor = vec4(mix(q, q * t, u_Amount), c.a);\n" +
            "}\n";

    private final float spread;
    private final float levels;
    private final float amount;
    private int offsetHandle;
    private int levelsHandle;
    private int amountHandle;

    public BeautyFilter(Context context, int resId, float spread, float levels, float amount) {
        super(context, resId);
        this.spread = spread;
        this.levels = levels;
        this.amount = amount;
    }

    @Override
    public String getFragmentShader() {
        return SHADER;
    }

    @Override
    protected void onInit() {
        super.onInit();
        offsetHandle = GLES20.glGetUniformLocation(programId, "u_Offset");
        levelsHandle = GLES20.glGetUniformLocation(programId, "u_Levels");
        amountHandle = GLES20.glGetUniformLocation(programId, "u_Amount");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform2f(offsetHandle, spread / Math.max(1, getWidth()), spread / Math.max(1, getHeight()));
        GLES20.glUniform1f(levelsHandle, levels);
        GLES20.glUniform1f(amountHandle, amount);
    }
}
