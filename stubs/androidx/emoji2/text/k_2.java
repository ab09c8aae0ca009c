// Stand-in for a part of the emoji2 library (not served here): called members only.
package androidx.emoji2.text;

import android.support.v4.media.session.b_2;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hands a metadata load's outcome to a, then lets go of the executor b.
 */
public final class k_2 {
    public final b_2 a;
    public final ThreadPoolExecutor b;

    public k_2(b_2 a, ThreadPoolExecutor b) {
        this.a = a;
        this.b = b;
    }
}
