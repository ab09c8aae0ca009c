package com.pelnenex.mindandbodyrelax;

import app.handlers.SelfLoadingWebViewClient;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import appbase.BaseRelaxActivity;

/**
 * Screen that shows the bundled about.html page in a WebView, with JavaScript and multiple windows
 * enabled.
 */
public class About extends BaseRelaxActivity {
    // Called when the activity is first created.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        // Initialize WebView and set settings
        WebView myWebView = findViewById(R.id.web);

        // These settings are applied before any page is loaded, so about.html runs with them from
        // its first load.
        myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        myWebView.getSettings().setSupportMultipleWindows(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // Load the "about.html" file from the assets folder
        myWebView.loadUrl("file:///android_asset/about.html");

        // Set a custom WebViewClient to control URL loading behavior
        myWebView.setWebViewClient(new SelfLoadingWebViewClient(0));

    }
}
