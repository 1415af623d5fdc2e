/*
 * Chains ColorAdjustFilter with brightness 0.1 into BlurFilter(1, 145, 0.02f), BlurFilter(context,
 * 2, 6), a LutFilter with the paper drawable and tailFilter. The chain ends in ShadeFilter(0.4f),
 * which outputs to the group and is registered as terminal. BLUR_KEY reads and writes tailFilter,
 * other keys go to the colour adjustment, and setParams always targets tailFilter.
 */
package app.preset;

import android.content.Context;

import filter2.ColorAdjustFilter;
import filter2.FilterKeys;
import filter2.LutFilter;

import group.FilterGroup;

import photoeditor.com.makeupeditor.R;

import shade.ShadeFilter;

import blur.BlurFilter;

public class PresetOneFilter extends FilterGroup {

    ColorAdjustFilter filterGroup;
    BlurFilter tailFilter;

    public PresetOneFilter(Context context) {
        filterGroup = new ColorAdjustFilter();
        filterGroup.setBrightness(0.1f);
        blur.BlurFilter toolOneFilter = new blur.BlurFilter(1, 145, 0.02f);
        BlurFilter blurFilter = new BlurFilter(context, 2, 6);
        LutFilter lutFilter = new LutFilter(context, R.drawable.paper, 3);
        ShadeFilter shadeFilter = new ShadeFilter(0.4f);
        tailFilter = new BlurFilter(context, 2, 12);
        filterGroup.addTarget(toolOneFilter);
        toolOneFilter.addTarget(blurFilter);
        blurFilter.addTarget(lutFilter);
        lutFilter.addTarget(tailFilter);
        tailFilter.addTarget(shadeFilter);
        shadeFilter.addTarget(this);
        registerInitialFilter(filterGroup);
        registerFilter(toolOneFilter);
        registerFilter(blurFilter);
        registerFilter(lutFilter);
        registerFilter(tailFilter);
        registerTerminalFilter(shadeFilter);

    }

    @Override
    public float getParam(String key) {
        // tailFilter sits before ShadeFilter here, so the shade is still applied after the
        // adjustable blur stage.
        if (key.equals(FilterKeys.BLUR_KEY)) {
            return tailFilter.getParam(key);
        } else {
            return filterGroup.getParam(key);
        }
    }

    @Override
    public void setParam(String key, float value) {
        if (key.equals(FilterKeys.BLUR_KEY)) {
            tailFilter.setParam(key, value);
        } else {
            filterGroup.setParam(key, value);
        }
    }

    @Override
    public void setParams(String key, float[] list) {
        tailFilter.setParams(key, list);
    }
}
