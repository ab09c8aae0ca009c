// Stand-in for internals of the emoji2 library: called members only.
package emoji;

import java.util.concurrent.Executor;

/**
 * Loads the font from a font provider on executor, guarded by lock. Fetching a font is outside
 * what the stand-in does: the load fails.
 */
public final class FontProviderMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    @Override
    public void load(MetadataLoadCallback callback) {
        callback.callback.onFailed(new UnsupportedOperationException("Fetching an emoji font is not available."));
        callback.executor.shutdown();
    }
}
