/*
 * Returns 1-(1-t)^2: t = 0.5 already gives 0.75, and t = 1 gives exactly 1.
 */
package interpolator;

import android.animation.TimeInterpolator;

/** Ease-out timing of the sticker manager's panel animations: fast at first, slowing to the end. */
public class AnimInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input);
    }
}
