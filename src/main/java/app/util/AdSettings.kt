package app.util

/** Whether a failed AdMob interstitial is retried through the other AdMob entries of the sequence. */
object AdSettings {
    @JvmField
    var isLoopEnabled: Boolean = true
}
