/*
 * Routes requests to show interstitial, reward, banner, native and app-open ads to a source picked
 * from AdManager state, and reports each outcome through the caller's callback. Every public entry
 * point first checks AdManager flags and, when they are off, closes the callback at once or
 * collapses the container to zero height. The interstitial path is the most involved: showInter
 * may arm a main-thread timeout that falls back to CustomiseinterActivity, then calls
 * showInterwithLoop, which retries failed shows up to a limit stored in TinyDB. The shared
 * interstitialAd.adShown flag lets only the first of the timeout and failure paths open the
 * fallback, and the AppOpenManager.isAdShowing flag keeps two app-open dialogs from stacking.
 */
package adhandler

import adhandler.AdManager.adSources
import adhandler.AdManager.bannerAd
import adhandler.AdManager.bannerSource
import adhandler.AdManager.createInterstitialAd
import adhandler.AdManager.createNativeBannerAd
import adhandler.AdManager.incrementInterCount
import adhandler.AdManager.incrementOpenCount
import adhandler.AdManager.incrementRewardCount
import adhandler.AdManager.interSource
import adhandler.AdManager.interstitialAd
import adhandler.AdManager.isAppOpenAllowed
import adhandler.AdManager.isAppOpenPlacement
import adhandler.AdManager.isHeaderOn
import adhandler.AdManager.isNativeEnabled
import adhandler.AdManager.isNativeType
import adhandler.AdManager.isPlaceholderOn
import adhandler.AdManager.isTextOn
import adhandler.AdManager.isTopOn
import adhandler.AdManager.nativeAd
import adhandler.AdManager.nativeBannerAd
import adhandler.AdManager.nextBannerId
import adhandler.AdManager.nextBannerSource
import adhandler.AdManager.nextNativeAdSource
import adhandler.AdManager.nextNativeBannerId
import adhandler.AdManager.openSource
import adhandler.AdManager.rewardAd
import adhandler.AdManager.rewardSource
import adhandler.AdManager.shouldShowInterstitial
import adhandler.AdManager.timeoutMillis
import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import ads.AdsManager
import app.ads.views.AdDialog
import app.ads.views.AdViewBinder
import app.ads2.AppOpenManager
import app.ads2.BannerAds
import app.ads2.NativeAdLoader
import app.ads2.callback.AppOpenCallback
import app.ads2.callback.InterstitialCallback
import app.ads2.callback.RewardCallback
import app.ui.binding.RelativeLayoutBinding
import app.ads.BannerHelper
import app.unity.callback.AdCallback
import app.util.AdPrefKeys
import app.util.AdSettings
import app.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import photoeditor.com.makeupeditor.R
import think.outside.the.box.AppClass
import think.outside.the.box.ads.qureka.CustomiseinterActivity
import think.outside.the.box.callback.AdsCallback
import think.outside.the.box.callback.RewardAdsCallback
import think.outside.the.box.util.ADSOURCES

/**
 * Holds no fields of its own; all state it reads or writes lives in AdManager, TinyDB and
 * AppOpenManager.
 */
object AdHandler {

    /**
     * Completion for the custom interstitial opened from the Unity branch of showInter: it reports
     * true, then advances the interstitial counter.
     */
    private fun finishInterAd(callback: AdsCallback?) {
        callback?.onClose(true)
        incrementInterCount()
    }

    /**
     * Clears isAdShowing so the next app-open request can show again, and reloads rewardAd for
     * that request before reporting false.
     */
    private fun onDialogDismissed(callback: AdsCallback?, dialog: DialogInterface) {
        AppOpenManager.isAdShowing = false
        rewardAd?.loadAd()
        callback?.onClose(false)
    }

    /**
     * Runs when the CUSTOM or QUREKA interstitial closes: it reports true and counts the
     * impression.
     */
    private fun onCustomInterClosed(callback: AdsCallback?) {
        callback?.onClose(true)
        incrementInterCount()
    }

    // Falls back to the custom interstitial when the ad has not shown within the timeout.
    private fun showInterAfterDelay(callback: AdsCallback?) {
        // The timeout and showInter's onAdUnavailable both test and set adShown, so whichever
        // fires first opens the fallback and the other returns here.
        if (interstitialAd?.adShown == true) return
        interstitialAd?.adShown = true
        // Dismisses any dialog the pending ad has open before the fallback activity starts on top
        // of it.
        interstitialAd?.dismissDialog()
        CustomiseinterActivity.start(AppClass.instance) {
            onDelayedInterClosed(callback)
        }
    }

