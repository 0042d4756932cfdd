/*
 * A process-wide singleton that lets an activity's window lay out into the display cutout along
 * the short edges. Below Android P it does nothing, because layoutInDisplayCutoutMode only exists
 * from that level.
 */
package com.dorrezo.space.common.notch;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Lets a window draw into the display cutout.
 */
public class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The changed attributes only take effect once they are set back on the window.
            activity.getWindow().setAttributes(attributes);
        }
    }
}
