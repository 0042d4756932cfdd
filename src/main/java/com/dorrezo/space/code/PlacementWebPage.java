package com.dorrezo.space.code;

import android.app.Activity;
import android.content.Intent;

import com.dorrezo.space.DorrezoError;

/**
 * The placement's web page: loads the page URL given with the placement and reports failures as
 * open failures of the placement's type.
 */
public class PlacementWebPage extends BaseWebPage {
    public String pageUrl;

    public PlacementWebPage(Activity activity, boolean embedded) {
        super(activity, embedded);
    }

    @Override
    public void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        pageUrl = intent.getStringExtra("PageUrl");
    }

    @Override
    public void createWebView() {
        webController = new WebViewController(this);
    }

    @Override
    public void showError(String error) {
        AdEventDispatcher.dispatchOpenFailed(placementId, placementType, new DorrezoError(-1, error));
    }

    /**
     * true is the retry: the page loads again.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading && webController != null && webController.available()) {
            webController.getWebView().loadUrl(pageUrl);
        }
    }

    @Override
    public void onPageReady() {
        if (webController.available()) {
            webController.getWebView().loadUrl(pageUrl);
        }
    }
}
