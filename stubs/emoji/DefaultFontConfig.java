// Stand-in for internals of the emoji2 library: called members only.
package emoji;

import android.content.Context;
import android.content.Intent;

public final class DefaultFontConfig {
    public static final String LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    /**
     * The font configuration of the device's emoji font provider, or null when it has none.
     */
    public static FontConfig create(Context context) {
        if (context.getPackageManager().queryIntentContentProviders(new Intent(LOAD_EMOJI_FONT), 0).isEmpty()) {
            return null;
        }
        return new FontConfig(new FontProviderMetadataLoader());
    }
}
