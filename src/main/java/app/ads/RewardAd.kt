/*
 * Runs the same load-then-show cycle as InterstitialAd2, here for the placement from
 * AdManager.getUnityOpenId, with a reward outcome. The constructor starts a background load.
 * showAd either shows the ready ad or opens a loading dialog, loads, and re-enters itself once
 * loaded. RewardShowListener splits a finished show into onSuccess and onSkipped. Every show
 * outcome ends with reloadAd, and a failed foreground load also triggers one, so ready is refilled
 * for the next call.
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

class RewardAd constructor(
    context: Context,
) {
    /**
     * Shared between the load callbacks, which set it, and showAd, which reads it and clears it
     * with setReady(false) before each show.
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
        fun getDialog(openAd: RewardAd): Dialog? {
            return openAd.loadingDialog
        }

        fun reloadAd(openAd: RewardAd) {
            openAd.loadAd()
        }
    }

    class RewardShowListener(
        private val callback: AdCallback,
        private val ad: RewardAd,
    ) :
        IUnityAdsShowListener {
        /**
         * A failed show grants no reward: the caller gets onFailure, and the same ad object starts
         * a new load.
         */
        override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
            callback.onFailure()
            reloadAd(this@RewardShowListener.ad)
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
            // Reports success only for a completed view, then reloads for the next show.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                callback.onSuccess()
            } else {
                // Any other state, including a null state, lands here.
                callback.onSkipped()
            }
            reloadAd(this@RewardShowListener.ad)
        }

    }


    fun showAd(activity: Activity, callback: AdCallback) {
        if (ready) {
            if (loadingDialog != null && loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }

            setReady(false)
            UnityAds.show(activity, AdManager.getUnityOpenId(), UnityAdsShowOptions(),
                RewardShowListener(callback, this))
        } else {
            // Kept in loadingDialog so either load callback can close it: the loaded path through
            // the ready branch of the recursive showAd, the failure path directly.
            loadingDialog = AdDialogHelper.createDialog(activity)
            UnityAds.load(AdManager.getUnityOpenId(), object : IUnityAdsLoadListener {
                override fun onUnityAdsAdLoaded(placementId: String?) {
                    setReady(true)
                    setFailed(false)
                    // Re-entering with ready now true dismisses the dialog and shows the ad just
                    // loaded.
                    showAd(activity, callback)
                }

                override fun onUnityAdsFailedToLoad(
                    placementId: String?,
                    error: UnityAds.UnityAdsLoadError?,
                    message: String?
                ) {
                    if (getDialog(this@RewardAd) != null) {
                        val dialog = getDialog(this@RewardAd)
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                    setFailed(true)
                    callback.onFailure()
                    reloadAd(this@RewardAd)
                    Logger.log(
                        "UnityReward",
                        "onUnityAdsFailedToLoad: $error"
                    )
                }
            })
        }
    }

    /**
     * Background load with no dialog and no caller callback. Its effects are the ready and failed
     * flags, plus a log line on failure.
     */
    fun loadAd() {
        UnityAds.load(AdManager.getUnityOpenId(), object : IUnityAdsLoadListener {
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
                    "UnityReward",
                    "onUnityAdsFailedToLoad: $error"
                )
            }
        })
    }

}
