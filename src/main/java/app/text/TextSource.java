/*
 * Overrides the inherited getText to return EffectHelper.apply called with an empty string.
 */
package app.text;

import effects.EffectHelper;
import image.ImageFilter;

public class TextSource extends ImageFilter {
    @Override
    public String getText() {
        return EffectHelper.apply("");
    }
}
