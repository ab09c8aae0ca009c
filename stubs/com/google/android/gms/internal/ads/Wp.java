// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

/**
 * One ad-load report: its fields by name.
 */
public final class Wp {
    public final HashMap<String, String> a = new HashMap<>();

    public final void a(String key, String value) {
        a.put(key, value);
    }

    /**
     * Adds the request's fields to the report: the stand-in's requests carry none.
     */
    public final void f(fp request, rc callback) {
    }
}
