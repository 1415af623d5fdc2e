/*
 * A fun interface; DialogPropertiesSignal.setListener builds one from a lambda around an
 * ActiveConnectionListener.
 */
package think.outside.the.box.oopsnointernet.callbacks

/** Told whether a connection is active, on each change seen while the no-internet dialog lives. */
fun interface ConnectionCallback {
    fun hasActiveConnection(hasActiveConnection: Boolean)
}
