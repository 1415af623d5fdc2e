/*
 * Forwards clicks from one view to another by calling performClick on the primary, and does
 * nothing if either view is null.
 */
package utils;

import android.view.View;

public class ViewHelper {
    /** A click on the other view acts as a click on the primary one. */
    public static void bindViews(View primary, View other) {
        if (primary != null && other != null) {
            other.setOnClickListener(v -> primary.performClick());
        }
    }
}
