/*
 * Extends TextureFilter with a two-sampler shader. onInit looks up two more uniforms after the
 * base program is built, and applyUniforms sets them from the constructor's values on each draw.
 */
package texture;

import android.content.Context;
import android.opengl.GLES20;

import filter2.TextureFilter;

/**
 * The drawable tiled columns x rows times and multiplied over the picture with weight amount.
 */
public class FabricTextureFilter extends TextureFilter {
    private final int columns;
    private final int rows;
    private final float amount;
    private int tilesHandle;
    private int weightHandle;

    public FabricTextureFilter(Context context, int resId, int columns, int rows, float amount) {
        super(context, resId, 1);
        this.columns = columns;
        this.rows = rows;
        this.amount = amount;
    }

    @Override
    public String getFragmentShader() {
        // fract repeats the overlay: with 4 columns, x = 0.3 becomes 1.2 and samples at 0.2. mix
        // blends toward the multiplied colour, so a channel of 0.8 with texel 0.5 and weight 0.5
        // gives 0.6. Weight 0 leaves the picture unchanged and 1 applies the full multiply.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform vec2 u_Tiles;\n" +
                "uniform float u_Weight;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "   vec3 t = texture2D(u_Texture1, fract(v_TexCoord * u_Tiles)).rgb;\n" +
                "   gl_FragColor = vec4(mix(c.rgb, c.rgb * t, u_Weight), c.a);\n" +
                "}\n";
    }

    @Override
    protected void onInit() {
        super.onInit();
        tilesHandle = GLES20.glGetUniformLocation(programId, "u_Tiles");
        weightHandle = GLES20.glGetUniformLocation(programId, "u_Weight");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        // The int counts are widened to float for the vec2 uniform.
        GLES20.glUniform2f(tilesHandle, columns, rows);
        GLES20.glUniform1f(weightHandle, amount);
    }
}
