/*
 * Loads and shows one AdMob interstitial at a time, and starts a preload with the standard id as
 * soon as it is constructed. show() picks a path from shared state: it shows an ad already held,
 * reloads with the alternative id after a failure, or polls every 500 ms while the first load is
 * pending. The load callbacks write interstitialAd, loading and loadFailed, and show() reads them.
 * adShown stops a late load or poll result from acting once the caller has an outcome.
 */
package app.ads2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import adhandler.AdManager
import app.util.AdDialogHelper
import app.util.Logger
import app.ads2.callback.InterstitialCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAds(private val context: Context) {

    private val logTag = "AdmobInterstitial"
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set true when an ad has arrived, and set false again once that ad has been shown or has
     * failed to show.
     */
    var loading = false
    /**
     * True after any load or show failure and after a successful show; it sends the next show()
     * down the reload path.
     */
    var loadFailed = false
    /**
     * Set true once the caller has been told the outcome or the ad was shown, and reset at the
     * start of each show(). After that, the reload and polling paths neither show an ad nor report it unavailable.
     */
    var adShown = false
    private var loadingDialog: Dialog? = null
    private var callback: InterstitialCallback? = null


    /**
     * Starts the first load right away so an ad may be ready by the first show(); a failure here
     * only sets loadFailed.
     */
    init {
        val request = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            AdManager.getInterstitialId(false),
            request, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    Logger.log(logTag, "onAdLoaded: ")
                    this@InterstitialAds.interstitialAd = interstitialAd
                    loading = true
                    loadFailed = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    interstitialAd = null
                    loadFailed = true
                    Logger.log(logTag, "onAdFailedToLoad: ${loadAdError.message} : ${loadAdError.code}")
                }
            })
    }

    /**
     * Does nothing when no dialog was created or the dialog is already hidden, so every callback
     * path can call it without checking.
     */
    fun dismissDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * The activity must be non-null whenever show() reaches the reload or polling path, because
     * both dereference it with !!. If loadFailed is true, the ad is reloaded. If an ad is held and
     * a callback is given, it is shown at once. If nothing has loaded and nothing has failed, the
     * call waits on the pending preload.
     */
    fun show(activity: Activity?, callback: InterstitialCallback?) {

        this.callback = callback
        adShown = false

        if (loading || loadFailed || interstitialAd != null) {
            if (loadFailed) {

                // Without the splash setting, the caller is told at once and adShown blocks a
                // later show, so the reload below only refills the cached ad for a later call;
                // with the setting, a loading dialog covers the wait.
                if (!AdManager.isSplashEnabled()) {
                    callback?.onAdUnavailable()
                    adShown = true
                } else {
                    loadingDialog = AdDialogHelper.createLoadingDialog(activity!!)
                }

                val request = AdRequest.Builder().build()
                InterstitialAd.load(
                    activity!!,
                    AdManager.getInterstitialId(true),
                    request, object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            super.onAdLoaded(interstitialAd)
                            this@InterstitialAds.interstitialAd = interstitialAd
                            loading = true
                            attachCallback(callback)

                            if (!adShown) {
                                callback?.onAdShowing()
                                interstitialAd.show(activity)
                            }
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            Logger.log(logTag, "onAdFailedToLoad: ${loadAdError.code} : ${loadAdError.message}")
                            interstitialAd = null
                            loadFailed = true
                            dismissDialog()
                            AdManager.incrementInterCount()

                            if (!adShown) {
                                callback?.onAdUnavailable()
                            }
                        }
                    })
            } else if (callback != null) {

                // Reached only when loading is true or an ad is held; with a null activity the
                // callback is attached but nothing is shown and no outcome is reported.
                attachCallback(callback)

                if (activity != null) {
                    callback.onAdShowing()
                    interstitialAd!!.show(activity)
                }
            }

        } else {
            // Nothing has loaded and nothing has failed; without the splash setting the caller
            // does not wait and is told straight away.
            if (!AdManager.isSplashEnabled()) {
                callback?.onAdUnavailable()
                return
            }

            loadingDialog = AdDialogHelper.createLoadingDialog(activity!!)

            // Poll every 500 ms until the preloaded ad arrives or its load fails
            val loadChecker = Handler(Looper.getMainLooper())

            // The first check runs after 500 ms. Each pass shows the ad that arrived, reports the
            // failure, or posts itself again, so the loop ends only when the load settles.
            loadChecker.postDelayed(object : Runnable {
                override fun run() {
                    if (interstitialAd != null) {
                        attachCallback(callback)
                        // Clears pending reposts on this Handler, which belongs to this call
                        // alone, so the loop stops.
                        loadChecker.removeCallbacksAndMessages(null)
                        if (!adShown) {
                            callback?.onAdShowing()
                            interstitialAd?.show(activity)
                        }
                    } else {
                        if (loadFailed) {
                            loadChecker.removeCallbacksAndMessages(null)
                            dismissDialog()
                            if (!adShown) {
                                callback?.onAdUnavailable()
                            }
                        } else {
                            loadChecker.postDelayed(this, 500)
                        }
                    }
                }
            }, 500)
        }
    }

    /**
     * Requires interstitialAd to be non-null; the listener captures this call's callback, so
     * events from the shown ad reach the caller that asked for it.
     */
    private fun attachCallback(callback: InterstitialCallback?) {
        interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Logger.log(logTag, "The ad was dismissed.")
                callback?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                Logger.log(logTag, "The ad failed to show. ${adError.code} : ${adError.message}")
                interstitialAd = null
                dismissDialog()
                AdManager.incrementOpenCount()

                if (!adShown) {
                    callback?.onAdUnavailable()
                }

                loading = false
                loadFailed = true
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                adShown = true
                dismissDialog()
                // The reference is dropped and loadFailed is set, so the next show() loads a new
                // ad instead of reusing this one.
                interstitialAd = null
                loading = false
                loadFailed = true

                Logger.log(logTag, "The ad was shown.")
            }
        }
    }


    /**
     * Loads with the standard id only when no ad is held; a success clears loadFailed so the next
     * show() uses the held ad.
     */
    fun preload() {
        if (interstitialAd == null) {
            val request = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                AdManager.getInterstitialId(false),
                request, object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        Logger.log(logTag, "onAdLoaded: ")
                        this@InterstitialAds.interstitialAd = interstitialAd
                        loading = true
                        loadFailed = false
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        interstitialAd = null
                        loadFailed = true
                        AdManager.incrementInterCount()
                        Logger.log(logTag, "onAdFailedToLoad: ${loadAdError.message} : ${loadAdError.code}")
                    }
                })
        }
    }
}
