/*
 * Reacts to rewarded-ad full-screen events by updating the shared state on its RewardedAdManager
 * and passing outcomes on to the RewardCallback.
 */
package app.ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import adhandler.AdManager
import app.util.Logger
import app.ads2.callback.RewardCallback

class RewardFullScreenCallback(
    private val callback: RewardCallback?,
    private val manager: RewardedAdManager
) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Logger.debug(
            "AdmobReward", "The ad failed to show. " + adError.message + " : " + adError.code
        )
        if (manager.dialog != null && manager.dialog!!.isShowing) {
            manager.dialog!!.dismiss()
        }
        AdManager.incrementRewardCount()
        callback?.onFailed()
        manager.showing = false
        // Setting loading to true makes the next RewardedAdManager.show start a fresh load.
        manager.loading = true
    }

    override fun onAdShowedFullScreenContent() {
        if (manager.dialog != null && manager.dialog!!.isShowing) {
            manager.dialog!!.dismiss()
        }
        // Clearing the ad once it is on screen stops it from being shown twice and lets preload
        // fetch another.
        manager.rewardedAd = null
        manager.showing = false
        manager.loading = true
    }

    override fun onAdDismissedFullScreenContent() {
       // Passes the flag that onUserEarnedReward sets.
       callback?.onDismissed(manager.rewarded)
    }
}
