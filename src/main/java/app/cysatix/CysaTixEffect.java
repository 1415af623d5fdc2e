/*
 * Builds a fixed filter pipeline: a blur feeds a colour lookup table, then a second blur filter
 * stored as the vignette, then contrast and saturation adjustment, then a label filter that
 * outputs to this group. Contrast is fixed at 1.5 and saturation starts at 1.1. The vignette,
 * saturation, hue and brightness keys are routed to whichever stage owns them.
 */
package app.cysatix;

import android.content.Context;
import blur.BlurFilter;
import group.FilterGroup;
import filter2.ColorAdjustFilter;
import filter2.FilterKeys;
import filter2.LutFilter;
import photoeditor.com.makeupeditor.R;

public class CysaTixEffect extends FilterGroup {

  /**
   * Owns the fixed contrast and the saturation, hue and brightness keys exposed by getValue and
   * setValue.
   */
  ColorAdjustFilter filterChain = new ColorAdjustFilter();
  BlurFilter vignette;

  public CysaTixEffect(Context context) {
    BlurFilter blur = new BlurFilter(1, 8, 0.03f);
    vignette = new BlurFilter(context, 1, 9);
    filterChain.setContrast(1.5f);
    filterChain.setSaturation(1.1f);

    LutFilter lut = new LutFilter(context,
        R.drawable.cysatix2,
        1);
    CysaTixLabel pa = new CysaTixLabel();

    // Each addTarget links one stage to the next, and the last link makes the group receive the
    // label filter's output.
    blur.addTarget(lut);
    lut.addTarget(vignette);
    vignette.addTarget(filterChain);
    filterChain.addTarget(pa);
    pa.addTarget(this);

    registerInitialFilter(blur);
    registerFilter(vignette);
    registerFilter(lut);
    registerFilter(filterChain);
    registerTerminalFilter(pa);
  }

  @Override
  public float getValue(String key) {

    // Any key other than the four handled below returns 0.
    float res = 0;
    if (key.equals(FilterKeys.VIGNETTE))
      res = vignette.getValue(key);
    else if (key.equals(FilterKeys.SATURATION))
      res = filterChain.getValue(key);
    else if (key.equals(FilterKeys.HUE))
      res = filterChain.getValue(key);
    else if (key.equals(FilterKeys.BRIGHTNESS))
      res = filterChain.getValue(key);
    return res;
  }

  @Override
  public void setValue(String key, float value) {

    // Any key other than the four handled below is ignored.
    if (key.equals(FilterKeys.VIGNETTE))
      vignette.setValue(key, value);
    else if (key.equals(FilterKeys.SATURATION))
      filterChain.setValue(key, value);
    else if (key.equals(FilterKeys.HUE))
      filterChain.setValue(key, value);
    else if (key.equals(FilterKeys.BRIGHTNESS))
      filterChain.setValue(key, value);
  }

  @Override
  public void setValues(String key, float[] values) {
    // Every array-valued key goes to the vignette, whatever the key.
    vignette.setValues(key, values);
  }

}
