// Stand-in for a part of the emoji2 library (not served here): called members only.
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
