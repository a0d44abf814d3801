/*
 * Every accessor opens the same private SharedPreferences file named after the package, so all
 * screens share these values. isPurchased is getBoolean with the product name used as the key.
 */
package com.valreto.translation_thai.util;

import android.content.Context;
import android.content.SharedPreferences;

// The app's settings: the API key ("key"), the remove-ads purchase ("ads") and the notification switches.
public class Prefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read made
        // right after already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean isPurchased(Context context, String product, boolean defValue) {
        return getBoolean(context, product, defValue);
    }
}
