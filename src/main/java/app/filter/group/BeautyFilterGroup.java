/*
 * Builds a fixed two-branch filter graph and exposes a few named parameters on it. One branch runs
 * blurFilter, vignetteFilter, toneFilter and overlayFilter in series and lands in slot 0 of
 * filterChain, while contrastFilter alone feeds slot 1; filterChain then outputs to this group.
 * getParam and setParam route each known key to the inner filter that owns it, and setParams
 * forwards every call to vignetteFilter.
 */
package app.filter.group;

import android.content.Context;

import group.FilterGroup;

import blur.BlurFilter;
import adjust.ContrastFilter;

import app.gl.filter.FilterPipeline;

import filter2.ColorAdjustFilter;
import filter2.FilterKeys;
import filter2.OverlayFilter;

import photoeditor.com.makeupeditor.R;

public class BeautyFilterGroup extends FilterGroup {

    /**
     * Receives the BRIGHTNESS, CONTRAST and SATURATION keys, so the separate contrastFilter built
     * in the constructor is never reached through setParam.
     */
    ColorAdjustFilter toneFilter = new ColorAdjustFilter();

    /**
     * Created in the constructor because it needs the Context; it owns the VIGNETTE key and every
     * setParams call.
     */
    BlurFilter vignetteFilter ;

    public BeautyFilterGroup(Context context) {
        super();


        BlurFilter blurFilter = new BlurFilter(2,1.0f, 0.05f );
        vignetteFilter = new BlurFilter(context, 1.0f,9.0f );
        OverlayFilter overlayFilter = new OverlayFilter(context, R.drawable.paper, 1);

        ContrastFilter contrastFilter = new ContrastFilter(1.0f);
        FilterPipeline filterChain = new FilterPipeline();

        blurFilter.addTarget(vignetteFilter);
        vignetteFilter.addTarget(toneFilter);
        toneFilter.addTarget(overlayFilter);
        overlayFilter.addTarget(filterChain);
        contrastFilter.addTarget(filterChain);

        // filterChain 最后一个 filter
        filterChain.addTarget(this);
        // The slot numbers fix which upstream result the pipeline sees as its first and its second
        // input; swapping them swaps the two branches.
        filterChain.setInput(overlayFilter, 0);
        filterChain.setInput(contrastFilter, 1);

        registerInitialFilter(contrastFilter);
        registerInitialFilter(blurFilter);
        registerFilter(vignetteFilter);
        registerFilter(toneFilter);
        registerFilter(overlayFilter);
        registerTerminalFilter(filterChain);
    }



    @Override
    public float getParam(String key) {
        // key.equals throws on a null key, and an unknown key returns 0f, which cannot be told
        // apart from a stored zero.
        if (key.equals(FilterKeys.VIGNETTE)) {
            return vignetteFilter.getParam(key);
        } else if (key.equals(FilterKeys.BRIGHTNESS)) {
            return toneFilter.getParam(key);
        } else if (key.equals(FilterKeys.CONTRAST)) {
            return toneFilter.getParam(key);
        } else if (key.equals(FilterKeys.SATURATION)) {
            return toneFilter.getParam(key);
        }
        return 0f;
    }

    @Override
    public void setParam(String key, float value) {
        // Keys other than these four are ignored without any error.
        if (key.equals(FilterKeys.VIGNETTE)) {
            vignetteFilter.setParam(key, value);
        } else if (key.equals(FilterKeys.BRIGHTNESS)) {
            toneFilter.setParam(key, value);
        } else if (key.equals(FilterKeys.CONTRAST)) {
            toneFilter.setParam(key, value);
        } else if (key.equals(FilterKeys.SATURATION)) {
            toneFilter.setParam(key, value);
        }
    }

    @Override
    public void setParams(String key, float[] value) {
        // The key is not checked here; whatever it is, vignetteFilter receives it.
        vignetteFilter.setParams(key, value);
    }
}
