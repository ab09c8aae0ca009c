package com.pelnenex.mindandbodyrelax;

import app.handlers.SelfLoadingWebViewClient;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import appbase.BaseRelaxActivity;

/**
 * Screen that shows the bundled donate.html page in a WebView, with JavaScript and multiple
 * windows enabled.
 */
public class DonateOnTheApp extends BaseRelaxActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donate);

        // Initialize WebView and set settings
        final WebView myWebView = findViewById(R.id.web);
        // These settings are applied before loadUrl, so donate.html runs with them from its first
        // load.
        myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        myWebView.getSettings().setSupportMultipleWindows(true);
        myWebView.getSettings().setJavaScriptEnabled(true);

        // Load the donate.html file from the assets folder
        myWebView.loadUrl("file:///android_asset/donate.html");

        // Set a custom WebViewClient to control URL loading behavior
        myWebView.setWebViewClient(new SelfLoadingWebViewClient(1));

    }
}
