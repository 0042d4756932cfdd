/*
 * Base class for a placement web page hosted in an Activity, either as a full page or embedded.
 * readIntentExtras builds the root FrameLayout and looks up the placement's type and close flag.
 * loadWebView then has the subclass create the controller, attaches its WebView to that root and,
 * for a non-embedded page, adds a close button whose visibility is synced from the controller five
 * seconds later. A web error shows a retry overlay on the UI thread, and retrying calls
 * setLoading(true). Setup failures finish a non-embedded Activity and report through showError.
 */
package com.dorrezo.space.code;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrezo.space.common.notch.NotchScreenManager;
import com.dorrezo.space.common.util.ContextUtils;
import com.dorrezo.space.common.util.ScreenUtils;
import com.dorrezo.space.common.util.ThreadManager;
import com.dorrezo.space.common.util.log.DevLog;
import com.dorrezo.space.web.view.CloseButton;

import java.util.Collections;
import java.util.Map;

public abstract class BaseWebPage implements WebPageLifecycle {
    public WebViewController webController;
    /**
     * Set at construction. When true, no code path here finishes the Activity, checkLoadTimeout
     * does nothing and attachWebView adds no close button.
     */
    public final boolean embedded;
    public final Activity activity;
    public int placementType;
    public String placementId;
    /**
     * Built by readIntentExtras; loadWebView returns early while it is null, so that method must
     * run first.
     */
    public FrameLayout rootLayout = null;
    /**
     * Set to true when the failure overlay appears or the controller says close is visible. Only
     * readIntentExtras can set it back to false.
     */
    public boolean closeVisible = false;
    public CloseButton closeButton;
    public View loadFailedView;

    public BaseWebPage(Activity activity, boolean embedded) {
        this.activity = activity;
        this.embedded = embedded;
    }

    public final void showLoadFailedView() {
        closeVisible = true;
        if (loadFailedView == null) {
            // Inflate the layout directly
            loadFailedView = LayoutInflater.from(activity)
                .inflate(R.layout.uc_loading_failed_layout, rootLayout, false);
            // Set the retry button click event
            loadFailedView.setOnClickListener(this::onRetryClick);
        }
        // Removing the overlay before adding it lets repeated calls reuse the same view. Adding a
        // View that already has a parent throws IllegalStateException, and re-adding places it
        // last, above the WebView.
        rootLayout.removeView(loadFailedView);
        rootLayout.addView(loadFailedView);
    }

    private void removeLoadFailedView() {
        ViewGroup group = rootLayout;
        if (group != null) {
            View view = loadFailedView;
            if (view != null) {
                group.removeView(view);
            }
        }
    }

    /**
     * Retry removes the overlay and calls setLoading(true); what a reload means is left to the
     * subclass.
     */
    private void onRetryClick(View ignored) {
        removeLoadFailedView();
        setLoading(true);
    }

    @Override
    public void loadWebView() {
        try {
            // A second call does nothing once a controller exists, so no extra WebView is created.
            if (rootLayout == null || webController != null) {
                return;
            }

            // createWebView must leave webController set; if it is still null afterwards, the else
            // branch treats this as a failure.
            createWebView();

            if (webController != null) {
                // Loading is switched off before attaching, and onPageReady runs last, after any
                // close button exists.
                setLoading(false);
                attachWebView();
                onPageReady();

            } else {
                if (!embedded) {
                    activity.finish();
                }
                showError("Create webView failed, no webView is available");
            }

        } catch (Throwable t) {
            if (!embedded) {
                activity.finish();
            }
            showError(t.getMessage());
        }
    }

    @Override
    public void readIntentExtras(Intent intent) {
        try {
            // Root layout
            rootLayout = new FrameLayout(activity);

            // Set display in notch
            NotchScreenManager.getInstance().setDisplayInNotch(activity);

            // Parse placement ID
            placementId = intent.getStringExtra("PlacementId");
            // An empty or missing id leaves placementType at 0 and closeVisible unchanged.
            if (!TextUtils.isEmpty(placementId)) {
                PlacementConfig config = PlacementManager.Holder.instance.config;
                Map<String, PlacementInfo> placements;
                // A missing config or placement map falls back to an empty map, so an unknown id
                // gives type 0 and closeVisible false.
                if (config == null || (placements = config.placements) == null) {
                    placements = Collections.emptyMap();
                }
                PlacementInfo info = placements.get(placementId);
                placementType = info != null ? info.type : 0;
                closeVisible = info != null && info.closeVisible;
            }

        } catch (Exception e) {
            if (!embedded) {
                activity.finish();
            }
            showError(e.getMessage());
        }
    }

