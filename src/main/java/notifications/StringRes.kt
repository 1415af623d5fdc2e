/*
 * Exposes the app-name string resource id to the notification code.
 */
package notifications

import photoeditor.com.makeupeditor.R

/** Strings of the push notifications. */
object StringRes {
    val appName: Int = R.string.app_name
}
