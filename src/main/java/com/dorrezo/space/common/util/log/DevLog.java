/*
 * Writes warnings to Logcat under the tag DevLog.
 */
package com.dorrezo.space.common.util.log;

import android.util.Log;

public class DevLog {
    private static final String TAG = "DevLog";

    public static void logW(String msg) {
        Log.w(TAG, msg);
    }
}
