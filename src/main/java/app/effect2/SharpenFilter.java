/*
 * Sharpens with a 3x3 convolution whose kernel is built from one strength value. onInit applies
 * the stored strength once the shader exists.
 */
package app.effect2;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;

public class SharpenFilter extends GPUImage3x3ConvolutionFilter {

    private float kernelStrength;

    public SharpenFilter() {
        this(1.0f);
    }

    public SharpenFilter(float strength) {
        super();
        kernelStrength = strength;
    }

    public void setKernelStrength(float s) {
        kernelStrength = s;

        // In row-major order the weights are -2s,-s,0 / -s,1,s / 0,s,2s. They always sum to 1, so
        // flat areas keep their brightness. With s = 0 only the centre weight is left, so the
        // image passes through unchanged.
        float[] kernel = new float[9];
        kernel[0] = -2.0f * s;
        kernel[1] = kernel[3] = -s;
        kernel[2] = kernel[6] = 0.0f;
        kernel[4] = 1.0f;
        kernel[5] = kernel[7] = s;
        kernel[8] = 2.0f * s;
        setConvolutionKernel(kernel);
    }

    @Override
    public void onInit() {
        super.onInit();
        setKernelStrength(kernelStrength);
    }

}
