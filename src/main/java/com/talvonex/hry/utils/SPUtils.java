/*
 * Keeps strings in one private preferences file named "hry"; writes use apply, so readers see them
 * at once while the disk write happens later.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("hry", Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }
}
