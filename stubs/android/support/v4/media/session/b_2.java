// Stand-in for a part of the emoji2 library (not served here): called members only.
package android.support.v4.media.session;

/**
 * Hears that loading the emoji font failed.
 */
public abstract class b_2 {
    public abstract void R(Throwable error);
}
