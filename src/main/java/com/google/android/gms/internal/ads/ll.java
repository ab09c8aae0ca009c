/*
 * Turns load events into calls on the shared Wp held in b. On success, R passes action "loaded";
 * on failure, J passes action "ftl" plus the error's code and message. Both then hand that same Wp
 * to c.b. O copies optional bundle counts into b.a, and A0 forwards fp with d to b.f.
 */
package com.google.android.gms.internal.ads;

import android.os.BaseBundle;

import errors.LoadError;

public final class ll implements Vg, Gg, tg {
    public final Wp b;
    public final Xp c;
    public final rc d;

    @Override
    public final void R() {
        this.b.a("action", "loaded");
        this.c.b(this.b);
    }

    @Override
    public final void O(Ya ya) {
        BaseBundle bundle = ya.b;
        // The two keys are checked separately, so either entry, both or neither may be written,
        // each as a decimal string.
        if (bundle.containsKey("cnt")) {
            this.b.a.put("network_coarse", Integer.toString(bundle.getInt("cnt")));
        }
        if (bundle.containsKey("gnt")) {
            this.b.a.put("network_fine", Integer.toString(bundle.getInt("gnt")));
        }
    }

    @Override
    public final void J(LoadError error) {
        this.b.a("action", "ftl");
        this.b.a("ftl", String.valueOf(error.code));
        this.b.a("ed", error.message);
        this.c.b(this.b);
    }

    @Override
    public final void A0(fp fp) {
        this.b.f(fp, this.d);
    }

    public ll(Wp b, Xp c, rc d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
