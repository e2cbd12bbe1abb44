/*
 * Shows a single web page in its own activity, built entirely in code: the launching intent's
 * "title" extra becomes the window title, and its "url" extra is loaded into a WebView that is the
 * whole content view, with JavaScript enabled.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opened by openWebview: shows the page of the "url" extra, with the "title" extra in the action bar.
 */
public class GamewebviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
