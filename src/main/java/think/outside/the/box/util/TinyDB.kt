/*
 * Wraps one private SharedPreferences file named after the package plus "_ads". It is opened from
 * the application context so no activity is held. Every put is its own edit saved with apply,
 * which writes in the background.
 */
package think.outside.the.box.util

import android.content.Context
import android.content.SharedPreferences

/** Small key-value store of the ad layer over SharedPreferences. */
class TinyDB(context: Context) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(context.packageName + "_ads", Context.MODE_PRIVATE)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    /** A stored limit; an absent one is 0. */
    fun getLimit(key: String): Int = preferences.getInt(key, 0)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    /**
     * A null value removes the key, so a later getString returns the default.
     */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getString(key: String, defaultValue: String): String? = preferences.getString(key, defaultValue)
}
