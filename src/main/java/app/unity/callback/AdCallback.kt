package app.unity.callback

/** Outcome of one Unity full-screen show request. */
interface AdCallback {
    fun onSuccess()
    fun onFailure()
}
