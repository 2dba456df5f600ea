/*
 * Passes through to StatusBarUtils for the status bar's height in pixels.
 */
package com.talvonex.hry.utils;

import android.app.Activity;

public class ScreenUtil {

    public static int getStateHeight(Activity activity) {
        return StatusBarUtils.getStateHeight(activity);
    }
}
