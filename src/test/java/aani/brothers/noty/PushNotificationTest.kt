/*
 * Robolectric test that configures the notification look, delivers a data-only message to the
 * messaging service, and checks the single posted notification through the shadow
 * NotificationManager.
 */
package aani.brothers.noty

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import photoeditor.com.makeupeditor.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushNotificationTest {
    @Test
    fun dataMessagePostsNotificationInTheConfiguredColour() {
        val context = RuntimeEnvironment.getApplication()
        // The name given here is expected back as the channel id, and the colour as the
        // notification colour.
        Aanibrothers.configureNotification(context, "News", R.drawable.ic_notification, Color.RED)
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).get()
        // The title and body arrive only as data fields with no notification payload, so the
        // service itself has to build the notification the assertions read.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("title", "Hello").addData("body", "New frames").build())
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Hello", posted[0].extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(Color.RED, posted[0].color)
        assertEquals("News", posted[0].channelId)
    }
}
