// Stand-in for a part of the emoji2 library (not served here): called members only.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * Loads the font from a font provider on executor g, guarded by lock e. Fetching a font is
 * outside what the stand-in does: the load fails.
 */
public final class p_2 implements i_2 {
    public final Object e = new Object();
    public Executor g;

    @Override
    public void b(k_2 callback) {
        callback.a.R(new UnsupportedOperationException("Fetching an emoji font is not available."));
        callback.b.shutdown();
    }
}
