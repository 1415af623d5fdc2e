/*
 * Mutable snapshot of connection readings; isConnected simply reports the connected flag.
 */
package app.network

class NetworkState(
    var connected: Boolean,
    var connectionType: Int,
    var maxMsToLive: Int,
    var signalStrength: Int,
    var linkDnBandwidth: Int,
    var linkUpBandwidth: Int
) {
    fun isConnected(): Boolean {
        return connected
    }
}
