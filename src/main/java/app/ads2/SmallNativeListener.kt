/*
 * Handles a failed small native load. It logs the error and reports onClose(true). It then shows
 * the large custom native ad when custom ads are enabled and an item exists, and otherwise the
 * small fallback view.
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

class SmallNativeListener(private val callback: AdsCallback?, private val group: ViewGroup) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Logger.error(
            "AdmobNative",
            "onAdFailedToLoad:showSmallNative " + adError.message + " : " + adError.code
        )
        callback?.onClose(true)
        if (AdManager.isCustomAdsEnabled() && AdManager.getFirstAdvertiseItem() != null) {
            AdViewBinder.showNativeAdLarge(group, true)
        } else {
            FallbackAdView.showFallbackSmall(group)
        }
    }
}
