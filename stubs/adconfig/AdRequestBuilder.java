// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package adconfig;

public final class AdRequestBuilder {

    /**
     * The number picks no option: a request here carries none.
     */
    public AdRequestBuilder(int kind) {
    }
}
