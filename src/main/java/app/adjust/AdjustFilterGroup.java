/*
 * Builds a fixed chain of five filter stages (a ToneFilter, two BlurFilters, a ColorAdjustFilter
 * and a LutFilter) and exposes a small keyed parameter interface over it. The constructor links
 * each stage to the next with setNext, ending at this group. It also registers the stages with the
 * FilterGroup base through addFirst, addFilter and setLast. Parameter reads and writes are routed
 * by key: the shadow key goes to the last blur stage, and contrast, brightness and saturation go
 * to the color stage.
 */
package app.adjust;

import android.content.Context;

import blur.BlurFilter;

import filter2.ColorAdjustFilter;
import filter2.FilterKeys;
import filter2.LutFilter;

import group.FilterGroup;

import tone.ToneFilter;

public class AdjustFilterGroup extends FilterGroup {
    /**
     * Last stage of the chain; it holds the value read and written under the shadow key and
     * receives every setParams call.
     */
    BlurFilter shadowFilter;
    ColorAdjustFilter colorFilter = new ColorAdjustFilter();

    public AdjustFilterGroup(Context context, int progress) {
        BlurFilter shadowMask = new BlurFilter(1, 4f, 0.03f);
        shadowFilter = new BlurFilter(context, 2.0f, 3.0f * 3);
        ToneFilter groupFilter = new ToneFilter(-2f, 2);

        colorFilter.setContrast(1.3f);
        colorFilter.setBrightness(-0.05f);
        LutFilter lookupFilter = new LutFilter(context, progress, 1);

        // Processing order comes from these links: groupFilter, shadowMask, colorFilter,
        // lookupFilter, shadowFilter, and then back to this group.
        groupFilter.setNext(shadowMask);
        shadowMask.setNext(colorFilter);
        colorFilter.setNext(lookupFilter);
        lookupFilter.setNext(shadowFilter);
        shadowFilter.setNext(this);

        addFirst(groupFilter);
        addFilter(lookupFilter);
        addFilter(shadowMask);
        addFilter(colorFilter);
        setLast(shadowFilter);
    }

    @Override
    public float getParam(String type) {
        if (type.equals(FilterKeys.SHADOW)) {
            return shadowFilter.getParam(type);
        }

        if (type.equals(FilterKeys.CONTRAST)) {
            return colorFilter.getParam(type);
        }

        if (type.equals(FilterKeys.BRIGHTNESS)) {
            return colorFilter.getParam(type);
        }

        if (type.equals(FilterKeys.SATURATION)) {
            return colorFilter.getParam(type);
        }
        // Any other key, including an unknown one, reads as 0 rather than failing.
        return 0f;
    }

    @Override
    public void setParam(String type, float param) {
        if (type.equals(FilterKeys.SHADOW)) {
            shadowFilter.setParam(type, param);
        } else if (type.equals(FilterKeys.CONTRAST)) {
            colorFilter.setParam(type, param);
        } else if (type.equals(FilterKeys.BRIGHTNESS)) {
            colorFilter.setParam(type, param);
        } else if (type.equals(FilterKeys.SATURATION)) {
            colorFilter.setParam(type, param);
        }
    }

    @Override
    public void setParams(String type, float[] param) {
        // Forwards the array to the last blur stage whatever the key is.
        shadowFilter.setParams(type, param);
    }
}
