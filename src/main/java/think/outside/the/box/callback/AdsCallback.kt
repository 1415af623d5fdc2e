/*
 * A fun interface, so Kotlin callers can pass onClose as a lambda.
 */
package think.outside.the.box.callback

/** Told once when an interstitial, app-open or native request ends; true when no ad was shown. */
fun interface AdsCallback {
    fun onClose(isClosed: Boolean)
}
