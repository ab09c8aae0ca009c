// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import admodel.AdRequest;

/**
 * A banner's place in a layout. It keeps the last request it was given and draws nothing.
 */
public final class AdView extends View {
    public AdRequest request;
    public boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads a banner: no ad comes, so the view stays empty.
     */
    public final void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    /**
     * Destroys the banner.
     */
    public final void destroy() {
        request = null;
        destroyed = true;
    }
}
