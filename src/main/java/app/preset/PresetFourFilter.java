/*
 * Chains a fixed series of filters into one group. ColorAdjustFilter with brightness 0.1 feeds
 * TextSource, then BlurFilter(1, 130, 0.04f), BlurFilter(context, 2, 6), a TextureFilter with the
 * matte drawable and a ParkTextureFilter with the glamour drawable. The chain ends in tailFilter,
 * which outputs to the group itself. Parameters are split by key: BLUR_KEY reads and writes
 * tailFilter, and every other key goes to the colour adjustment.
 */
package app.preset;

import android.content.Context;

import filter2.ColorAdjustFilter;
import filter2.FilterKeys;
import filter2.ParkTextureFilter;
import filter2.TextureFilter;

import group.FilterGroup;

import photoeditor.com.makeupeditor.R;

import blur.BlurFilter;
import app.text.TextSource;

public class PresetFourFilter extends FilterGroup {

    ColorAdjustFilter filterGroup;
    BlurFilter tailFilter;

    public PresetFourFilter(Context context) {
        filterGroup = new ColorAdjustFilter();
        filterGroup.setBrightness(0.1f);
        TextSource textSource = new TextSource();
        BlurFilter filter = new BlurFilter(1, 130, 0.04f);
        BlurFilter blurFilter = new BlurFilter(context, 2, 6);
        TextureFilter textureFilter = new TextureFilter(context, R.drawable.matte, 9);
        ParkTextureFilter parkTextureFilter = new ParkTextureFilter(context, R.drawable.glamour);
        tailFilter = new BlurFilter(context, 2, 12);
        filterGroup.addTarget(textSource);
        textSource.addTarget(filter);
        filter.addTarget(blurFilter);
        blurFilter.addTarget(textureFilter);
        textureFilter.addTarget(parkTextureFilter);
        parkTextureFilter.addTarget(tailFilter);
        tailFilter.addTarget(this);
        // The chain's first filter is registered as initial and the blur that targets this group
        // as terminal.
        registerInitialFilter(filterGroup);
        registerFilter(textSource);
        registerFilter(filter);
        registerFilter(blurFilter);
        registerFilter(parkTextureFilter);
        registerFilter(textureFilter);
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
