// Stand-in for internals of the emoji2 library: called members only.
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hands a metadata load's outcome to callback, then lets go of the executor.
 */
public final class MetadataLoadCallback {
    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public MetadataLoadCallback(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
