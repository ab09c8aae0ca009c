// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package X0;

import errors.LoadError;

/**
 * Hears how an ad load ended: a(error) when it failed, b(ad) when an ad came.
 */
public abstract class b_2 {
    public abstract void a(LoadError error);

    public abstract void b(Object ad);
}
