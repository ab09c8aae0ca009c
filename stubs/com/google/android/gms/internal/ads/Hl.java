// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.internal.ads;

import async.AsyncResult;

public interface Hl {
    boolean b(fp fp, Zo zo);

    AsyncResult a(fp fp, Zo zo);
}
