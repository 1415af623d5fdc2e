/*
 * Chains ColorAdjustFilter with brightness 0.1 and contrast 1.3 into BlurFilter(1, 145, 0.03f),
 * BlurFilter(context, 2, 6), a LutFilter with the fabric drawable and tailFilter. The chain ends
 * in a TextureFilter with the a2 drawable, which outputs to the group and is registered as
 * terminal. BLUR_KEY reads and writes tailFilter, other keys go to the colour adjustment, and
 * setParams always targets tailFilter.
 */
package app.preset;

import android.content.Context;

import filter2.ColorAdjustFilter;
import filter2.FilterKeys;
import filter2.LutFilter;
import filter2.TextureFilter;

import group.FilterGroup;

import photoeditor.com.makeupeditor.R;

import blur.BlurFilter;

public class PresetThreeFilter extends FilterGroup {

    ColorAdjustFilter filterGroup;
    BlurFilter tailFilter;

    public PresetThreeFilter(Context context) {
        filterGroup = new ColorAdjustFilter();
        filterGroup.setBrightness(0.1f);
        filterGroup.setContrast(1.3f);
        blur.BlurFilter toolOneFilter = new blur.BlurFilter(1, 145, 0.03f);
        BlurFilter blurFilter = new BlurFilter(context, 2, 6);
        LutFilter lutFilter = new LutFilter(context, R.drawable.fabric, 6);
        TextureFilter textureFilter = new TextureFilter(context, R.drawable.a2, 6);
        tailFilter = new BlurFilter(context, 2, 12);
        filterGroup.addTarget(toolOneFilter);
        toolOneFilter.addTarget(blurFilter);
        blurFilter.addTarget(lutFilter);
        lutFilter.addTarget(tailFilter);
        tailFilter.addTarget(textureFilter);
        textureFilter.addTarget(this);
        registerInitialFilter(filterGroup);
        registerFilter(toolOneFilter);
        registerFilter(blurFilter);
        registerFilter(lutFilter);
        registerFilter(tailFilter);
        registerTerminalFilter(textureFilter);
    }

    @Override
    public float getParam(String key) {
        // tailFilter is the stage just before the final texture, so the texture is laid over the
        // adjusted blur.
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
