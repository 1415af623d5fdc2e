package app.unity.callback

/** Outcome of one Unity full-screen show request. */
interface AdCallback {
    fun onSuccess()
    fun onFailure()
    /** A rewarded view closed before its end. */
    fun onSkipped() = onFailure()
}
