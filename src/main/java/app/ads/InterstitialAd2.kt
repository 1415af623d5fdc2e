/*
 * Loads and shows a full-screen Unity ad for the placement id from AdManager.getUnityRewardId,
 * reporting the result through an AdCallback. Construction starts a background load that sets the
 * ready flag. showAd shows straight away when ready. Otherwise it puts up a loading dialog, loads,
 * and on success calls itself again, which now takes the ready branch and dismisses that dialog.
 * After every show, completed or failed, InterstitialShowListener calls reloadAd so the next
 * showAd can find the ad ready.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import adhandler.AdManager
import app.util.AdDialogHelper
import app.unity.callback.AdCallback
import app.util.Logger

class InterstitialAd2 constructor(
    context: Context,
) {
    /**
     * Set true by the load callbacks through setReady and cleared just before UnityAds.show, so
     * one load serves one show.
     */
    private var ready = false
    private var failed = false
    private var loadingDialog: Dialog? = null

    init {
        ready = false
        loadAd()
    }

    fun setFailed(failed: Boolean) {
        this.failed = failed
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    companion object {
        fun getDialog(intAd: InterstitialAd2): Dialog? {
            return intAd.loadingDialog
        }

        fun reloadAd(intAd: InterstitialAd2) {
            intAd.loadAd()
        }

    }

    class InterstitialShowListener(
        private val callback: AdCallback,
        private val ad: InterstitialAd2,
    ) :
        IUnityAdsShowListener {
        override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
            callback.onFailure()
            reloadAd(this@InterstitialShowListener.ad)
        }

        override fun onUnityAdsShowStart(placementId: String?) {
            // do nothing
        }

        override fun onUnityAdsShowClick(placementId: String?) {
            // do nothing
        }

        override fun onUnityAdsShowComplete(
            placementId: String?,
            state: UnityAds.UnityAdsShowCompletionState?
        ) {
            // Runs for any completion state, so a skipped view also reaches onSuccess.
            callback.onSuccess()
            reloadAd(this@InterstitialShowListener.ad)
        }

    }

    fun showAd(activity: Activity, callback: AdCallback) {
        if (ready) {
            if (loadingDialog != null && loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }

            // Clearing before show means a second showAd made before the reload finishes takes the
            // dialog-and-load path, rather than showing the same load twice.
            ready = false
            UnityAds.show(activity, AdManager.getUnityRewardId(), UnityAdsShowOptions(),
                InterstitialShowListener(callback, this))
        } else {
            loadingDialog = AdDialogHelper.createDialog(activity)
            UnityAds.load(AdManager.getUnityRewardId(), object : IUnityAdsLoadListener {
                override fun onUnityAdsAdLoaded(placementId: String?) {
                    setReady(true)
                    setFailed(false)
                    showAd(activity, callback)
                }

                override fun onUnityAdsFailedToLoad(
                    placementId: String?,
                    error: UnityAds.UnityAdsLoadError?,
                    message: String?
                ) {
                    // The dialog opened in this else branch is closed here so it does not stay up
                    // after the failure. The reload that follows retries in the background without
                    // a dialog, and its outcome does not reach this callback.
                    if (getDialog(this@InterstitialAd2) != null) {
                        val dialog = getDialog(this@InterstitialAd2)
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                    setFailed(true)
                    callback.onFailure()
                    reloadAd(this@InterstitialAd2)
                    Logger.log(
                        "UnityInter",
                        "onUnityAdsFailedToLoad: $error"
                    )
                }
            })
        }
    }


    fun loadAd() {
        UnityAds.load(AdManager.getUnityRewardId(), object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) {
                setReady(true)
                setFailed(false)
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String?,
                error: UnityAds.UnityAdsLoadError?,
                message: String?
            ) {
                setFailed(true)
                Logger.log(
                    "UnityInter",
                    "onUnityAdsFailedToLoad: $error"
                )
            }
        })
    }

}
