/*
 * Opens a page in a full-screen WebView built in code: startActivity packs the title and URL into
 * the intent, and onCreate reads them back to set the title and load the URL.
 */
package com.stack.ball.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one web page under the given title.
 */
public class WebActivity extends Activity {
    private static final String TITLE_KEY = "title";
    private static final String URL_KEY = "url";

    public static void startActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(URL_KEY, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(TITLE_KEY));
        // The WebView is the only content view, and there is no layout file.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL_KEY));
    }
}
