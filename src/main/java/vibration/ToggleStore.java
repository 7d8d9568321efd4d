/*
 * Wraps one SharedPreferences file opened in private mode, so instances built with the same name
 * read and write the same keys. Each getter hands its default straight to SharedPreferences, which
 * returns it when the key is absent. Each put opens a fresh editor for one key and calls apply().
 * The save overloads forward to the matching put method by argument type.
 */
package vibration;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: one named SharedPreferences file. Every write is applied at once.
 */
public final class ToggleStore {
    private final SharedPreferences preferences;

    public ToggleStore(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app; within one process the platform
        // returns the same preferences object for the same name.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public final float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds a value of another type, so a
     * key must always be written and read with one type.
     */
    public final long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public final void putString(String key, String value) {
        // apply() updates the in-memory map at once, so a get right after sees the value, while
        // the disk write happens later and reports no failure.
        preferences.edit().putString(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public final void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public final void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * The overload is picked at compile time: save(k, 1) calls putInt and save(k, 1f) calls
     * putFloat. A long argument widens to this float overload, because Java has no long-to-int
     * widening.
     */
    public final void save(String key, float value) {
        putFloat(key, value);
    }

    public final void save(String key, int value) {
        putInt(key, value);
    }

    public final void save(String key, boolean value) {
        putBoolean(key, value);
    }
}
