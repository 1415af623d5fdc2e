/*
 * Reads the ANDROID_ID secure setting and turns a null result into an empty string, so callers
 * always get a non-null value.
 */
package utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DensityUtils {
    /** The device id sent with the settings request. */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
