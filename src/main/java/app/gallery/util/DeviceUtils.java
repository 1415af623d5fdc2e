/*
 * Reads the size class from Resources.getSystem, the system configuration rather than an
 * activity's, so no Context is needed.
 */
package app.gallery.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public class DeviceUtils {
    /** True on a large or extra-large screen (tablets). */
    public static boolean isLargeScreen() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
