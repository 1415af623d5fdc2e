/*
 * Handles a failed full native load. It logs the error and reports onClose(true) to the caller. It
 * then fills the container with AdManager custom content when that is enabled and an item exists,
 * and otherwise with the fallback view.
 */
package app.ads2

import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import adhandler.AdManager
import app.ads.views.AdViewBinder
import app.ads.views.FallbackAdView
import app.util.Logger
import think.outside.the.box.callback.AdsCallback

class NativeListener(private val callback: AdsCallback?,private val group: ViewGroup) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Logger.error(
            "AdmobNative",
            "onAdFailedToLoad:showNative " + adError.message + " : " + adError.code
        )
        callback?.onClose(true)
        if (AdManager.isCustomAdsEnabled() && AdManager.getFirstAdvertiseItem() != null) {
            AdViewBinder.showNativeAd(group, true)
        } else {
            FallbackAdView.showFallback(group)
        }
    }
}
