// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.internal.ads;

public interface Gg {
    void O(Ya ya);
}
