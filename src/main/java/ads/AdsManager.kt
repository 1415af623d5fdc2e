/*
 * Fronts the ad layer with static entry points that Java can call, mostly handing requests
 * straight to AdHandler and forwarding close results to a caller callback that may be null.
 * Interstitials take one of two paths, chosen by AdManager's placement and frequency checks. The
 * splash load zeroes a stored interstitial counter and then calls the remote API. The ResponseRoot
 * is cached in memory and also stored as JSON in preferences through a Moshi adapter, so
 * setResponseRoot and getResponseRoot round-trip the same object.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import adhandler.AdHandler
import adhandler.AdManager
import adhandler.ApiHandler
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.util.AdPrefKeys
import think.outside.the.box.AppClass
import think.outside.the.box.callback.AdsCallback
import think.outside.the.box.callback.ApiCallback
import think.outside.the.box.callback.RewardAdsCallback
import think.outside.the.box.callback.SplashCallback
import think.outside.the.box.client.JSONObjectAdapter
import think.outside.the.box.model.ResponseRoot

object AdsManager {
    /** Show an interstitial with a close callback. */
    @JvmStatic
    fun showInterstitial(activity: Activity, adsCallback: AdsCallback?) {
        val cm = AdManager
        // Placement mode shows the simple interstitial at once and returns, skipping the frequency
        // check below; the anonymous callback lets a null adsCallback be passed in.
        if (cm.isInterPlacement()) {
            AdHandler.showInterSimple(activity, false, object : AdsCallback {
                override fun onClose(isClosed: Boolean) { adsCallback?.onClose(isClosed) }
            })
            return
        }
        // When the frequency check declines, the caller still gets onClose(false) at once, so its
        // flow goes on as if an ad had closed without being shown.
        if (!cm.shouldShowInterstitial(false)) { adsCallback?.onClose(false); return }
        AdHandler.showAdIfAvailable(object : AdsCallback {
            override fun onClose(isClosed: Boolean) { adsCallback?.onClose(isClosed) }
        }, true)
    }

    /** Show an interstitial directly through the ad handler. */
    @JvmStatic
    fun showInterstitialWithFlag(context: Activity, flag: Boolean, callback: AdsCallback?) { AdHandler.showInterSimple(context, flag, callback) }

    /** The same request under the name the blender screen calls. */
    @JvmStatic
    fun showInterstitial(context: Activity, flag: Boolean, callback: AdsCallback?) { showInterstitialWithFlag(context, flag, callback) }

    /** Show a reward ad. */
    @JvmStatic
    fun showRewardAd(context: Activity, rewardAdsCallback: RewardAdsCallback?) { AdHandler.showRewardAd(context, rewardAdsCallback) }

    /** Show native ad. */
    @JvmStatic
    fun showNativeAd(adContainer: ViewGroup) { AdHandler.showNative(adContainer, null) }

    /** Show small native ad. */
    @JvmStatic
    fun showCollapsibleBanner(adContainer: ViewGroup) { AdHandler.showSmallNative(adContainer) }

    /** Show banner ad. */
    @JvmStatic
    fun showBanner(adContainer: ViewGroup) { AdHandler.showBanner(adContainer) }

    /** Load API data for splash flow. */
    @JvmStatic
    fun loadSplashAd(context: Context, callback: SplashCallback) {
        // The stored counter is zeroed before the API call, so interstitial counting starts fresh
        // on each splash load.
        resetInterstitialCount()
        ApiHandler.callApi(context, object : ApiCallback {
            // The success flag is ignored: onSuccess fires for any response, so the splash flow
            // moves on whether or not the call succeeded.
            override fun onResponse(success: Boolean) { callback.onSuccess() }
        })
    }

    /** Convenience flag accessors. */
    @JvmField
    var interstitialReady: Boolean = false
    @JvmField
    var rewardReady: Boolean = false
    @JvmStatic
    fun isAppOpenReady(): Boolean = AdManager.isOpenAdEnabled()
    @JvmStatic
    fun isBannerReady(): Boolean = AdManager.isUpdateRequired()

    private var cachedResponse: ResponseRoot? = null

    private fun resetInterstitialCount() {
        val pref = AppClass.preferences()
        pref.putInt("countinterid_adtype", 0)
    }

    fun getResponseRoot(): ResponseRoot {
        // A value stored through setResponseRoot wins. Otherwise the preferences copy is parsed,
        // but that result is not put into cachedResponse, so each call before a set reads and
        // parses again.
        cachedResponse?.let { return it }

        // JSONObjectAdapter is added before the reflective Kotlin factory, so Moshi tries it first
        // for the types it handles. setResponseRoot builds the same chain, so the JSON it writes
        // reads back the same way.
        val moshi = Moshi.Builder()
            .add(JSONObjectAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()

        val adapter = moshi.adapter(ResponseRoot::class.java)

        val defaultJson = "{}"

        val pref = AppClass.preferences()
        val json = pref.getString(AdPrefKeys.responseKey(), defaultJson)
        // With no stored value the empty JSON object is parsed; if the adapter yields null, a new
        // ResponseRoot is returned instead, so callers never get null.
        return adapter.fromJson(json ?: defaultJson) ?: ResponseRoot()
    }

    fun setResponseRoot(responseroot: ResponseRoot) {
        // The memory copy is set before the value is persisted, so later getResponseRoot calls
        // return this instance without reading preferences.
        this.cachedResponse = responseroot

        val moshi = Moshi.Builder()
            .add(JSONObjectAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(ResponseRoot::class.java)

        val pref = AppClass.preferences()
        val json = adapter.toJson(responseroot)
        pref.putString(AdPrefKeys.responseKey(), json)
    }


    @JvmStatic
    fun isStoredFlagSet(): Boolean {
        val pref = AppClass.preferences()
        // Reads false when the key was never written.
        return pref.getBoolean(AdPrefKeys.storedFlagKey(), false)

    }

    @JvmStatic
    fun setStoredFlag(value: Boolean) {
        val pref = AppClass.preferences()
        pref.putBoolean(AdPrefKeys.storedFlagKey(), value)
    }

}
