/*
 * Starts the web view screen with a url extra and checks, through Robolectric's WebView shadow,
 * that the view loaded exactly that address.
 */
package com.nordelin.pointcloud.links;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The guide pages of the project creation screen open with the caller's "url" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsThePageItsCallerNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://docs.example/doc/scanner-guide");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // getLastLoadedUrl records only the most recent loadUrl call. This passes only if the
        // screen loads the extra unchanged and loads nothing after it.
        assertEquals("https://docs.example/doc/scanner-guide", shadowOf(webView).getLastLoadedUrl());
    }
}
