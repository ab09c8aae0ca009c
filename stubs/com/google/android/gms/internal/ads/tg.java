// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.internal.ads;

import errors.LoadError;

public interface tg {
    void J(LoadError error);

    void A0(fp fp);
}
