package com.dorrezo.space.code;

import android.content.Intent;

/**
 * Calls a page gets from its host activity and from its web view.
 */
public interface WebPageLifecycle {
    void loadWebView();

    void readIntentExtras(Intent intent);

    void onWebError(String errorMsg);

    void notifyClosed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
