package blur;

import android.content.Context;
import android.opengl.GLES20;

import filter2.FilterKeys;
import filtercore.ImageFilter;

/**
 * 3x3 neighbourhood stage in two forms. (passes, factor, step): edge-preserving smoothing, the
 * neighbours `passes` pixels away weighted down by their colour distance times factor*step.
 * (context, width, size): outline stage, darkening by the Sobel edge of the luminance measured
 * `width` pixels apart, scaled by size/10. SIZE reads and sets factor or size.
 * The files also call it EdgeFilter, MaskFilter, VignetteFilter and DisplayFilter.
 */
public class BlurFilter extends ImageFilter {
    private static final String SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform vec2 u_Offset;\n" +
            "uniform float u_Smooth;\n" +
            "uniform float u_Edge;\n" +
            "varying vec2 v_TexCoord;\n" +
            "float lum(vec3 c){ return dot(c, vec3(0.299, 0.587, 0.114)); }\n" +
            "void main(){\n" +
            "   vec4 center = texture2D(u_Texture0, v_TexCoord);\n" +
            "   vec3 sum = vec3(0.0); float total = 0.0; float gx = 0.0; float gy = 0.0;\n" +
            "   for (int i = -1; i <= 1; i++) {\n" +
            "      for (int j = -1; j <= 1; j++) {\n" +
            "         vec3 c = texture2D(u_Texture0, v_TexCoord + vec2(float(i), float(j)) * u_Offset).rgb;\n" +
            "         float g = (i == 0 ? 2.0 : 1.0) * (j == 0 ? 2.0 : 1.0);\n" +
            "         float w = g * max(0.0, 1.0 - distance(c, center.rgb) * u_Smooth);\n" +
            "         sum += c * w; total += w;\n" +
            "         float l = lum(c);\n" +
            "         gx += float(i) * (j == 0 ? 2.0 : 1.0) * l;\n" +
            "         gy += float(j) * (i == 0 ? 2.0 : 1.0) * l;\n" +
            "      }\n" +
            "   }\n" +
            "   vec3 color = u_Smooth > 0.0 ? sum / total : center.rgb;\n" +
            "   float line = clamp(length(vec2(gx, gy)) * u_Edge * 0.1, 0.0, 1.0);\n" +
            "   gl_FragColor = vec4(color * (1.0 - line), center.a);\n" +
            "}\n";

    private final boolean outline;
    private final float distance;
    private float size;
    private final float step;
    private int offsetHandle;
    private int smoothHandle;
    private int edgeHandle;

    public BlurFilter(int passes, float factor, float step) {
        this.outline = false;
        this.distance = passes;
        this.size = factor;
        this.step = step;
    }

    public BlurFilter(Context context, float width, float size) {
        this.outline = true;
        this.distance = width;
        this.size = size;
        this.step = 1f;
    }

    @Override
    public String getFragmentShader() {
        return SHADER;
    }

    @Override
    public float getParam(String key) {
        return key.equals(FilterKeys.SIZE) ? size : 0f;
    }

    @Override
    public void setParam(String key, float value) {
        if (key.equals(FilterKeys.SIZE)) {
            size = value;
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        offsetHandle = GLES20.glGetUniformLocation(programId, "u_Offset");
        smoothHandle = GLES20.glGetUniformLocation(programId, "u_Smooth");
        edgeHandle = GLES20.glGetUniformLocation(programId, "u_Edge");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform2f(offsetHandle, distance / Math.max(1, getWidth()), distance / Math.max(1, getHeight()));
        GLES20.glUniform1f(smoothHandle, outline ? 0f : size * step);
        GLES20.glUniform1f(edgeHandle, outline ? size : 0f);
    }
}
