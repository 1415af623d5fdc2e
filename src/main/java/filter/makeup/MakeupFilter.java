/*
 * Wires a fixed filter graph and routes parameter reads and writes to its members by key. The base
 * colour filter feeds the beauty filter, which becomes input 0 of the pipeline; the contrast mix
 * filter becomes input 1. The pipeline feeds the text renderer, which feeds this group. Text keys
 * go to the renderer, the intensity key drives the mix filter's contrast, and every other key goes
 * to the base filter.
 */
package filter.makeup;

import android.content.Context;

import group.FilterGroup;

import adjust.ContrastFilter;

import filter2.ColorAdjustFilter;
import filter2.FilterKeys;

import app.gl.filter.FilterPipeline;


import beauty.BeautyFilter;

public class MakeupFilter extends FilterGroup {

    /**
     * Field initializers run before the constructor body, so the mix filter is created with this
     * 1.2 and the base filter already exists when the constructor first uses it.
     */
    float intensity = 1.2f;
    ContrastFilter mixFilter;
    ColorAdjustFilter baseFilter = new ColorAdjustFilter();
    TextRenderer renderer;


    public MakeupFilter(Context context, boolean flag, int level) {
        baseFilter.setContrast(0.8f);
        BeautyFilter beautyFilter = new BeautyFilter(context, level, 2.0f, 6.0f, 0.6f);
        mixFilter = new ContrastFilter(intensity);
        FilterPipeline filterPipeline = new FilterPipeline();
        renderer = new TextRenderer(context);
        baseFilter.addTarget(beautyFilter);
        beautyFilter.addTarget(filterPipeline);
        mixFilter.addTarget(filterPipeline);
        filterPipeline.addTarget(renderer);
        renderer.addTarget(this);
        // Input slots pin the order: slot 0 takes the beauty output and slot 1 the contrast
        // output.
        filterPipeline.setInput(beautyFilter, 0);
        filterPipeline.setInput(mixFilter, 1);
        addInitialFilter(baseFilter);
        addFilter(beautyFilter);
        addFilter(filterPipeline);
        addInitialFilter(mixFilter);
        addTerminalFilter(renderer);
    }

    @Override
    public float getFloat(String str) {
        if (str.equals(FilterKeys.TEXT_PARAM)) {
            return renderer.getFloat(str);
        }
        // Intensity is exposed to callers scaled by ten.
        if (str.equals(FilterKeys.INTENSITY)) {
            return intensity * 10.0f;
        }
        return baseFilter.getFloat(str);
    }

    @Override
    public void setFloat(String str, float value) {
        if (str.equals(FilterKeys.TEXT_PARAM)) {
            renderer.setFloat(str, value);
        } else if (str.equals(FilterKeys.INTENSITY)) {
            // The external value is divided by ten. For example, 12 becomes 1.2, the same as the
            // default, and getFloat then reports 12 again.
            intensity = value / 10.0f;
            mixFilter.setContrast(intensity);
        } else {
            baseFilter.setFloat(str, value);
        }
    }

    @Override
    public void setFloats(String str, float[] values) {
        // Array values go to the renderer whatever the key.
        renderer.setFloats(str, values);
    }

}
