// Stand-in for internals of the emoji2 library: called members only.
package emoji;

import android.content.Context;

/**
 * Loads the emoji font for the context.
 */
public class BackgroundLoader {
    public final Context context;

    public BackgroundLoader(Context context) {
        this.context = context;
    }
}
