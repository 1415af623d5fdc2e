/*
 * Chains a park texture filter, a colour boost and a whole nested BeautyFilterGroup into one
 * group, with the nested group as the terminal stage. Parameters are split: VIGNETTE and setParams
 * go down into the nested group, which passes them on to its vignette filter, while BRIGHTNESS,
 * CONTRAST and SATURATION stop at parkFilter.
 */
package app.filter.group;

import android.content.Context;

import group.FilterGroup;

import boost.ColorBoostFilter;

import filter2.FilterKeys;
import filter2.ParkTextureFilter;

import photoeditor.com.makeupeditor.R;

public class ParkFilterGroup extends FilterGroup {

    /**
     * The nested group's own tone keys are shadowed: setParam(BRIGHTNESS, v) here reaches
     * parkFilter, never the nested toneFilter.
     */
    BeautyFilterGroup beautyFilterGroup;
    ParkTextureFilter parkFilter;

    public ParkFilterGroup(Context context) {
        super();
        parkFilter = new ParkTextureFilter(context, R.drawable.park );
        ColorBoostFilter colorBoostFilter = new ColorBoostFilter(4, 1.5f);
        beautyFilterGroup = new BeautyFilterGroup(context);


        parkFilter.addTarget(colorBoostFilter);
        colorBoostFilter.addTarget(beautyFilterGroup);
        beautyFilterGroup.addTarget(this);

        registerInitialFilter(parkFilter);
        registerFilter(colorBoostFilter);
        registerTerminalFilter(beautyFilterGroup);
    }


    @Override
    public float getParam(String key) {
        if (key.equals(FilterKeys.VIGNETTE)) {
            return  beautyFilterGroup.getParam(key);
        } else if (key.equals(FilterKeys.BRIGHTNESS)) {
            return parkFilter.getParam(key);
        } else if (key.equals(FilterKeys.CONTRAST)) {
            return parkFilter.getParam(key);
        } else if (key.equals(FilterKeys.SATURATION)) {
            return parkFilter.getParam(key);
        }
        // Unknown keys read as 0f, and a null key throws at key.equals.
        return 0f;
    }

    @Override
    public void setParam(String key, float value) {
        if (key.equals(FilterKeys.VIGNETTE)) {
            beautyFilterGroup.setParam(key, value);
        } else if (key.equals(FilterKeys.BRIGHTNESS)) {
            parkFilter.setParam(key, value);
        } else if (key.equals(FilterKeys.CONTRAST)) {
            parkFilter.setParam(key, value);
        } else if (key.equals(FilterKeys.SATURATION)) {
            parkFilter.setParam(key, value);
        }
    }

    @Override
    public void setParams(String key, float[] value) {
        // Trace: setParams(k, v) goes to beautyFilterGroup.setParams, then to its
        // vignetteFilter.setParams.
        beautyFilterGroup.setParams(key, value);
    }
}
