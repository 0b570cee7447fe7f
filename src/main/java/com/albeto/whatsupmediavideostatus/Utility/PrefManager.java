/*
 * Reads and writes strings in the "MyApp" preferences through static methods. getInstance must run
 * first because it sets the preferences they share. getValue returns "" for a missing key.
 */
package com.albeto.whatsupmediavideostatus.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    private static SharedPreferences preferences;
    private static PrefManager instance;

    public static PrefManager getInstance(Context context) {

        preferences = context.getSharedPreferences("MyApp", 0);
        instance = new PrefManager();
        return instance;
    }

    public static String getValue(String key) {

        return preferences.getString(key, "");
    }

    public static void setValue(String param, String value) {
        SharedPreferences.Editor e = preferences.edit();

        e.putString(param, value);
        // commit writes synchronously on the calling thread.
        e.commit();
    }

}
