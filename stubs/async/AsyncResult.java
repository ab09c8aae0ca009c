// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package async;

import java.util.concurrent.CompletableFuture;

/**
 * A result that comes later.
 */
public final class AsyncResult extends CompletableFuture<Object> {
}
