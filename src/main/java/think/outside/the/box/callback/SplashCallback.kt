/*
 * A single-method fun interface; onSuccess takes no arguments and returns nothing.
 */
package think.outside.the.box.callback

/** Told when the splash may move on. */
fun interface SplashCallback {
    fun onSuccess()
}
