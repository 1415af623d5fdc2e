/*
 * Exposes the drawable resource ids used for plain and sponsored push notifications.
 */
package notifications

import photoeditor.com.makeupeditor.R

/** Drawables of the push notifications. */
object IconRes {
    val notificationIcon: Int = R.drawable.ic_notification
    val sponsoredIcon: Int = R.drawable.ic_sponsored
}
