/*
 * Receives Firebase Cloud Messaging data messages and hands them to NotificationMaster for
 * display. Messages without a data payload are only logged.
 */
package aani.brothers.noty

import android.util.Log

import androidx.annotation.Keep

import com.google.firebase.messaging.RemoteMessage

import notifications.NotificationMaster

@Keep
class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // New tokens are not handled.
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FirebaseMessagingServic", "From: ${remoteMessage.from}")

        if (remoteMessage.data.isNotEmpty()) {
            Log.d("FirebaseMessagingServic", "Message data payload: ${remoteMessage.data}")

            // Both keys must be present and non-empty, which keeps the !! reads below from
            // throwing; otherwise nothing is shown.
            if (remoteMessage.data["title"]?.isNotEmpty() == true && remoteMessage.data["body"]?.isNotEmpty() == true) {
                val title = remoteMessage.data["title"]!!
                val message = remoteMessage.data["body"]!!
                // Missing image or link keys become empty strings.
                val imgUrl = remoteMessage.data["imgurl"] ?: ""
                val msgUrl = remoteMessage.data["url"] ?: ""

                NotificationMaster.show(this, title, message, imgUrl, msgUrl)
            }

        }
    }

}
