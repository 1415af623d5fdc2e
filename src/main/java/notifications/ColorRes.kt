/*
 * Exposes the notification colour's resource id from the generated R class.
 */
package notifications

import photoeditor.com.makeupeditor.R

/** Colour resource of the push notifications. */
object ColorRes {
    val notificationColor: Int = R.color.notification_color
}
