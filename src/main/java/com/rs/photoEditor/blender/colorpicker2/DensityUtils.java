/*
 * Converts a dp size to whole pixels, rounding to the nearest pixel. For example, 10 dp at density
 * 2.625 gives round(26.25) = 26 px.
 */
package com.rs.photoEditor.blender.colorpicker2;

import android.content.Context;

class DensityUtils {
    static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
