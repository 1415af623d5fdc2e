/*
 * Two outcomes of a rewarded request: failure, or dismissal with whether the reward was earned.
 */
package app.ads2.callback

/** Events of one AdMob rewarded show request. */
interface RewardCallback {
    fun onFailed()
    fun onDismissed(rewarded: Boolean)
}
