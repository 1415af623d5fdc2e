/*
 * Builds a fixed filter chain in which data moves from tone adjustment through two blur stages and
 * colour adjustment to a DefaultLabel, and then into this group. Parameter calls are routed by key
 * to the blur or colour-adjust stage.
 */
package app.ui.scene;

import android.content.Context;



import tone.ToneFilter;

import group.FilterGroup;

import blur.BlurFilter;

import filter2.ColorAdjustFilter;

import filter2.FilterKeys;

public class ControllerView extends FilterGroup {

    BlurFilter display;
    ColorAdjustFilter filterBank = new ColorAdjustFilter();

    public ControllerView(Context context) {

        final BlurFilter contentFilter = new BlurFilter(1, 20f, 0.03f);
        this.display = new BlurFilter(context, 2f, 9f);
        final ToneFilter toneFilter = new ToneFilter(-2f, 2);


        filterBank.setContrast(1.5f);
        filterBank.setSaturation(1.1f);

        DefaultLabel startLabel = new DefaultLabel();

        // последовательно пускаем данные между контроллерами
        // в определенной последовательности
        toneFilter.addTarget(contentFilter);
        contentFilter.addTarget(display);
        display.addTarget(filterBank);
        filterBank.addTarget(startLabel);
        startLabel.addTarget(this);

        registerInitialFilter(toneFilter);

        registerFilter(display);
        registerFilter(contentFilter);
        registerFilter(filterBank);
        registerTerminalFilter(startLabel);
    }

    @Override
    public void setParam(String key, float val) {
        // Only the display key reaches the blur stage. The three colour keys go to filterBank, and
        // any other key is ignored.
        if (key.equals(FilterKeys.KEY_DISPLAY)) {
            display.setParam(key, val);
        } else if (key.equals(FilterKeys.KEY_COLOR_LEVEL)) {
            filterBank.setParam(key, val);
        } else if (key.equals(FilterKeys.KEY_COLOR_BALANCE)) {
            filterBank.setParam(key, val);
        } else if (key.equals(FilterKeys.KEY_COLOR_STRENGTH)) {
            filterBank.setParam(key, val);
        }
    }

    @Override
    public void setParams(String key, float[] val) {
        // Forwards every array parameter to display, whatever the key.
        display.setParams(key, val);
    }

    @Override
    public float getParam(String key) {

        if (key.equals(FilterKeys.KEY_DISPLAY)) {
            return display.getParam(key);
        } else

        if (key.equals(FilterKeys.KEY_COLOR_LEVEL)) {
            return filterBank.getParam(key);
        }
        if (key.equals(FilterKeys.KEY_COLOR_BALANCE)) {
            return filterBank.getParam(key);
        }
        if (key.equals(FilterKeys.KEY_COLOR_STRENGTH)) {
            return filterBank.getParam(key);
        }


        // Unrecognised keys read as 0.
        return 0f;
    }
}
