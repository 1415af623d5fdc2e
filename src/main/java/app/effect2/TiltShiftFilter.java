package app.effect2;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Tilt-shift: the picture stays sharp in a horizontal band through the centre and turns into the
 * second (blurred) texture above top and below bottom, both fractions of the height.
 */
public class TiltShiftFilter extends GPUImageTwoInputFilter {
    private static final String SHADER =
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
            "   highp float d = abs(textureCoordinate.y - center.y);\n" +
            "   highp float w = smoothstep(top, bottom, d);\n" +
            "   gl_FragColor = mix(sharp, blurred, w);\n" +
            "}\n";

    private final PointF center;
    private final float top;
    private final float bottom;

    public TiltShiftFilter(PointF center, float top, float bottom) {
        super(SHADER);
        this.center = center;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setPoint(android.opengl.GLES20.glGetUniformLocation(getProgram(), "center"), center);
        setFloat(android.opengl.GLES20.glGetUniformLocation(getProgram(), "top"), top);
        setFloat(android.opengl.GLES20.glGetUniformLocation(getProgram(), "bottom"), bottom);
    }
}
