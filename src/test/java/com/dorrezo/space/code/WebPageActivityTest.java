/*
 * Robolectric tests for WebPageActivity and its PlacementWebPage. open installs a one-entry
 * placement config and launches the activity with a placement id and a page URL. The tests then
 * check that the page's URL is loaded, that the placement decides the type and the close button,
 * that a load error shows a retry overlay, that the JavaScript bridge "dorrezo" can show the close
 * button and finish the activity, and that a file chooser result is delivered once.
 * PlacementManager.Holder.instance.config is static, and each open call overwrites it.
 */
package com.dorrezo.space.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    /**
     * Only "p1" is configured, with type 1 and close visible. Any other id finds no entry.
     */
    static WebPageActivity open(String placementId) {
        PlacementInfo info = new PlacementInfo();
        info.type = 1;
        info.closeVisible = true;
        PlacementConfig config = new PlacementConfig();
        config.placements = Map.of("p1", info);
        PlacementManager.Holder.instance.config = config;
        Intent intent = new Intent().putExtra("PlacementId", placementId).putExtra("PageUrl", "file:///page.html");
        // setup() drives the activity through create, start and resume, so the page is built
        // before it is returned.
        return Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensThePageWithItsPlacement() {
        PlacementWebPage page = open("p1").page;
        WebView webView = page.webController.getWebView();
        // The web view sits directly in the page's root layout.
        assertSame(page.rootLayout, webView.getParent());
        assertEquals("file:///page.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(1, page.placementType);
        assertTrue(page.closeVisible);

        PlacementWebPage unknown = open("p9").page;
        // An id with no entry defaults to type 0 with close not visible.
        assertEquals(0, unknown.placementType);
        assertFalse(unknown.closeVisible);
        // Advancing the looper just past 5 seconds shows the close button for p1. The unknown
        // placement's button stays GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001));
        assertEquals(View.VISIBLE, page.closeButton.getVisibility());
        assertEquals(View.GONE, unknown.closeButton.getVisibility());
    }

    @Test
    public void webErrorShowsOverlayAndRetryClearsIt() {
        PlacementWebPage page = open("p1").page;
        WebView webView = page.webController.getWebView();
        // This simulates a load failure with code -2 and the description "net down".
        shadowOf(webView).getWebViewClient().onReceivedError(webView, null, new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "net down";
            }
        });
        idle();
        // The failure overlay is added as the topmost child of the root. The DevLog line carries
        // the placement id and the description.
        assertSame(page.loadFailedView, page.rootLayout.getChildAt(page.rootLayout.getChildCount() - 1));
        assertTrue(ShadowLog.getLogsForTag("DevLog").stream()
            .anyMatch(l -> l.msg.equals("\u02bb onReceivedError: p1, msg = net down")));
        // Another URL is loaded first so the retry can be shown to reload the page URL.
        webView.loadUrl("about:blank");
        page.loadFailedView.performClick();
        assertEquals(-1, page.rootLayout.indexOfChild(page.loadFailedView));
        assertEquals("file:///page.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void contentShowsCloseButtonAndCloses() {
        WebPageActivity activity = open("p9");
        PlacementWebPage page = activity.page;
        WebView webView = page.webController.getWebView();
        // The bridge is registered under the JavaScript name "dorrezo".
        WebViewController.Bridge bridge = (WebViewController.Bridge) shadowOf(webView).getJavascriptInterface("dorrezo");
        assertEquals(View.GONE, page.closeButton.getVisibility());
        // showClose takes effect only after the looper runs.
        bridge.showClose();
        idle();
        assertEquals(View.VISIBLE, page.closeButton.getVisibility());

        bridge.close();
        idle();
        assertTrue(activity.isFinishing());
        // Closing finishes the activity and leaves the web controller unavailable.
        assertFalse(page.webController.available());
    }

    @Test
    public void fileChooserResultIsHandedBackOnce() {
        WebPageActivity activity = open("p1");
        WebView webView = activity.page.webController.getWebView();
        List<Uri[]> answers = new ArrayList<>();
        // answers collects every array handed to the chooser callback.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add,
            new WebChromeClient.FileChooserParams() {
                public int getMode() {
                    return MODE_OPEN;
                }

                public String[] getAcceptTypes() {
                    return new String[0];
                }

                public boolean isCaptureEnabled() {
                    return false;
                }

                public CharSequence getTitle() {
                    return null;
                }

                public String getFilenameHint() {
                    return null;
                }

                public Intent createIntent() {
                    return new Intent(Intent.ACTION_GET_CONTENT);
                }
            });
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser intent is started with request code 10000002.
        assertEquals(10000002, started.requestCode);
        Uri file = Uri.parse("content://files/1");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(file));
        // The same result is delivered twice, but the callback is handed it only once and is
        // cleared afterwards.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(1, answers.size());
        assertEquals(file, answers.get(0)[0]);
        assertNull(activity.page.webController.fileChooserState.valueCallback);
    }
}
