// Stand-in for a part of the emoji2 library (not served here): called members only.
package androidx.emoji2.text;

import android.content.Context;

/**
 * Loads the emoji font for the context b.
 */
public class l_2 {
    public final Context b;

    public l_2(Context b) {
        this.b = b;
    }
}