    /**
     * Callback for the fallback opened by the timeout, counted like a normal interstitial close.
     */
    private fun onDelayedInterClosed(callback: AdsCallback?) {
        callback?.onClose(true)
        incrementInterCount()
    }


    // On failure, retries the interstitial until the stored attempt count reaches the limit.
    private fun showInterwithLoop(
        activity: Activity, callback: InterstitialCallback?, shouldUpdateLog: Boolean
    ) {
        // Only the first call from showInter passes true. It resets the attempt counter to 0 and
        // stores the number of ADMOB entries minus one as the retry limit. When adSources is null
        // the default of 2 gives a limit of 1.
        if (shouldUpdateLog) {
            AppClass.getOrCreateTinyDB().putInt(AdPrefKeys.interCountKey(), 0)
            val admobCount = adSources?.count { it == ADSOURCES.ADMOB } ?: 2
            AppClass.getOrCreateTinyDB().putInt(AdPrefKeys.adSourceCountKey(), (admobCount - 1))
        }

        val ad = interstitialAd
        // Nothing created yet (no settings loaded): the request ends as unavailable.
        if (ad == null) { callback?.onAdUnavailable(); return }
        ad.show(activity, object : InterstitialCallback {
            override fun onAdUnavailable() {
                val interCount = AppClass.getOrCreateTinyDB()
                    .getInt(key = AdPrefKeys.interCountKey(), defaultValue = 0)
                val admobCount = AppClass.getOrCreateTinyDB().getLimit(AdPrefKeys.adSourceCountKey())

                // With a stored limit of 2, a first failure moves the count from 0 to 1 and
                // retries, a second moves it to 2 and retries, and a third fails the 2 < 2 test
                // and reports unavailable. That makes three show attempts in all.
                if (interCount < admobCount) {
                    AppClass.getOrCreateTinyDB().putInt(AdPrefKeys.interCountKey(), interCount + 1)
                    // The retry is sent to the main thread through a coroutine instead of
                    // recursing inside the failing callback. When looping is disabled the counter
                    // has still been bumped, and the request just ends as unavailable.
                    GlobalScope.launch {
                        if (AdSettings.isLoopEnabled) {
                            launch(Dispatchers.Main) {
                                showInterwithLoop(activity, callback, false)
                            }
                        } else {
                            launch(Dispatchers.Main) {
                                callback?.onAdUnavailable()
                            }
                        }
                    }
                } else {
                    callback?.onAdUnavailable()
                }

            }

            override fun onAdClosed() {
                callback?.onAdClosed()
                incrementInterCount()
                // Creates a new interstitial after each close, so the next showInter has something
                // to show.
                createInterstitialAd()
            }

            override fun onAdShowing() {
                callback?.onAdShowing()
            }

        })
    }

    fun showRewardAd(context: Activity, callback: RewardAdsCallback?) {
        // Only logs when the flag is missing; the request still goes ahead.
        if (!AdsManager.isStoredFlagSet()) {
            Logger.warn(
                "AdsModule",
                "---> You should set 'APIManager.loadReward = true' before Initializing <--"
            )
        }
        // With ads disallowed the caller gets the same pair a Unity success would send, (true,
        // false).
        if (!isAppOpenAllowed) {
            callback?.onClose(true, false)
            return
        }
        // For UNITY, outcomes from nativeAd map to pairs: success (true, false), failure (false,
        // true) and skip (false, false). Success and skip count a reward. If nativeAd is null, one
        // reward is counted and the request falls through to nativeBannerAd.
        if (rewardSource == ADSOURCES.UNITY) {
            if (nativeAd != null) {
                nativeAd?.showAd(context, object : AdCallback {
                    override fun onSuccess() {
                        incrementRewardCount()
                        callback?.onClose(true, false)
                    }

                    override fun onFailure() {
                        callback?.onClose(false, true)
                    }

                    override fun onSkipped() {
                        incrementRewardCount()
                        callback?.onClose(false, false)
                    }
                })
                return
            } else incrementRewardCount()
        }
        // The elvis reports a failure pair when nativeBannerAd is null. On dismissal a fresh
        // instance is created for the next request.
        nativeBannerAd?.show(context, object : RewardCallback {
            override fun onFailed() {
                callback?.onClose(false, true)
            }

            override fun onDismissed(shouldReward: Boolean) {
                incrementRewardCount()
                callback?.onClose(shouldReward, false)
                createNativeBannerAd()
            }
        }) ?: callback?.onClose(false, true)
    }

