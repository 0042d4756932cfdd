/*
 * Treats a null activity the same as a destroyed one.
 */
package com.dorrezo.space.common.util;

import android.app.Activity;

public class ContextUtils {

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }
}
