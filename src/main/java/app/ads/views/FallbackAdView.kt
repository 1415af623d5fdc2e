/*
 * The three entry points share one routine that reads the link and a promo entry from AdManager.
 * It collapses the slot through AdsViewHelper when the link is empty or the entry has no name.
 * Otherwise it builds a card, loads the logo from the app's assets with Glide, and opens the link
 * in a Custom Tab when the card or its title is tapped.
 */
package app.ads.views

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import adhandler.AdManager
import androidx.browser.customtabs.CustomTabsIntent
import app.ui.binding.DripCardBinding
import com.bumptech.glide.Glide

/**
 * What an ad slot shows when no network ad and no custom ad fills it: the Qureka promo from the
 * assets, opening the Qureka link. With no link the slot collapses.
 */
object FallbackAdView {
    fun showFallback(container: ViewGroup) = show(container)
    fun showFallbackBanner(container: ViewGroup) = show(container)
    fun showFallbackSmall(container: ViewGroup) = show(container)

    private fun show(container: ViewGroup) {
        val url = AdManager.getBaseUrl()
        val item = AdManager.loadAdvertiseListFromAssets()
        if (url.isEmpty() || item.appName == null) {
            AdsViewHelper.hideBannerAd(container)
            return
        }
        // The card is not attached on inflate, so the old views stay until the finished card
        // replaces them.
        val card = DripCardBinding.inflate(LayoutInflater.from(container.context), container, false)
        card.subtitleView.text = item.appName
        card.detailView.text = item.appShortDecription
        card.statusView.text = item.appRating
        card.titleView.text = "Play"
        Glide.with(container.context).load("file:///android_asset/${item.appLogo}").into(card.iconView)
        card.root.setOnClickListener {
            CustomTabsIntent.Builder().setShowTitle(true).build().launchUrl(it.context, Uri.parse(url))
        }
        card.titleView.setOnClickListener { card.root.performClick() }
        container.removeAllViews()
        container.addView(card.root)
    }
}
