package com.norvonix.hindienglish.translator;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web view whose page has loaded in full, as a device's reports when it finishes a page.
 * Robolectric's own reports no progress.
 */
@Implements(WebView.class)
public class LoadedWebView extends ShadowWebView {

    @Implementation
    protected int getProgress() {
        return 100;
    }
}
