// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.internal.ads;

/**
 * Turns one result into another.
 */
public interface bs {
    Object a(Object input);
}
