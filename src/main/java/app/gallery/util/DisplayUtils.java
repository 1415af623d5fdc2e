/*
 * Both values come from the given context's display metrics.
 */
package app.gallery.util;

import android.content.Context;

/**
 * Screen measures for the gallery's cells.
 */
public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to nearest: 1.5 dp at density 2.0 gives 3 px, and 0.3 dp at 1.0 gives 0.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