    fun showInterSimple(
        context: Activity, isMain: Boolean, callback: AdsCallback?
    ) {
        // Passes forceToLoad = false, so shouldShowInterstitial's frequency check decides.
        showInter(context, isMain, callback, false)
    }

    fun showInter(
        context: Activity,
        isMain: Boolean,
        callback: AdsCallback?,
        forceToLoad: Boolean
    ) {

        // Clears the flag left by the previous request; otherwise its stale true would make both
        // fallback guards return straight away.
        interstitialAd?.adShown = false

        if (!isAppOpenAllowed) {
            Logger.debug("AdHandler", "showInter: isAdsOn false")
            callback?.onClose(true)
            return
        }
        if (!isHeaderOn) {
            Logger.debug("AdHandler", "showInter: isInterAdsOn false")
            callback?.onClose(true)
            return
        }

        // forceToLoad skips the frequency check but not the two on/off gates above.
        val shouldShow = forceToLoad || shouldShowInterstitial(isMain)
        if (!shouldShow) {
            Logger.debug("AdHandler", "showInter: logic false")
            callback?.onClose(true)
            return
        }

        if (interSource == ADSOURCES.UNITY) {

            // With no UNITY ad object, the custom interstitial is opened only when native is
            // disabled; otherwise the request just closes.
            if (bannerAd == null) {

                if (!isNativeEnabled) CustomiseinterActivity.start(AppClass.instance) {
                    finishInterAd(callback)
                }
                else callback?.onClose(true)

            } else {
                bannerAd?.showAd(context, object : AdCallback {
                    override fun onSuccess() {
                        // A shown UNITY ad reports false here, while the skip and fallback paths
                        // report true.
                        callback?.onClose(false)
                        incrementInterCount()
                    }

                    override fun onFailure() {
                        if (!isNativeEnabled) {
                            CustomiseinterActivity.start(AppClass.instance) {
                                finishInterAd(callback)
                            }
                        } else callback?.onClose(true)
                    }
                })
            }
        } else if (interSource == ADSOURCES.CUSTOM || interSource == ADSOURCES.QUREKA) {
            Logger.debug("AdHandler", "showInter:CUSTOM ")
            CustomiseinterActivity.start((AppClass.instance)) {
                onCustomInterClosed(callback)
            }
        } else {
            // The fallback timer is armed only for timeouts over 1000 ms. At 800 ms none is set;
            // at 3000 ms showInterAfterDelay runs after three seconds unless onAdShowing or
            // onAdUnavailable removes it first.
            var handler = Handler(Looper.getMainLooper())
            if (timeoutMillis > 1000) handler.postDelayed(
                { showInterAfterDelay(callback) },
                timeoutMillis
            )
            showInterwithLoop(context, object : InterstitialCallback {
                override fun onAdUnavailable() {
                    // Cancels the timer first, so the fallback cannot open a second time from the
                    // delayed post.
                    handler.removeCallbacksAndMessages(null)
                    if (interstitialAd?.adShown == true) return
                    interstitialAd?.adShown = true
                    if (!isNativeEnabled)
                        CustomiseinterActivity.start((AppClass.instance)) {
                            callback?.onClose(true)
                        }
                    else callback?.onClose(true)
                }

                override fun onAdClosed() {
                    // The counter and ad recreation have already run inside showInterwithLoop's
                    // onAdClosed before this forwards the close.
                    callback?.onClose(true)
                }

                override fun onAdShowing() {
                    handler.removeCallbacksAndMessages(null)
                }
            }, true)
        }
    }

    fun showBanner(adContainer: ViewGroup) {

        // Setting the height to 0 collapses the slot when banners are off or not allowed for this
        // placement.
        if (!isAppOpenAllowed || !isAppOpenPlacement) {
            adContainer.layoutParams.height = 0
            return
        }
        // isNativeType picks a native-style banner over a standard one. The source then picks the
        // loader, and any source other than ADMOB or UNITY falls back to AdViewBinder.
        if (isNativeType) {
            if (nextBannerSource == ADSOURCES.ADMOB) {
                NativeAdLoader.showNativeBanner(adContainer)
            } else if (nextBannerSource == ADSOURCES.UNITY) {
                // UNITY advances the native banner id before BannerHelper shows it; the standard
                // branch does the same with nextBannerId.
                nextNativeBannerId()
                BannerHelper.showBanner(adContainer)
            } else {
                AdViewBinder.showBannerAdCompact(adContainer, false)
            }
        } else {
            if (bannerSource == ADSOURCES.ADMOB) {
                BannerAds.showBanner(adContainer)
            } else if (bannerSource == ADSOURCES.UNITY) {
                nextBannerId()
                BannerHelper.showBanner(adContainer)
            } else {
                AdViewBinder.showBannerAd(adContainer, false)
            }
        }
    }

