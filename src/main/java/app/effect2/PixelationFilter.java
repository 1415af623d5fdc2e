/*
 * Pixelates the image on the GPU. The fragment shader moves each texture coordinate to the centre
 * of its grid cell and samples the image there, so every pixel in a cell gets the same colour.
 * Cell width is fractionalWidth, and cell height is that width divided by a ratio taken from the
 * output size. onInit looks up the uniform locations, then onInitialized sends the stored width
 * and ratio, so values set before initialisation still reach the shader.
 */
package app.effect2;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class PixelationFilter extends GPUImageFilter {
    private int fractionalWidthLocation;
    private float fractionalWidth = 0.1f;
    private int aspectRatioLocation;
    private float aspectRatioValue;
    private boolean reversedAspect;
    private boolean fixedAspect;
    private float frameWidth = 1.0f;
    private float frameHeight = 1.0f;

    public PixelationFilter() {
        // With fractionalWidthOfPixel 0.1, an x of 0.237 becomes 0.237 - 0.037 + 0.05 = 0.25, the
        // centre of its cell. A width of exactly 0.0 samples the image unchanged.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 transformMatrix;\n\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;uniform sampler2D inputImageTexture;uniform highp float fractionalWidthOfPixel;uniform highp float aspectRatio;void main(){if(fractionalWidthOfPixel!=0.0){highp vec2 sampleDivisor = vec2(fractionalWidthOfPixel, fractionalWidthOfPixel / aspectRatio);highp vec2 samplePos = textureCoordinate - mod(textureCoordinate, sampleDivisor) + 0.5 * sampleDivisor;gl_FragColor = texture2D(inputImageTexture, samplePos );}else{gl_FragColor = texture2D(inputImageTexture, textureCoordinate);}}");
    }

    /**
     * A fixed or non-reversed aspect sends frameWidth / frameHeight; a reversed aspect sends the
     * inverse.
     */
    private void updateAspectRatio() {
        if (fixedAspect) {
            applyAspectRatio(frameWidth / frameHeight);
        } else if (!reversedAspect) {
            applyAspectRatio(frameWidth / frameHeight);
        } else {
            applyAspectRatio(frameHeight / frameWidth);
        }
    }

    private void applyAspectRatio(float aspectRatio) {
        aspectRatioValue = aspectRatio;
        setFloat(aspectRatioLocation, aspectRatioValue);
    }

    public void setFractionalWidth(float fractionalWidth) {
        this.fractionalWidth = fractionalWidth;
        setFloat(fractionalWidthLocation, fractionalWidth);
    }

    @Override
    public void onInit() {
        super.onInit();
        fractionalWidthLocation = GLES20.glGetUniformLocation(this.getProgram(), "fractionalWidthOfPixel");
        aspectRatioLocation = GLES20.glGetUniformLocation(this.getProgram(), "aspectRatio");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFractionalWidth(fractionalWidth);
        updateAspectRatio();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);

        // The stored frame size is width and height swapped. A 1080x1920 output gives frameWidth
        // 1920 and frameHeight 1080, so aspectRatio is about 1.78 and cells are 0.1 wide and about
        // 0.056 tall.
        frameWidth = height;
        frameHeight = width;
        updateAspectRatio();
    }

}
