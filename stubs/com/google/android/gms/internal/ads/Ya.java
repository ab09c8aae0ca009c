// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

/**
 * The extras that came with a loaded ad.
 */
public final class Ya {
    public final Bundle b;

    public Ya(Bundle b) {
        this.b = b;
    }
}
