/*
 * Wraps another Hl, passing b straight through and returning cs.m0 applied to the wrapped object's
 * AsyncResult, the stored bs and Dc.a.
 */
package com.google.android.gms.internal.ads;

import async.AsyncResult;

public final class Il implements Hl {
    public final Hl a;
    public final bs b;

    @Override
    public final boolean b(fp fp, Zo zo) {
        return this.a.b(fp, zo);
    }

    public Il(Hl a, bs b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final AsyncResult a(fp fp, Zo zo) {
        AsyncResult result = this.a.a(fp, zo);
        return cs.m0(result, this.b, Dc.a);
    }
}
