/*
 * Builds an AdMob anchored adaptive banner as wide as the screen and places it into a container
 * the caller supplies. showBanner can first show an inflated placeholder layout. It then resizes
 * the container to the banner height and starts the load. BannerAdListener swaps the loaded AdView
 * into the container, or on failure passes the container to the custom or fallback ad views. The
 * AdView stays outside the view tree until it has loaded.
 */
package app.ads2

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import adhandler.AdManager
import app.ui.binding.RelativeLayoutBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import think.outside.the.box.AppClass
import app.util.Logger
import app.ads.views.AdViewBinder
import app.ads.views.FallbackAdView

object BannerAds {

    /**
     * Converts the screen width from pixels to dp, because the adaptive size API takes a dp width;
     * for example, 1080 px at density 2.75 gives 392.7, which is truncated to 392.
     */
    fun getAdaptiveSize(): AdSize {
        val windowManager =
            AppClass.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        val adWidthPixels = outMetrics.widthPixels.toFloat()

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            AppClass.getInstance(), adWidth
        )
    }

    fun showBanner(bannerContainer: ViewGroup) {

        if (AdManager.isInlineBannerEnabled()) {
            val bannerBinding = RelativeLayoutBinding.inflate(
                LayoutInflater.from(AppClass.getInstance()), null, false
            )
            // -1 is MATCH_PARENT, so the placeholder fills the container until the ad or a
            // fallback replaces it.
            bannerBinding.root.layoutParams = ViewGroup.LayoutParams(-1, -1)

            bannerContainer.removeAllViews()
            bannerContainer.addView(bannerBinding.root)
        }

        val adView = AdView(AppClass.getInstance())

        val size = getAdaptiveSize()
        // Adds 5 dp to the banner height and then converts to pixels: a 60 dp banner at density 3
        // gives 65 × 3 = 195 px.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (size.height + 5).toFloat(),
            AppClass.getInstance().resources.displayMetrics
        ).toInt()
        Logger.log("AdmobBanner", "turnShowBanner:size ${size.height} ::: $height   ${size.width}")

        // The container must already have layout params; they are changed and then reassigned so
        // the new height takes effect.
        val params = bannerContainer.layoutParams
        params.height = height

        bannerContainer.layoutParams = params

        adView.setAdSize(size)
        adView.adUnitId = AdManager.nextBannerId()

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        adView.adListener = BannerAdListener(bannerContainer, adView)
    }

    class BannerAdListener(
        private val container: ViewGroup,
        private val adView: AdView
    ) : AdListener() {
        /**
         * The container is handed on as it is, so any placeholder stays until the custom or
         * fallback view replaces it.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            Logger.log(
                "AdmobBanner",
                "onAdFailedToLoad: ${loadAdError.message} : ${loadAdError.message}"
            )

            if (AdManager.isCustomAdsEnabled()) {
                AdViewBinder.showBannerAd(container, true)
            } else {
                FallbackAdView.showFallback(container)
            }
        }

        /**
         * Clearing first removes the placeholder or any earlier banner, so only this AdView
         * remains.
         */
        override fun onAdLoaded() {
            super.onAdLoaded()
            container.removeAllViews()
            container.addView(adView)
        }

        override fun onAdClicked() {
            super.onAdClicked()
        }

        override fun onAdClosed() {
            super.onAdClosed()
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        override fun onAdOpened() {
            super.onAdOpened()
        }
    }
}
