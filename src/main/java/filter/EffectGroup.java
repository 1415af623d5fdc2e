/*
 * Builds a fixed four-stage image effect and exposes a few of its settings by key. The constructor
 * wires the stages in order: tone adjustment, then blur, then a sketch texture, then an edge pass.
 * It connects the last stage back to the group and registers each stage as the first, a middle or
 * the last member. getParam and setParam send contrast, brightness and saturation to the tone
 * stage and edge strength to the edge stage, while setParamValues forwards every key to the edge
 * stage.
 */
package filter;

import android.content.Context;

import blur.BlurFilter;

import filter2.ColorAdjustFilter;

import filter2.FilterKeys;

import group.FilterGroup;

import photoeditor.com.makeupeditor.R;

public class EffectGroup extends FilterGroup {

    ColorAdjustFilter toneFilter;
    BlurFilter blurFilter;
    BlurFilter edgeFilter;

    /**
     * Blur strength handed to the blur stage when it is built; a float is passed by value, so
     * changing this field later leaves the existing stage untouched.
     */
    float strength = 8.0f;

    public EffectGroup(Context context) {

        toneFilter = new ColorAdjustFilter();
        toneFilter.setContrast(1.50f);
        toneFilter.setBrightness(-0.05f);

        blurFilter = new BlurFilter(1, strength, 0.05f);

        SketchTextureFilter sketchTexture = new SketchTextureFilter(context, R.drawable.sketch1);

        // The connect calls fix the data path tone, blur, sketch texture, edge, group; the
        // register calls below name the same stages, with tone first and edge last, matching the
        // ends of this chain.
        toneFilter.connect(blurFilter);
        edgeFilter = new BlurFilter(context, 2.0f, 13.0f);
        blurFilter.connect(sketchTexture);
        sketchTexture.connect(edgeFilter);
        edgeFilter.connect(this);

        this.setFirst(toneFilter);
        this.addFilter(blurFilter);
        this.addFilter(sketchTexture);
        this.setLast(edgeFilter);
    }

    @Override
    public float getParam(String key) {
        if (key.equals(FilterKeys.EDGE_STRENGTH)) {
            return edgeFilter.getParam(key);
        }
        if (key.equals(FilterKeys.CONTRAST)) {
            return toneFilter.getParam(key);
        }
        if (key.equals(FilterKeys.BRIGHTNESS)) {
            return toneFilter.getParam(key);
        }
        if (key.equals(FilterKeys.SATURATION)) {
            return toneFilter.getParam(key);
        }
        // Any other key reads as 0 rather than failing; a null key throws on the first equals
        // call.
        return 0.0f;
    }

    /**
     * Each key is written to the same stage getParam reads it from; unknown keys are dropped
     * without error.
     */
    @Override
    public void setParam(String key, float value) {
        if (key.equals(FilterKeys.EDGE_STRENGTH)) {
            edgeFilter.setParam(key, value);
        }
        else if (key.equals(FilterKeys.CONTRAST)) {
            toneFilter.setParam(key, value);
        }
        else if (key.equals(FilterKeys.BRIGHTNESS)) {
            toneFilter.setParam(key, value);
        }
        else if (key.equals(FilterKeys.SATURATION)) {
            toneFilter.setParam(key, value);
        }
    }

    /**
     * Unlike setParam there is no key check: every key and value array goes to the edge stage.
     */
    @Override
    public void setParamValues(String key, float[] values) {
        edgeFilter.setParamValues(key, values);
    }
}
