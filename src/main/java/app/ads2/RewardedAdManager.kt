/*
 * Loads and shows one AdMob rewarded ad for a Context, keeping its state in flags that
 * RewardFullScreenCallback also updates. A load starts at construction and can be repeated with
 * preload. From those flags, show picks one of three paths: wait for a pending load, start a new
 * load and show the ad when it arrives, or show the cached ad at once. A successful load sets
 * showing to true and loading to false. A failed load sets loading to true and calls
 * AdManager.incrementRewardCount.
 */
package app.ads2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import adhandler.AdManager
import app.util.AdDialogHelper
import app.util.Logger
import app.ads2.callback.RewardCallback

class RewardedAdManager(private val context: Context) : OnUserEarnedRewardListener {
    private var callback: RewardCallback? = null
    /**
     * Shared with RewardFullScreenCallback, which clears it once the ad is on screen.
     */
    internal var rewardedAd: RewardedAd? = null
    /**
     * Set to true after a failed load, or after an ad is shown or fails to show. In that state
     * show requests a new ad instead of waiting.
     */
    var loading = false
    internal var dialog: Dialog? = null
    var rewarded = false
        private set
    /**
     * True once a load has succeeded, until the full-screen callback reports that the ad was shown
     * or failed.
     */
    var showing = false

    init {
        rewarded = false
        showing = false
        val request = AdRequest.Builder()
            .build()
        RewardedAd.load(
            this.context,
            AdManager.getRewardId(),
            request,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    this@RewardedAdManager.rewardedAd = rewardedAd
                    Logger.debug("AdmobReward", "Ad was loaded.")
                    this@RewardedAdManager.showing = true
                    loading = false
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val error = adError.message
                    Logger.debug("AdmobReward", error)
                    rewardedAd = null
                    loading = true
                    AdManager.incrementRewardCount()
                }
            })
    }

    fun show(activity: Activity?, callback: RewardCallback?) {
        this.callback = callback
        val adRequest = AdRequest.Builder().build()

        // Both flags false with no ad means a load from the constructor or preload is still in
        // flight, so the dialog is shown while the result is awaited.
        if (!loading && !showing && rewardedAd == null) {
            dialog = AdDialogHelper.createDialog(activity!!)
            val handler = Handler(Looper.getMainLooper())
            // Polls every 500 ms until the pending load has either succeeded or failed.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (rewardedAd != null) {
                        attachFullScreenCallback(callback)
                        if (rewardedAd != null) rewardedAd!!.show(
                            activity,
                            this@RewardedAdManager
                        )
                        // This Handler is new to this call, so clearing it stops only this poll.
                        handler.removeCallbacksAndMessages(null)
                        return
                    } else if (loading) {
                        handler.removeCallbacksAndMessages(null)
                        callback?.onFailed()
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                        return
                    }
                    handler.postDelayed(this, 500)
                }
            }, 500)
        } else if (loading) {
            dialog = AdDialogHelper.createDialog(activity!!)
            RewardedAd.load(
                context,
                AdManager.getRewardId(),
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        this@RewardedAdManager.rewardedAd = rewardedAd
                        this@RewardedAdManager.showing = true
                        attachFullScreenCallback(callback)
                        if (this@RewardedAdManager.rewardedAd != null) {
                            this@RewardedAdManager.rewardedAd!!.show(
                                activity,
                                this@RewardedAdManager
                            )
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        rewardedAd = null
                        loading = true
                        AdManager.incrementRewardCount()
                        if (callback != null) callback.onFailed()
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    }
                })
        } else if (callback != null) {
            attachFullScreenCallback(callback)
            if (rewardedAd != null) {
                rewardedAd!!.show(activity!!, this)
            }
        }
    }

    /**
     * Does nothing while an ad is cached. Its callbacks set the same flags as the load in init.
     */
    fun preload() {
        if (rewardedAd == null) {
            val request = AdRequest.Builder()
                .build()
            RewardedAd.load(
                context,
                AdManager.getRewardId(),
                request,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        this@RewardedAdManager.rewardedAd = rewardedAd
                        Logger.debug("AdmobReward", "Ad was loaded.")
                        this@RewardedAdManager.showing = true
                        loading = false
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        val error = adError.message
                        Logger.debug("AdmobReward", adError.message + error + " : " + adError.code)
                        rewardedAd = null
                        loading = true
                        AdManager.incrementRewardCount()
                    }
                })
        }
    }

    private fun attachFullScreenCallback(callback: RewardCallback?) {
        // Installed right before each show, so failure and dismissal report to the most recent
        // caller's callback.
        rewardedAd!!.fullScreenContentCallback = RewardFullScreenCallback(callback, this)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Read by RewardFullScreenCallback when the ad is dismissed.
        rewarded = true
    }
}
