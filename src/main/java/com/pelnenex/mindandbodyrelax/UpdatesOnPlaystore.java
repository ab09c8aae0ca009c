/*
 * Fills the what_is_new layout's WebView with a fixed page, with plugins, multiple windows and
 * JavaScript turned on. A SelfLoadingWebViewClient is attached only after the load has been
 * requested.
 */
package com.pelnenex.mindandbodyrelax;

import app.handlers.SelfLoadingWebViewClient;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UpdatesOnPlaystore extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.what_is_new);

        WebView browser = findViewById(R.id.browser);

        browser.getSettings().setPluginState(WebSettings.PluginState.ON);
        browser.getSettings().setSupportMultipleWindows(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.loadUrl("https://www.amazon.com/gp/product/B000000000");
        browser.setWebViewClient(new SelfLoadingWebViewClient(3));
    }
}
