// Stand-in for a part of the emoji2 library (not served here): called members only.
package emoji;

/**
 * Hears that loading the emoji font failed.
 */
public abstract class LoaderCallback {
    public abstract void onFailed(Throwable error);
}
