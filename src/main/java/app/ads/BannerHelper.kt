/*
 * Places a 320 by 50 Unity banner into a caller's ViewGroup. When AdManager.isCompactBannerEnabled
 * is true, showBanner first fills the group with an inflated RelativeLayout. It then creates the
 * BannerView, starts its load, attaches BannerListener, adds the banner at once, and centres it if
 * the group is a RelativeLayout. On a successful load the listener clears the group and re-adds
 * only the banner; on failure it passes the group to AdViewBinder.showBannerAdCompact with true.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import adhandler.AdManager
import app.ads.views.AdViewBinder
import app.ui.binding.RelativeLayoutBinding
import app.util.Logger
import think.outside.the.box.AppClass

object BannerHelper {

    class BannerListener(
        private val viewGroup: ViewGroup,
        private val banner: BannerView
    ) : BannerView.IListener {

        override fun onBannerFailedToLoad(bannerView: BannerView?, errorInfo: BannerErrorInfo?) {
            AdViewBinder.showBannerAdCompact(viewGroup, true)
            Logger.log(
                "UnityBanner",
                "onBannerFailedToLoad: ${errorInfo?.errorCode?.name} : ${errorInfo?.errorMessage}"
            )
        }

        override fun onBannerLoaded(bannerView: BannerView) {
            Logger.log("UnityBanner", "onBannerLoaded: ")
            // The banner was already added in showBanner, and re-adding a view that still has a
            // parent throws IllegalStateException. Clearing first avoids that and also drops the
            // placeholder root, so the banner ends up as the only child.
            viewGroup.removeAllViews()
            viewGroup.addView(banner)
        }

        override fun onBannerClick(bannerView: BannerView) {
            Logger.log("UnityBanner", "onBannerClick: ")
        }

        override fun onBannerLeftApplication(bannerView: BannerView) {
            Logger.log("UnityBanner", "onBannerLeftApplication: ")
        }

    }

    /**
     * Precondition: view must already carry RelativeLayout.LayoutParams, or the cast throws
     * ClassCastException. Assigning the params back makes the rule change take effect on the next
     * layout pass.
     */
    fun setRule(view: View, rule: Int, add: Boolean) {
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        if (add) {
            layoutParams.addRule(rule)
        } else layoutParams.removeRule(rule)
        view.layoutParams = layoutParams
    }

    fun showBanner(viewGroup: ViewGroup) {
        if (AdManager.isCompactBannerEnabled()) {
            val binding = RelativeLayoutBinding.inflate(
                LayoutInflater.from(AppClass.currentActivity),
                null,
                false
            )

            binding.root.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            viewGroup.removeAllViews()
            viewGroup.addView(binding.root)
        }

        val banner = BannerView(
            AppClass.currentActivity,
            AdManager.getUnityAdId() + "sd",
            UnityBannerSize(320, 50)
        )

        banner.load()
        banner.listener = BannerListener(viewGroup, banner)

        viewGroup.addView(banner)
        // addView without params lets a RelativeLayout generate RelativeLayout.LayoutParams for
        // the banner, which is what the cast in setRule needs.
        if (viewGroup is RelativeLayout) {
            setRule(banner, RelativeLayout.CENTER_IN_PARENT, true)
        }

    }
}
