// Stand-in for the ad SDK, which no registry here serves: it serves no ads.
package errors;

public final class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
