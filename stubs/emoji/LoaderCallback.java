// Stand-in for internals of the emoji2 library: called members only.
package emoji;

/**
 * Hears that loading the emoji font failed.
 */
public abstract class LoaderCallback {
    public abstract void onFailed(Throwable error);
}
