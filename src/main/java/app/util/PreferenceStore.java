/*
 * Keeps one lazily made wrapper around the private "settings" preferences of the application from
 * Utils.getApp(); getInstance is synchronized so concurrent first calls create only one instance.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's shared preferences, such as "isRated".
 */
public final class PreferenceStore {
    private static PreferenceStore instance;

    public final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(Utils.getApp());
        }
        return instance;
    }
}
