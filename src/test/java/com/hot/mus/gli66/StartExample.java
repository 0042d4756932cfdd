/*
 * Launches MainActivity and WebPageActivity under Robolectric and prints each one's title and view
 * tree. Nested views are indented two spaces per level. TextViews show their text, WebViews their
 * URL, and any view not VISIBLE is marked hidden.
 */
package com.hot.mus.gli66;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrezo.space.code.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric is the host. Launches the app's launcher activity and the SDK's placement
 * web page, and prints what each screen holds. Run: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        show(Robolectric.buildActivity(MainActivity.class).setup().get());
        // These are the same extra keys WebPageActivity reads for the placement and the page URL.
        Intent intent = new Intent().putExtra("PlacementId", "demo").putExtra("PageUrl", "https://example.com/");
        show(Robolectric.buildActivity(WebPageActivity.class, intent).setup().get());
    }

    static void show(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        // Printing starts at the content root, so the window decor is left out.
        print(activity.findViewById(android.R.id.content), "  ");
    }

    static void print(View view, String indent) {
        String what = view instanceof WebView ? " url=" + ((WebView) view).getUrl()
            : view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + what + shown);
        // A WebView is a ViewGroup, but its children are not walked, so only the URL line stands
        // for it.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
