// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package admodel;

import adconfig.AdRequestBuilder;

public final class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
