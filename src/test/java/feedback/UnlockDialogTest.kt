/*
 * Shows UnlockDialog over a bare AppCompatActivity and checks its two steps. Unlock must reach the
 * callback, switch the label to Downloading and disable the button. After showUseButton, Use must
 * reach the callback and close the dialog.
 */
package feedback

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bd.ActionCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import photoeditor.com.makeupeditor.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnlockDialogTest {
    @Test
    fun unlockThenUseReachTheListenerOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val unlock = UnlockDialog().showImageResource(activity, R.drawable.progress_animation)
            .setListener(object : ActionCallback {
                override fun onUnlockClick() { calls += "unlock" }
                override fun onUseClick() { calls += "use" }
            })
        val unlockButton = unlock.dialog.findViewById<View>(R.id.btnUnlock)
        unlockButton.performClick()
        assertEquals("Downloading", unlock.dialog.findViewById<TextView>(R.id.txtUnlock).text.toString())
        assertFalse(unlockButton.isEnabled)
        unlock.showUseButton()
        unlock.dialog.findViewById<Button>(R.id.btnuse).performClick()
        // An exact list comparison fails on a missing, repeated or reordered callback.
        assertEquals(listOf("unlock", "use"), calls)
        assertFalse(unlock.dialog.isShowing)
    }
}
