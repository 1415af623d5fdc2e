package boost;

import android.opengl.GLES20;

import filtercore.ImageFilter;

/**
 * Livelier colours: contrast raised by 5% per level, saturation multiplied by saturation.
 */
public class ColorBoostFilter extends ImageFilter {
    private final int level;
    private final float saturation;
    private int contrastHandle;
    private int saturationHandle;

    public ColorBoostFilter(int level, float saturation) {
        this.level = level;
        this.saturation = saturation;
    }

    @Override
    public String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_Contrast;\n" +
                "uniform float u_Saturation;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "   vec3 rgb = (c.rgb - 0.5) * u_Contrast + 0.5;\n" +
                "   vec3 grey = vec3(dot(rgb, vec3(0.299, 0.587, 0.114)));\n" +
                "   gl_FragColor = vec4(clamp(mix(grey, rgb, u_Saturation), 0.0, 1.0), c.a);\n" +
                "}\n";
    }

    @Override
    protected void onInit() {
        super.onInit();
        contrastHandle = GLES20.glGetUniformLocation(programId, "u_Contrast");
        saturationHandle = GLES20.glGetUniformLocation(programId, "u_Saturation");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(contrastHandle, 1f + level * 0.05f);
        GLES20.glUniform1f(saturationHandle, saturation);
    }
}
