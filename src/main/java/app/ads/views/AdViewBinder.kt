/*
 * Fills ad containers with in-house promotion cards built from the first advertise item that
 * AdManager holds, in four layouts: a banner, a compact banner with rating and downloads, and two
 * native cards. Each show method chooses between the custom card and hiding the container, and it
 * advances the matching AdManager rotation counter in both cases. When it shows a card, it
 * inflates a view binding, tints it with the configured colors, loads images with Glide and swaps
 * the card into the container. Clicks open the item's link, which is either a web URL or a store
 * page for a package name, and the image listeners empty the container when a watched image fails.
 */
package app.ads.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adhandler.AdManager
import app.ui.binding.DripCardBinding
import app.ui.binding.DripCardCompactBinding
import app.ui.binding.DripCardDetailBinding
import app.ui.binding.DripCardExtendedBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import think.outside.the.box.AppClass
import think.outside.the.box.model.AdvertiseListItem
import think.outside.the.box.util.ADSOURCES

object AdViewBinder {

    fun showBannerAd(banner_container: ViewGroup, showOnlyCustom: Boolean) {
        val cm = AdManager
        val item = cm.getFirstAdvertiseItem()
        // showOnlyCustom switches the test from the configured banner source to AdManager's
        // custom-only flag. Example: showOnlyCustom false, banner source CUSTOM and an item
        // present give true, while a null item always gives false.
        val shouldShow = item != null && (
                if (showOnlyCustom) cm.isCustomOnly() else (cm.getBannerSource() == ADSOURCES.CUSTOM))
        when (shouldShow) {
            true -> {
                // The banner counter advances in both branches, so each call moves the rotation on
                // once whether the card shows or not.
                cm.nextBannerId()
                // Inflating with attachToRoot false gives the card the container's layout params
                // without adding it; it is added after removeAllViews below.
                val bannerBinding = DripCardBinding.inflate(
                    LayoutInflater.from(banner_container.context), banner_container, false
                )

                bannerBinding.titleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cm.getBannerColor())))
                bannerBinding.statusView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cm.getBannerColor())))
                bannerBinding.titleView.setTextColor(Color.parseColor(cm.getNativeColor()))
                bannerBinding.statusView.setTextColor(Color.parseColor(cm.getNativeColor()))
                // The listener empties the container if the logo fails to load, so no card with a
                // missing image stays visible.
                Glide.with(AppClass.applicationContext())
                    .load(item?.appLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(BannerImageListener(banner_container))
                    .into(bannerBinding.iconView)
                bannerBinding.subtitleView.setText(item?.appName)
                bannerBinding.detailView.setText(item?.appShortDecription)
                bannerBinding.titleView.setOnClickListener {
                    openBannerItemLink(item, it)
                }

                // Clearing first replaces any earlier card or ad, so repeated calls leave a single
                // card instead of stacking them.
                banner_container.removeAllViews()
                banner_container.addView(bannerBinding.root)
            }
            false -> {
                cm.nextBannerId()
                AdsViewHelper.hideBannerAd(banner_container)
            }
        }
    }

    /**
     * Returning false from both callbacks leaves Glide's own handling of the target in place; the
     * failure callback only adds the container clearing.
     */
    class BannerImageListener(private val container: ViewGroup) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            container.removeAllViews(); return false
        }
    }

    /** Opens the store app's page of pkg, or the web store's page where no store app is installed. */
    private fun openStorePage(context: Context, pkg: String, flags: Int) {
        // The store scheme is tried first. ActivityNotFoundException means no app handles it, and
        // the web fallback gets the same flags.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(flags))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")).addFlags(flags))
        }
    }

    private fun openBannerItemLink(item: AdvertiseListItem?, it: View) {
        // A null item or package becomes an empty string, which does not start with http and so
        // takes the store path.
        val pkg = item?.appPackageName.orEmpty()
        // Values starting with http are opened as web links as they are; anything else, such as
        // com.example.app, is treated as a package name.
        if (pkg.startsWith("http")) {
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pkg))
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start the viewer.
            AppClass.applicationContext().startActivity(storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            openStorePage(AppClass.applicationContext(), pkg, Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    fun showNativeAd(native: ViewGroup, showOnlyCustom: Boolean) {
        val cm = AdManager
        val item = cm.getFirstAdvertiseItem()
        // Checks the next native source instead of the banner source; the item and custom-only
        // rules are the same as for banners.
        val shouldShow = item != null && (if (showOnlyCustom) cm.isCustomOnly() else cm.getNextNativeAdSource() == ADSOURCES.CUSTOM)
        if (shouldShow) {
            // The native counter advances whether or not the card is shown.
            cm.nextNativeId()
            val nativeBinding = DripCardExtendedBinding.inflate(
                LayoutInflater.from(native.context), native, false
            )
            nativeBinding.subtitleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cm.getBannerColor())))
            nativeBinding.detailView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cm.getBannerColor())))
            nativeBinding.subtitleView.setTextColor(Color.parseColor(cm.getNativeColor()))
            nativeBinding.detailView.setTextColor(Color.parseColor(cm.getNativeColor()))
            nativeBinding.labelView.setText(item?.appName)
            nativeBinding.titleView.setText(item?.appShortDecription)
            nativeBinding.extraView.setText(item?.appRating)
            nativeBinding.statusView.setText(item?.appDownload)
            nativeBinding.subtitleView.setOnClickListener {
                openNativeItemLink(item, native, it)
            }

            // Only the banner image has a failure listener, so a failed logo load does not clear
            // the container.
            Glide.with(native.context).load(item?.appBanner).diskCacheStrategy(DiskCacheStrategy.ALL).listener(NativeImageListener(native))
                .into(nativeBinding.badgeView)
            Glide.with(native.context).load(item?.appLogo).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(nativeBinding.iconView)
            // The action view and the icon open the same link, through two helpers with identical
            // bodies.
            nativeBinding.iconView.setOnClickListener {
                openNativeAdLink(item, native, it)
            }

            native.removeAllViews()
            native.addView(nativeBinding.root)
        } else {
            cm.nextNativeId()
            AdsViewHelper.hideNativeAd(native)
        }
    }

    /**
     * Starts the activity from the container's context with no extra flags, unlike the banner
     * helpers, which use the application context and FLAG_ACTIVITY_NEW_TASK.
     */
    private fun openNativeItemLink(item: AdvertiseListItem?, native: ViewGroup, it: View) {
        val pkg = item?.appPackageName.orEmpty()
        if (pkg.startsWith("http")) {
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pkg))
            native.context.startActivity(storeIntent)
        } else {
            openStorePage(native.context, pkg, 0)
        }
    }

    private fun openNativeAdLink(item: AdvertiseListItem?, native: ViewGroup, it: View) {
        val pkg = item?.appPackageName.orEmpty()
        if (pkg.startsWith("http")) {
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pkg))
            native.context.startActivity(storeIntent)
        } else {
            openStorePage(native.context, pkg, 0)
        }
    }

    fun showNativeAdLarge(native: ViewGroup, showOnlyCustom: Boolean) {
        val cm = AdManager
        val item = cm.getFirstAdvertiseItem()
        // Makes the same choice as showNativeAd and advances the same native counter, so using
        // both native layouts shares one rotation.
        val shouldShow = item != null && (
                if (showOnlyCustom) cm.isCustomOnly() else cm.getNextNativeAdSource() == ADSOURCES.CUSTOM)
        when (shouldShow) {
            true -> {
                cm.nextNativeId()
                val nativeBinding = DripCardCompactBinding.inflate(
                    LayoutInflater.from(native.context), native, false
                )
                nativeBinding.titleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cm.getBannerColor())))
                nativeBinding.statusView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cm.getBannerColor())))
                nativeBinding.titleView.setTextColor(Color.parseColor(cm.getNativeColor()))
                nativeBinding.statusView.setTextColor(Color.parseColor(cm.getNativeColor()))
                nativeBinding.subtitleView.setText(item?.appName)
                nativeBinding.footerView.setText(item?.appRating)
                nativeBinding.labelView.setText(item?.appDownload)
                nativeBinding.titleView.setOnClickListener {
                    openNativeIconLink(item, native, it)
                }

                // This layout sets no image listener, so a failed logo load leaves the card in the
                // container.
                Glide.with(native.context).load(item?.appLogo).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(nativeBinding.iconView)
                nativeBinding.iconView.setOnClickListener {
                    openNativeActionLink(item, native, it)
                }

                native.removeAllViews()
                native.addView(nativeBinding.root)
            }
            false -> {
                cm.nextNativeId()
                AdsViewHelper.hideNativeAdLarge(native)
            }
        }
    }

    private fun openNativeIconLink(item: AdvertiseListItem?, native: ViewGroup, it: View) {
        val pkg = item?.appPackageName.orEmpty()
        if (pkg.startsWith("http")) {
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pkg))
            native.context.startActivity(storeIntent)
        } else {
            openStorePage(native.context, pkg, 0)
        }
    }

    private fun openNativeActionLink(item: AdvertiseListItem?, native: ViewGroup, it: View) {
        val pkg = item?.appPackageName.orEmpty()
        if (pkg.startsWith("http")) {
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pkg))
            native.context.startActivity(storeIntent)
        } else {
            openStorePage(native.context, pkg, 0)
        }
    }

    fun showBannerAdCompact(banner_container: ViewGroup, showOnlyCustom: Boolean) {
        val cm = AdManager
        val item = cm.getFirstAdvertiseItem()
        val shouldShow = item != null && (
                if (showOnlyCustom) cm.isCustomOnly() else cm.getNextBannerSource() == ADSOURCES.CUSTOM)
        when (shouldShow) {
            true -> {
                cm.nextNativeBannerId()
                val bannerBinding = DripCardDetailBinding.inflate(
                    LayoutInflater.from(banner_container.context), banner_container, false
                )
                bannerBinding.titleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cm.getBannerColor())))
                bannerBinding.statusView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cm.getBannerColor())))
                bannerBinding.titleView.setTextColor(Color.parseColor(cm.getNativeColor()))
                bannerBinding.statusView.setTextColor(Color.parseColor(cm.getNativeColor()))
                // Glide is bound to the application context here, so the request follows the
                // application's lifecycle, not that of the container's screen.
                Glide.with(AppClass.applicationContext())
                    .load(item?.appLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(CompactBannerImageListener(banner_container))
                    .into(bannerBinding.iconView)
                bannerBinding.footerView.setText(item?.appRating)
                bannerBinding.labelView.setText(item?.appDownload)
                bannerBinding.subtitleView.setText(item?.appName)
                bannerBinding.detailView.setText(item?.appShortDecription)
                bannerBinding.titleView.setOnClickListener {
                    openBannerAdLink(item, it)
                }

                banner_container.removeAllViews()
                banner_container.addView(bannerBinding.root)
            }
            false -> {
                cm.nextNativeBannerId()
                AdsViewHelper.hideCompactBannerAd(banner_container)
            }
        }
    }

    /**
     * Behaves like BannerImageListener: it clears the container when the image fails and returns
     * false so Glide's default handling still runs.
     */
    class CompactBannerImageListener(private val container: ViewGroup) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            container.removeAllViews(); return false
        }
    }

    /**
     * Used only for the native card's banner image; clearing the container removes the whole card
     * when that image fails.
     */
    class NativeImageListener(private val container: ViewGroup) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            container.removeAllViews(); return false
        }
    }

    /**
     * Routes the same way as openBannerItemLink: http links open directly and anything else goes
     * to the store page, both started from the application context with FLAG_ACTIVITY_NEW_TASK.
     */
    private fun openBannerAdLink(item: AdvertiseListItem?, it: View) {
        val pkg = item?.appPackageName.orEmpty()
        if (pkg.startsWith("http")) {
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pkg))
            AppClass.applicationContext().startActivity(storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            openStorePage(AppClass.applicationContext(), pkg, Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