    @Override
    public void onWebError(String errorMsg) {
        DevLog.logW(TextBuilder.concat("\u02bb", " onReceivedError: ")
            .append(placementId).append(", msg = ").append(errorMsg).toString());
        // The overlay changes the view tree, so it is shown through the UI thread.
        ThreadManager.getInstance().runOnUiThread(this::showFailedIfAlive);
    }

    public final void showFailedIfAlive() {
        // Skips the overlay if the Activity was destroyed before the posted task ran.
        if (!ContextUtils.isDestroyed(activity)) {
            showLoadFailedView();
        }
    }

    @Override
    public void notifyClosed() {
        ThreadManager.getInstance().runOnUiThread(this::finishPage);
    }

    public void finishPage() {
        if (!embedded) {
            activity.finish();
            // The controller is destroyed only for non-embedded pages, after finish has been
            // requested; an embedded page keeps its controller.
            if (webController != null) {
                webController.destroy();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // File chooser result: always hand a value back and release the callback
        if (requestCode == 10000002
            && webController != null
            && webController.fileChooserState != null
            && webController.fileChooserState.valueCallback != null) {

            // If parsing throws, the finally block still hands null to the callback and clears it
            // before the exception propagates. The cleared field stops a later result from
            // reaching a callback that has already been used.
            Uri[] uris = null;
            try {
                uris = FileChooserParser.parseResult(resultCode, data);
            } finally {
                webController.fileChooserState.valueCallback.onReceiveValue(uris);
                webController.fileChooserState.valueCallback = null;
            }
        }
    }

    // region Close button check

    public final void scheduleLoadTimeout() {
        // Does nothing until addCloseButton has created the button.
        if (closeButton != null) {
            // Re-check close button visibility after 5 seconds
            closeButton.postDelayed(this::syncCloseButton, 5000L);
        }
    }

    public void checkLoadTimeout() {
        if (!embedded
            && !ContextUtils.isDestroyed(activity)
            && webController != null
            && closeButton != null) {
            // Runs the same sync as the delayed check, but immediately. It only applies to a live
            // non-embedded page that has both a controller and a button.
            ThreadManager.getInstance().runOnUiThread(this::syncCloseButton);
        }
    }

    // endregion


    // region Utilities

    public final void addCloseButton() {
        if (webController != null) {
            // Add close button
            closeButton = new CloseButton(activity);

            // Close button layout: top end corner below the status bar
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ScreenUtils.dip2px(activity, 36F),
                ScreenUtils.dip2px(activity, 36F)
            );
            layoutParams.gravity = Gravity.TOP | Gravity.END;
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight(activity);

            // Starts hidden; syncCloseButton is the only method here that makes it visible.
            closeButton.setVisibility(View.GONE);

            // Bind close listener
            closeButton.setOnCloseBtnClickListener(() -> finishPage());

            // Added to the Activity content rather than to rootLayout.
            activity.addContentView(closeButton, layoutParams);

            // Re-check close button visibility after 5 seconds
            scheduleLoadTimeout();
        }
    }

    public final void attachWebView() {
        // If the controller is unavailable, the WebView is not attached, but the close button step
        // below still runs.
        if (webController != null && webController.available()) {
            // Remove existed webView from its parent
            if (webController.getWebView().getParent() != null) {
                ((ViewGroup) webController.getWebView().getParent())
                    .removeView(webController.getWebView());
            }

            rootLayout.addView(webController.getWebView(),
                new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ));
        }

        if (!embedded) {
            addCloseButton();
        }
    }

    /**
     * Sync close button visibility from web controller
     */
    public final void syncCloseButton() {
        if (webController != null && closeButton != null) {
            if (webController.isCloseVisible()) {
                // Hiding the button later does not clear closeVisible; it stays true once set
                // here.
                closeVisible = true;
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }
        }
    }

    // endregion

    // region Abstract

    public abstract void createWebView();

    /**
     * The message can be null, because Throwable.getMessage may return null.
     */
    public abstract void showError(String error);

    /**
     * Called with true on retry and with false once the WebView has been created.
     */
    public abstract void setLoading(boolean isLoading);

    public abstract void onPageReady();

    // endregion

}
