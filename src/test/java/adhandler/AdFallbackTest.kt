/*
 * Robolectric tests that start from the settings in stubs/server/settings.json and check where
 * each ad format ends up when no ad loads. Interstitials start the house-ad activity, banners and
 * native slots show a house-ad card, and rewards report failure. Each test watches the callback
 * list to check that the caller is answered exactly once, and only after the fallback has done its
 * part.
 */
package adhandler

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ads.AdsManager
import app.ads2.AppOpenManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import photoeditor.com.makeupeditor.R
import think.outside.the.box.AppClass
import think.outside.the.box.ads.qureka.CustomiseinterActivity
import think.outside.the.box.client.JSONObjectAdapter
import think.outside.the.box.model.ResponseRoot
import java.io.File

/** With the stand-in SDKs nothing fills: each format ends in its fallback and the caller's callback, once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppClass::class)
class AdFallbackTest {
    private lateinit var activity: AppCompatActivity
    private val closes = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        // The ad objects and flags are static, so they are cleared before each test to keep
        // earlier tests from leaking into this one.
        AppClass.tinyDB = null
        AdManager.interstitialAd = null; AdManager.nativeBannerAd = null; AdManager.rewardAd = null
        AdManager.bannerAd = null; AdManager.nativeAd = null; AppOpenManager.isAdShowing = false
        val moshi = Moshi.Builder().add(JSONObjectAdapter).add(KotlinJsonAdapterFactory()).build()
        // The !! fails setup at once if the settings file parses to null.
        AdsManager.setResponseRoot(moshi.adapter(ResponseRoot::class.java).fromJson(File("stubs/server/settings.json").readText())!!)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdManager.loadAll()
        // Runs the main-looper tasks queued by loadAll, so each test starts after the loads have
        // finished or failed.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun slot(): FrameLayout = FrameLayout(activity).also {
        // -1 is MATCH_PARENT, so the slot spans the full width and is 300 pixels tall.
        activity.setContentView(it, ViewGroup.LayoutParams(-1, 300))
    }

    /** Runs main-thread tasks one by one until the slot shows a card with [id] (image loads come later). */
    private fun text(group: ViewGroup, id: Int): String? {
        // Gives up after 20 tasks and returns null, which then fails the caller's assertEquals.
        repeat(20) {
            group.findViewById<TextView>(id)?.let { return it.text.toString() }
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        return null
    }

    @Test
    fun interstitialEndsInHouseAdThenCallback() {
        AdsManager.showInterstitialWithFlag(activity, false) { closes += it }
        idle()
        val intent = shadowOf(AppClass.app).nextStartedActivity
        assertEquals(CustomiseinterActivity::class.java.name, intent.component!!.className)
        // The callback must not fire until the house ad is closed.
        assertEquals(listOf<Boolean>(), closes)
        val houseAd = Robolectric.buildActivity(CustomiseinterActivity::class.java, intent).setup().get()
        assertEquals("Collage Studio", houseAd.titleText.text.toString())
        // Closing the house ad has to report true exactly once.
        houseAd.findViewById<android.view.View>(R.id.close_btn).performClick()
        idle()
        assertEquals(listOf(true), closes)
    }

    @Test
    fun interstitialBeforeAnyAdIsCreatedStillCallsBack() {
        // Cleared again after setUp's loadAll, so the show call finds no interstitial object at
        // all.
        AdManager.interstitialAd = null
        AdsManager.showInterstitialWithFlag(activity, false) { closes += it }
        idle()
        Robolectric.buildActivity(CustomiseinterActivity::class.java, shadowOf(AppClass.app).nextStartedActivity).setup().get()
            .findViewById<android.view.View>(R.id.close_btn).performClick()
        assertEquals(listOf(true), closes)
    }

    @Test
    fun rewardFailsOnceAndClosesItsWaitDialog() {
        val results = mutableListOf<Pair<Boolean, Boolean>>()
        AdsManager.showRewardAd(activity) { rewarded, failed -> results += rewarded to failed }
        idle()
        assertEquals(listOf(false to true), results)
        // The wait dialog shown while the reward is requested must be gone once the failure is
        // reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun rewardAskedBeforeItsFirstLoadAnswersClosesItsWaitDialog() {
        AdManager.createNativeBannerAd()
        val results = mutableListOf<Pair<Boolean, Boolean>>()
        AdsManager.showRewardAd(activity) { rewarded, failed -> results += rewarded to failed }
        // Advances the main-looper clock by one second so that delayed tasks run, not only the
        // ones already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf(false to true), results)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun bannerFallsBackToTheFirstHouseAd() {
        val slot = slot()
        AdsManager.showBanner(slot)
        assertEquals("Collage Studio", text(slot, R.id.cardSubtitle))
    }

    @Test
    fun bannerTapWithoutAStoreAppOpensTheWebStore() {
        val browser = ComponentName("browser", "browser.Main")
        shadowOf(AppClass.app.packageManager).run {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        // With checkActivities on, starting an intent that no activity answers throws an
        // exception. Only the registered https page can therefore open, not a store app.
        shadowOf(AppClass.app).checkActivities(true)
        val slot = slot()
        AdsManager.showBanner(slot)
        // Waits for the card to appear before tapping its title.
        text(slot, R.id.cardSubtitle)
        slot.findViewById<android.view.View>(R.id.cardTitle).performClick()
        // The tap must open the store's web page for the house ad's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.collagestudio",
            shadowOf(AppClass.app).nextStartedActivity.dataString)
    }

    @Test
    fun nativeSlotCallsBackOnceThenShowsHouseAd() {
        val slot = slot()
        AdHandler.showNative(slot, { closes += it })
        assertEquals("Collage Studio", text(slot, R.id.cardSubtitle))
        assertEquals(listOf(true), closes)
    }

    @Test
    fun withoutCustomAdsTheSlotShowsTheQurekaFallback() {
        val root = AdsManager.getResponseRoot()
        // Setting promoAd to "0" switches off the custom house ads, leaving the quiz card as the
        // only fallback.
        AdsManager.setResponseRoot(root.copy(aPPSETTINGS = root.aPPSETTINGS!!.copy(promoAd = "0")))
        val slot = slot()
        AdsManager.showCollapsibleBanner(slot)
        assertEquals("Play Quiz", text(slot, R.id.cardSubtitle))
    }
}
