// Stand-in for a part of the emoji2 library (not served here): called members only.
package u1;

import android.content.Context;
import android.content.Intent;

import androidx.emoji2.text.g;
import androidx.emoji2.text.p_2;

public final class f_2 {
    public static final String LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    /**
     * The font configuration of the device's emoji font provider, or null when it has none.
     */
    public static g h(Context context) {
        if (context.getPackageManager().queryIntentContentProviders(new Intent(LOAD_EMOJI_FONT), 0).isEmpty()) {
            return null;
        }
        return new g(new p_2());
    }
}
