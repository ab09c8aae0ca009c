/*
 * Single shared instance that returns PlatformInfo.getVersion() directly, without caching.
 */
package version;

import platform.PlatformInfo;

public final class VersionProvider {
    public static final VersionProvider INSTANCE = new VersionProvider();

    public final int getVersion() {
        return PlatformInfo.getVersion();
    }
}
