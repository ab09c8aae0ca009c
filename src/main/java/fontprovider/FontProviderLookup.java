package fontprovider;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

public final class FontProviderLookup {

    /**
     * POST_NOTIFICATIONS is a runtime permission from API 33 on.
     */
    public static boolean supportsNotificationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * The boolean value of a theme attribute, or the default when the theme gives the attribute
     * no boolean.
     */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
