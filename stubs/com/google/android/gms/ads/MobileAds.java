// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public interface InitializationListener {
        void preloadActivity();
    }

    /**
     * There is nothing to set up, so the listener hears at once that initialising is done.
     */
    public static void initialize(Context context, InitializationListener listener) {
        listener.preloadActivity();
    }
}
