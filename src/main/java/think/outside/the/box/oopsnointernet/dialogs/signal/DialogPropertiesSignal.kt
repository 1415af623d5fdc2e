/*
 * A mutable settings object that NoInternetDialogSignal reads each time it builds a dialog. Every
 * named setter just assigns one property, and the texts default to English strings.
 */
package think.outside.the.box.oopsnointernet.dialogs.signal

import connectivity.ActiveConnectionListener
import think.outside.the.box.oopsnointernet.callbacks.ConnectionCallback

/** What the no-internet dialog says and whom it tells; set as properties or through the setters. */
class DialogPropertiesSignal {
    var connectionCallback: ConnectionCallback? = null
    /**
     * Renames the generated Java setter, which would otherwise be setCancelable(boolean) and clash
     * with the explicit setCancelable below.
     */
    @set:JvmName("cancelableValue")
    var cancelable = false
    var noInternetConnectionTitle = "No Internet"
    var noInternetConnectionMessage = "Check your Internet connection and try again."
    var showInternetOnButtons = true
    var pleaseTurnOnText = "Please turn on"
    var wifiOnButtonText = "Wifi"
    var mobileDataOnButtonText = "Mobile data"
    var onAirplaneModeTitle = "No Internet"
    var onAirplaneModeMessage = "You have turned on the airplane mode."
    var pleaseTurnOffText = "Please turn off"
    var airplaneModeOffButtonText = "Airplane mode"
    var showAirplaneModeOffButtons = true

    fun setListener(listener: ActiveConnectionListener) {
        // Each call replaces the previous callback; the lambda passes the connection flag straight
        // to onConnectionChecked.
        connectionCallback = ConnectionCallback { listener.onConnectionChecked(it) }
    }
    fun setCancelable(value: Boolean) { cancelable = value }
    fun setTitle(value: String) { noInternetConnectionTitle = value }
    fun setMessage(value: String) { noInternetConnectionMessage = value }
    fun setShowWifi(value: Boolean) { showInternetOnButtons = value }
    /**
     * Prefix and label are joined with one space into a button text, so the defaults give "Please
     * turn on Wifi" and "Please turn off Airplane mode".
     */
    fun setWifiPrefix(value: String) { pleaseTurnOnText = value }
    fun setWifiLabel(value: String) { wifiOnButtonText = value }
    fun setMobileDataLabel(value: String) { mobileDataOnButtonText = value }
    fun setAirplaneTitle(value: String) { onAirplaneModeTitle = value }
    fun setAirplaneMessage(value: String) { onAirplaneModeMessage = value }
    fun setAirplanePrefix(value: String) { pleaseTurnOffText = value }
    fun setAirplaneLabel(value: String) { airplaneModeOffButtonText = value }
    fun setShowAirplane(value: Boolean) { showAirplaneModeOffButtons = value }
}
