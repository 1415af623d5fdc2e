/*
 * Builds a fixed filter chain and exposes a few keyed parameters on it: tone, then two blurs, then
 * colour adjustment, then a lookup-table filter that feeds back into this group. Blur keys go to
 * the second, context-built blur. Saturation, brightness and contrast go to the colour adjuster.
 * The first blur and the tone and LUT stages have no adjustable parameters here.
 */
package filters;

import android.content.Context;

import group.FilterGroup;

import tone.ToneFilter;

import blur.BlurFilter;

import filter2.ColorAdjustFilter;
import filter2.FilterKeys;
import filter2.LutFilter;

public class EffectFilter extends FilterGroup {

    public EffectFilter(Context context, int lut) {
        ToneFilter toneFilter = new ToneFilter(-2.0f, 2);
        BlurFilter blurFilter1=new BlurFilter(1,3.0f,0.03f);
        // Kept as a field so the parameter methods can reach it after construction; this is the
        // second blur stage, not blurFilter1.
        blurFilter = new BlurFilter(context, 1.0f, 9.0f);
        // Starts at saturation 1.3 and brightness -0.05, values that setParam can later override.
        colorFilter = new ColorAdjustFilter();
        colorFilter.setSaturation(1.3f);
        colorFilter.setBrightness(-0.05f);
        LutFilter lutFilter = new LutFilter(context, lut, 1);

        // chain: tone -> blur -> blur -> color adjust -> LUT -> this group
        toneFilter.addTarget(blurFilter1);
        blurFilter1.addTarget(blurFilter);
        blurFilter.addTarget(colorFilter);
        colorFilter.addTarget(lutFilter);
        lutFilter.addTarget(this);

        addInitialFilter(toneFilter);
        addFilter(blurFilter);
        addFilter(blurFilter1);
        addFilter(colorFilter);
        // The LUT stage is registered as terminal because it is the last link before this group in
        // the target chain.
        addTerminalFilter(lutFilter);
    }

    @Override
    public float getParam(String key) {
        if (key.equals(FilterKeys.BLUR)) {
            return blurFilter.getParam(key);
        } else if (key.equals(FilterKeys.SATURATION)) {
            return colorFilter.getParam(key);
        } else if (key.equals(FilterKeys.BRIGHTNESS)) {
            return colorFilter.getParam(key);
        } else if (key.equals(FilterKeys.CONTRAST)) {
            return colorFilter.getParam(key);
        }
        // Keys other than the four handled ones read as 0 rather than failing.
        return 0;
    }

    @Override
    public void setParam(String key, float value) {
        if (key.equals(FilterKeys.BLUR)) {
            blurFilter.setParam(key, value);
        }else if (key.equals(FilterKeys.SATURATION)) {
            colorFilter.setParam(key, value);
        } else if (key.equals(FilterKeys.BRIGHTNESS)) {
            colorFilter.setParam(key, value);
        } else if (key.equals(FilterKeys.CONTRAST)) {
            colorFilter.setParam(key, value);
        }
    }

    @Override
    public void setArrayParam(String key, float[] value) {
        // Every key, blur-related or not, is forwarded to the second blur stage.
        blurFilter.setArrayParam(key, value);
    }

    BlurFilter blurFilter;
    ColorAdjustFilter colorFilter;
}
