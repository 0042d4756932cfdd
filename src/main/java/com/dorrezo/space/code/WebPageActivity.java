/*
 * An activity shell for a standalone PlacementWebPage. onCreate builds the page, reads its extras,
 * shows its root layout and then loads the web view. Activity results are forwarded to the page.
 */
package com.dorrezo.space.code;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hosts a standalone placement web page. Extras: "PlacementId" and "PageUrl".
 */
public class WebPageActivity extends Activity {
    public PlacementWebPage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new PlacementWebPage(this, false);
        // Reading the extras first gives the page its placement id and URL before anything loads.
        page.readIntentExtras(getIntent());
        setContentView(page.rootLayout);
        page.loadWebView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file chooser started from the web view uses this activity, so its result comes back
        // here.
        page.onActivityResult(requestCode, resultCode, data);
    }
}
