// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package interstitial;

import errors.LoadError;

/**
 * Hears how an ad load ended: onAdFailedToLoad when it failed, onAdLoaded when an ad came.
 */
public abstract class InterstitialLoadCallback {
    public abstract void onAdFailedToLoad(LoadError error);

    public abstract void onAdLoaded(Object ad);
}