    fun showNative(adContainer: ViewGroup, callback: AdsCallback?) {

        if (!isAppOpenAllowed || !isTextOn) {
            adContainer.layoutParams.height = 0
            return
        }
        adContainer.run {
            // The placeholder is added only when no callback is given and placeholders are on. It
            // replaces every existing child and fills the container until the loader puts in the
            // ad.
            if (callback == null && isPlaceholderOn) {
                val binding = RelativeLayoutBinding.inflate(
                    LayoutInflater.from(AppClass.instance), null, false
                )
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                removeAllViews()
                addView(binding.root)
            }
            // Only the ADMOB loader gets the callback; the AdViewBinder path does not get it.
            if (nextNativeAdSource == ADSOURCES.ADMOB) NativeAdLoader.showNative(
                adContainer,
                callback
            )
            else AdViewBinder.showNativeAd(adContainer, false)
        }
    }

    fun showAdIfAvailable(callback: AdsCallback?, fullScreenContentCallback: Boolean) {
        if (!isAppOpenAllowed) {
            callback?.onClose(true)
            return
        }
        if (!isTopOn) {
            callback?.onClose(true)
            return
        }
        // CUSTOM and QUREKA count an open and show an AdDialog on the current activity. With no
        // current activity the elvis closes the request as true.
        if ((openSource == ADSOURCES.CUSTOM) || (openSource == ADSOURCES.QUREKA)) {
            incrementOpenCount()
            AppClass.currentActivity?.let {
                val dialog = AdDialog(it, R.style.CurvedDialog)
                dialog.setOnDismissListener { dialog ->
                    onDialogDismissed(callback, dialog)
                }
                dialog.show()
                // Set after show so the failure branch below and later requests see a dialog
                // already up.
                AppOpenManager.isAdShowing = true
            } ?: callback?.onClose(true)
        } else {
            Logger.warn("AdHandler", "showAdIfAvailable 3")
            rewardAd?.showAd(object : AppOpenCallback {
                override fun onFailed(activity: Activity?) {
                    Logger.warn("AdHandler", " showAppOpen onAdFailed: ")
                    // On failure the fallback dialog opens only when nothing else is showing and
                    // an activity was given; every other case closes with true.
                    if (!AppOpenManager.isAdShowing) {
                        if (activity != null) {
                            val dialog = AdDialog(activity, R.style.CurvedDialog)
                            dialog.setOnDismissListener { dialog ->
                                onDialogDismissed(callback, dialog)
                            }
                            dialog.show()
                            AppOpenManager.isAdShowing = true
                        } else {
                            callback?.onClose(true)
                        }
                    } else {
                        callback?.onClose(true)
                    }
                }

                override fun onDismissed() {
                    Logger.warn("AdHandler", " showAppOpen onAdClosed: ")
                    // A dismissed app-open ad reports false, the same value the fallback dialog's
                    // dismissal sends.
                    callback?.onClose(false)
                }

            }, fullScreenContentCallback) ?: callback?.onClose(true)
        }
    }

    fun showSmallNative(adContainer: ViewGroup, callback: AdsCallback? = null) {

        // Shares the gates and placeholder logic of showNative. It differs only in calling the
        // small ADMOB loader and AdViewBinder.showNativeAdLarge for other sources.
        if (!isAppOpenAllowed || !isTextOn) {
            adContainer.layoutParams.height = 0
            return
        }
        adContainer.run {
            if (callback == null && isPlaceholderOn) {
                val binding = RelativeLayoutBinding.inflate(
                    LayoutInflater.from(AppClass.instance), null, false
                )
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                removeAllViews()
                addView(binding.root)
            }
            Logger.warn("AdHandler", "showSmallNative: " + nextNativeAdSource)
            if (nextNativeAdSource == ADSOURCES.ADMOB) NativeAdLoader.showSmallNative(
                adContainer, callback
            )
            else AdViewBinder.showNativeAdLarge(adContainer, false)
        }
    }
}
