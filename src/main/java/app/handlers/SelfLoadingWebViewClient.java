/*
 * Keeps link navigation in the same WebView: in every mode it loads the requested URL into the
 * view itself and returns true, which tells WebView the host has handled the URL. The four mode
 * branches behave identically.
 */
package app.handlers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SelfLoadingWebViewClient extends WebViewClient {
    public final int mode;

    public SelfLoadingWebViewClient(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch(this.mode) {
            case 0:
                view.loadUrl(url);
                return true;
            case 1:
                view.loadUrl(url);
                return true;
            case 2:
                view.loadUrl(url);
                return true;
            default:
                view.loadUrl(url);
                return true;
        }
    }
}
