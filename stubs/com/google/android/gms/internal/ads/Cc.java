// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface Cc extends Executor {
}
