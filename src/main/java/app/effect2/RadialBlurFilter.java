/*
 * Joins fixed shader text around a distance expression, so a subclass changes only how d is
 * measured. The fragment samples the sharp and blurred textures, weights them with smoothstep
 * between top and bottom, and mixes them. center, top and bottom are fixed at construction and
 * uploaded in onInitialized.
 */
package app.effect2;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Radial focus: the picture stays sharp within radius top of the centre and turns into the
 * second (blurred) texture by radius bottom, both in texture units.
 */
public class RadialBlurFilter extends GPUImageTwoInputFilter {
    private static final String SHADER_START =
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform highp vec2 center;\n" +
            "uniform highp float top;\n" +
            "uniform highp float bottom;\n" +
            "void main(){\n" +
            "   lowp vec4 sharp = texture2D(inputImageTexture, textureCoordinate);\n" +
            "   lowp vec4 blurred = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "   highp float d = ";
    /**
     * smoothstep gives 0 for d at or below top and 1 at or above bottom; with top 0.2 and bottom
     * 0.4, d 0.3 gives 0.5, an even mix. GLSL leaves it undefined when top is not below bottom.
     */
    private static final String SHADER_END = ";\n" +
            "   highp float w = smoothstep(top, bottom, d);\n" +
            "   gl_FragColor = mix(sharp, blurred, w);\n" +
            "}\n";

    private final PointF center;
    private final float top;
    private final float bottom;

    public RadialBlurFilter(PointF center, float top, float bottom) {
        // Distance is measured in texture units, so on a non-square picture the sharp area is an
        // ellipse on screen.
        this("distance(textureCoordinate, center)", center, top, bottom);
    }

    /** distance: the shader expression of a point's distance d from the sharp part. */
    protected RadialBlurFilter(String distance, PointF center, float top, float bottom) {
        super(SHADER_START + distance + SHADER_END);
        this.center = center;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Runs after super.onInitialized, once the program exists, so the uniform locations
        // resolve.
        setPoint(android.opengl.GLES20.glGetUniformLocation(getProgram(), "center"), center);
        setFloat(android.opengl.GLES20.glGetUniformLocation(getProgram(), "top"), top);
        setFloat(android.opengl.GLES20.glGetUniformLocation(getProgram(), "bottom"), bottom);
    }
}
