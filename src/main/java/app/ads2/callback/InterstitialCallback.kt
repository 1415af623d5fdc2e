/*
 * Three outcomes of an interstitial request that a caller implements: unavailable, showing,
 * closed.
 */
package app.ads2.callback

/** Events of one AdMob interstitial show request. */
interface InterstitialCallback {
    fun onAdUnavailable()
    fun onAdShowing()
    fun onAdClosed()
}
