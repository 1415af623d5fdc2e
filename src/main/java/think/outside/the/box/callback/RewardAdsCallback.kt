/*
 * A fun interface whose one method takes both flags in one call.
 */
package think.outside.the.box.callback

/** Told once when a reward request ends: whether the reward is granted, and whether the ad failed. */
fun interface RewardAdsCallback {
    fun onClose(rewarded: Boolean, failed: Boolean)
}
