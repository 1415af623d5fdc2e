/*
 * Ties a shared network-state LiveData to an AlertDialog owned by one activity. start registers
 * the lifecycle observer, starts NetworkMonitor and observes the LiveData forever. Each state goes
 * through onConnectivity to the callback, then to show or dismiss. onDestroy removes the observer
 * and closes the dialog.
 */
package think.outside.the.box.oopsnointernet.dialogs.signal

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.network.NetworkState
import app.network.NetworkStateLiveData
import network.NetworkMonitor

/**
 * Shows a dialog while the device is offline, for the life of the given activity. Each
 * connectivity change (and the state at start) goes to the connection callback; the dialog
 * closes when the connection returns.
 */
class NoInternetDialogSignal private constructor(
    private val activity: Activity,
    private val lifecycle: Lifecycle,
    private val properties: DialogPropertiesSignal
) : DefaultLifecycleObserver {

    private var dialog: AlertDialog? = null
    /**
     * A forever observer is not bound to the lifecycle, so it stays registered until onDestroy
     * removes it.
     */
    private val observer = Observer<NetworkState> { onConnectivity(it.isConnected()) }

    class Builder(private val activity: Activity, private val lifecycle: Lifecycle) {
        val dialogProperties = DialogPropertiesSignal()

        /**
         * Returns the same object that build passes on, so settings made on it before or after
         * build affect the next dialog.
         */
        fun createDialogBuilder(): DialogPropertiesSignal = dialogProperties

        fun build(): NoInternetDialogSignal = NoInternetDialogSignal(activity, lifecycle, dialogProperties).also { it.start() }

        /**
         * Identical to build; the dialog appears only when the observed state is offline.
         */
        fun show(): NoInternetDialogSignal = build()
    }

    private fun start() {
        // A destroyed lifecycle would never call onDestroy, so nothing is registered in that case.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        lifecycle.addObserver(this)
        // the monitor posts the current state when it starts, then each change
        NetworkMonitor.instance.initialize(activity).start()
        NetworkStateLiveData.getOrCreate().observeForever(observer)
    }

    private fun onConnectivity(connected: Boolean) {
        properties.connectionCallback?.hasActiveConnection(connected)
        if (connected) dismiss() else show()
    }

    private fun airplaneMode(): Boolean =
        Settings.Global.getInt(activity.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    private fun show() {
        // Repeated offline states do not stack dialogs, and a finishing activity gets none.
        if (dialog?.isShowing == true || activity.isFinishing) return
        val p = properties
        // Airplane mode is read once per dialog; the text stays as built while the dialog is open.
        val airplane = airplaneMode()
        val builder = AlertDialog.Builder(activity)
            .setTitle(if (airplane) p.onAirplaneModeTitle else p.noInternetConnectionTitle)
            .setMessage(if (airplane) p.onAirplaneModeMessage else p.noInternetConnectionMessage)
            .setCancelable(p.cancelable)
        // In airplane mode a single button leads to its settings. Otherwise Wi-Fi is the positive
        // button and mobile data the negative one. With the matching flag off, the dialog has no
        // buttons.
        if (airplane && p.showAirplaneModeOffButtons) {
            builder.setPositiveButton("${p.pleaseTurnOffText} ${p.airplaneModeOffButtonText}") { _, _ ->
                open(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
            }
        } else if (!airplane && p.showInternetOnButtons) {
            builder.setPositiveButton("${p.pleaseTurnOnText} ${p.wifiOnButtonText}") { _, _ -> open(Settings.ACTION_WIFI_SETTINGS) }
            builder.setNegativeButton("${p.pleaseTurnOnText} ${p.mobileDataOnButtonText}") { _, _ ->
                open(Settings.ACTION_DATA_ROAMING_SETTINGS)
            }
        }
        dialog = builder.show()
    }

    private fun open(action: String) {
        try {
            activity.startActivity(Intent(action))
        } catch (e: Exception) {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    private fun dismiss() {
        dialog?.dismiss()
        // Cleared so that the next offline state builds a fresh dialog with the current
        // properties.
        dialog = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        NetworkStateLiveData.getOrCreate().removeObserver(observer)
        dismiss()
    }
}
