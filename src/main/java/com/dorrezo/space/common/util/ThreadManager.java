package com.dorrezo.space.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the UI thread.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always posts, even from the UI thread, so the task runs after the current one.
     */
    public void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
