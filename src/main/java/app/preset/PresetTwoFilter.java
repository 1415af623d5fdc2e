/*
 * Chains ColorAdjustFilter with brightness 0.1 into ColorBoostFilter(2, 2f), BlurFilter(1, 6,
 * 0.04f), BlurFilter(context, 2, 6), the FabricTextureFilter held in lutFilter and the
 * ParkTextureFilter with the retro drawable held in textureFilter. The chain ends in tailFilter,
 * which outputs to the group and is registered as terminal. Parameters are split by key: BLUR_KEY
 * reads and writes tailFilter, and other keys go to the colour adjustment.
 */
package app.preset;

import android.content.Context;

import boost.ColorBoostFilter;

import filter2.ColorAdjustFilter;
import filter2.FilterKeys;
import filter2.ParkTextureFilter;

import group.FilterGroup;

import photoeditor.com.makeupeditor.R;

import blur.BlurFilter;

import texture.FabricTextureFilter;

public class PresetTwoFilter extends FilterGroup {

    ColorAdjustFilter filterGroup;
    BlurFilter tailFilter;

    public PresetTwoFilter(Context context) {

        filterGroup = new ColorAdjustFilter();
        filterGroup.setBrightness(0.1f);
        ColorBoostFilter effectTwoFilter = new ColorBoostFilter(2, 2f);
        blur.BlurFilter toolOneFilter = new blur.BlurFilter(1, 6, 0.04f);
        BlurFilter blurFilter = new BlurFilter(context, 2, 6);
        FabricTextureFilter lutFilter = new FabricTextureFilter(context, R.drawable.fabric, 3, 6, 0.6f);
        ParkTextureFilter textureFilter = new ParkTextureFilter(context, R.drawable.retro);
        tailFilter = new BlurFilter(context, 2, 12);
        filterGroup.addTarget(effectTwoFilter);
        effectTwoFilter.addTarget(toolOneFilter);
        toolOneFilter.addTarget(blurFilter);
        blurFilter.addTarget(lutFilter);
        lutFilter.addTarget(textureFilter);
        textureFilter.addTarget(tailFilter);
        tailFilter.addTarget(this);
        // The first filter of the chain is registered as initial; the middle stages are registered
        // in a different order from the chain.
        registerInitialFilter(filterGroup);
        registerFilter(effectTwoFilter);
        registerFilter(toolOneFilter);
        registerFilter(blurFilter);
        registerFilter(textureFilter);
        registerFilter(lutFilter);
        registerTerminalFilter(tailFilter);

    }

    @Override
    public float getParam(String key) {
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
        // Every array parameter goes to tailFilter, whatever its key.
        tailFilter.setParams(key, list);
    }
}
