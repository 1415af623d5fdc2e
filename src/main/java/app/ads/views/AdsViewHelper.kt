/*
 * All four entry points remove the slot's children and set its height to 0; a container without
 * layout params is only emptied.
 */
package app.ads.views

import android.view.ViewGroup

/** Empties and collapses an ad slot that has nothing to show. */
object AdsViewHelper {
    fun hideBannerAd(container: ViewGroup) = hide(container)
    fun hideNativeAd(container: ViewGroup) = hide(container)
    fun hideNativeAdLarge(container: ViewGroup) = hide(container)
    fun hideCompactBannerAd(container: ViewGroup) = hide(container)

    private fun hide(container: ViewGroup) {
        container.removeAllViews()
        container.layoutParams?.let {
            it.height = 0
            // Reassigning the params makes the view request a new layout with the zero height.
            container.layoutParams = it
        }
    }
}
