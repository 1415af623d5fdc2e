/*
 * A fun interface, so a Kotlin lambda can serve as the listener.
 */
package connectivity

/** Told whether a connection is active, each time the no-internet dialog checks. */
fun interface ActiveConnectionListener {
    fun onConnectionChecked(hasActiveConnection: Boolean)
}
