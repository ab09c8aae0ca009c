// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.internal.ads;

import async.AsyncResult;

public final class cs {

    /**
     * A result that, once input completes, holds function applied to its value (run on executor),
     * or input's failure.
     */
    public static AsyncResult m0(AsyncResult input, bs function, Cc executor) {
        AsyncResult output = new AsyncResult();
        input.whenCompleteAsync((value, error) -> {
            if (error != null) {
                output.completeExceptionally(error);
            } else {
                output.complete(function.a(value));
            }
        }, executor);
        return output;
    }
}
