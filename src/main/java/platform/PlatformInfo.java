package platform;

import android.os.Build;

public final class PlatformInfo {

    /**
     * The API level of the platform the app runs on.
     */
    public static int getVersion() {
        return Build.VERSION.SDK_INT;
    }
}
