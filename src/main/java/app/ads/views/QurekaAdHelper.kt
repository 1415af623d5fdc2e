/*
 * Each call reads the stored count from the app's TinyDB, 0 when absent, and writes it back one
 * higher.
 */
package app.ads.views

import think.outside.the.box.AppClass

/** Counts the Qureka promos that the user dismissed. */
object QurekaAdHelper {
    const val DISMISS_COUNT_KEY = "qureka_dismiss_count"

    fun trackDismiss() {
        val db = AppClass.getOrCreateTinyDB()
        db.putInt(DISMISS_COUNT_KEY, db.getInt(DISMISS_COUNT_KEY, 0) + 1)
    }
}
