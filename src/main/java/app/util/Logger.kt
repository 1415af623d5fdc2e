package app.util

import android.util.Log

/** The ad layer's log: one class for every package that imports a Logger. */
object Logger {
    @JvmStatic fun log(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun info(tag: String, message: String) { Log.i(tag, message) }
    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun error(tag: String, message: String) { Log.e(tag, message) }
    @JvmStatic fun error(throwable: Throwable) { Log.e("Logger", throwable.message, throwable) }
    @JvmStatic fun logException(throwable: Throwable) { Log.e("Logger", throwable.message, throwable) }
}
