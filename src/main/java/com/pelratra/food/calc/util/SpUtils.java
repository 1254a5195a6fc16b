/*
 * Wraps one SharedPreferences file in private mode, opened once in the constructor, with typed
 * getters and setters. A getter returns the given default when the key is absent. A setter writes
 * through apply(), so the disk write is queued in the background while later reads on the same
 * object already see the new value.
 */
package com.pelratra.food.calc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences file `name`.
 */
public class SpUtils {
    private final SharedPreferences sp;

    public SpUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float def) {
        return sp.getFloat(key, def);
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }
}
