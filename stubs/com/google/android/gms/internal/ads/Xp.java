// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Takes the reports: with no server to send them to, it keeps a copy of each, in order.
 */
public final class Xp {
    public final ArrayList<HashMap<String, String>> sent = new ArrayList<>();

    public final void b(Wp report) {
        sent.add(new HashMap<>(report.a));
    }
}
