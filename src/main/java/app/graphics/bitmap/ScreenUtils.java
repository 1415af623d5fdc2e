/*
 * Reads the display size and density from the context's resources, in physical pixels.
 */
package app.graphics.bitmap;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, then 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
