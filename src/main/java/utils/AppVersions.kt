/*
 * Reads the app's own version code from the package manager. It uses the long code on Android P
 * and later and widens the int code on earlier versions.
 */
package utils

import android.content.Context
import android.os.Build

object AppVersions {
    /** The installed version code, 0 when the package can't be read. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Long = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    } catch (e: Exception) {
        0L
    }
}
