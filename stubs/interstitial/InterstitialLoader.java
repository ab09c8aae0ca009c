// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package interstitial;

import android.content.Context;

import admodel.AdRequest;
import errors.LoadError;

public final class InterstitialLoader {
    /**
     * The code the load error carries when there is no ad to show.
     */
    public static final int NO_FILL = 3;

    /**
     * Every request ends in the callback's failure branch: there is no ad to load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadError(NO_FILL, "No ad to show for " + adUnitId));
    }
}
