/*
 * Loads AdMob native ads into a container in three variants: banner, media and rating layouts.
 * Each public entry point builds an AdLoader with an id from AdManager and sends a loaded ad to a
 * renderer. That renderer builds a NativeAdBinder with the app context and AdManager's banner and
 * native colours. Each loader also attaches a failure listener for its variant. Variants that take
 * a callback report onClose(false) before rendering, and their listeners report onClose(true) on
 * failure.
 */
package app.ads2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAd
import adhandler.AdManager
import app.ui.binding.RelativeLayoutBinding
import think.outside.the.box.AppClass
import think.outside.the.box.callback.AdsCallback

object NativeAdLoader {


    private fun showNativeAd(group: ViewGroup, nativeAd: NativeAd) {
        val binder = NativeAdBinder(AppClass.getAppContext())
        binder.showBasicAd(
            nativeAd,
            AdManager.getBannerColor(),
            AdManager.getNativeColor(),
            group
        )
    }

    fun showNativeAdWithCallback(
        callback: AdsCallback?,
        group: ViewGroup,
        nativeAd: NativeAd
    ) {
        callback?.onClose(false)
        val binder = NativeAdBinder(AppClass.getAppContext())
        binder.showMediaAd(
            nativeAd,
            AdManager.getBannerColor(),
            AdManager.getNativeColor(),
            group
        )
    }

    private fun showSmallNativeAd(
        callback: AdsCallback?,
        group: ViewGroup,
        nativeAd: NativeAd
    ) {
        callback?.onClose(false)
        val binder = NativeAdBinder(AppClass.getAppContext())
        binder.showRatingAd(
            nativeAd,
            AdManager.getBannerColor(),
            AdManager.getNativeColor(),
            group
        )
    }

    /**
     * When native banners are enabled, a freshly inflated RelativeLayoutBinding root replaces the
     * container's contents before the request starts, so the old views are gone even if the load
     * later fails. The request itself is made whether or not the flag is set.
     */
    fun showNativeBanner(group: ViewGroup) {
        if (AdManager.isNativeBannerEnabled()) {
            val binding = RelativeLayoutBinding.inflate(
                LayoutInflater.from(AppClass.getAppContext()),
                null,
                false
            )
            // -1 is the value of MATCH_PARENT, so the root fills the container in both dimensions.
            binding.getRoot().setLayoutParams(
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -1)
            )
            group.removeAllViews()
            group.addView(binding.getRoot())
        }
        // A new id is fetched from AdManager on every call. Loaded ads go to showNativeAd and
        // failures go to BannerListener.
        val adLoader = AdLoader.Builder(AppClass.getAppContext(), AdManager.nextNativeBannerId())
            .forNativeAd { nativeAd: NativeAd ->
                showNativeAd(
                    group,
                    nativeAd
                )
            }
            .withAdListener(BannerListener(group))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun showNative(
        group: ViewGroup,
        callback: AdsCallback?
    ) {
        val adLoader = AdLoader.Builder(AppClass.getAppContext(), AdManager.nextNativeId())
            .forNativeAd { nativeAd: NativeAd ->
                showNativeAdWithCallback(
                    callback,
                    group,
                    nativeAd
                )
            }
            .withAdListener(NativeListener(callback, group))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Uses the same id source as showNative, but renders with showRatingAd and handles failure
     * with SmallNativeListener.
     */
    fun showSmallNative(
        group: ViewGroup,
        callback: AdsCallback?
    ) {
        val adLoader = AdLoader.Builder(AppClass.getAppContext(), AdManager.nextNativeId())
            .forNativeAd { nativeAd: NativeAd ->
                showSmallNativeAd(
                    callback,
                    group,
                    nativeAd
                )
            }
            .withAdListener(SmallNativeListener(callback, group))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
