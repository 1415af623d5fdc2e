/*
 * Handles a failed banner-slot native load by logging the error and refilling the given container
 * with either custom ad content from AdManager or a fallback banner view.
 */
package app.ads2

import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import adhandler.AdManager
import app.ads.views.AdViewBinder
import app.ads.views.FallbackAdView
import app.util.Logger

class BannerListener(private val group: ViewGroup) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Logger.error(
            "AdmobNative",
            "onAdFailedToLoad:showNativeBAnner " + adError.message + " : " + adError.code
        )
        // Custom content is used only when the feature flag is on and a first item exists.
        if (AdManager.isCustomAdsEnabled() && AdManager.getFirstAdvertiseItem() != null) {
            AdViewBinder.showBannerAdCompact(group, true)
        } else {
            FallbackAdView.showFallbackBanner(group)
        }
    }
}
