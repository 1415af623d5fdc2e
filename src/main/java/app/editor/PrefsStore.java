/*
 * Wraps the app's default SharedPreferences for boolean and int values. Writes reject a null key
 * through requireKey and are committed asynchronously with apply(). Reads return false or 0 when
 * the key is absent.
 */
package app.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Objects;

public class PrefsStore {

    private String defaultKey = "";

    private SharedPreferences prefs;

    public PrefsStore(Context context) {
        super();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putBoolean(String key, boolean value) {
        requireKey(key);
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        requireKey(key);
        prefs.edit().putInt(key, value).apply();
    }

    public void requireKey(String key) {
        Objects.requireNonNull(key);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
