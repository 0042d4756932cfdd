/*
 * A Logcat wrapper that writes debug, warning and error lines under the single tag SLog.
 */
package com.dorrezo.space.common.util.log;

import android.util.Log;

public class SLog {
    private static final String TAG = "SLog";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logW(String msg) {
        Log.w(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }
}
