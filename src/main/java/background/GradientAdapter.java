package background;

import android.content.Context;

/** The gradient strip: a tile per gradient drawable; a tap reports its position. */
public class GradientAdapter extends BackgroundAdapter {
    public GradientAdapter(Context context, int[] gradients) {
        super(context, gradients);
    }
}
