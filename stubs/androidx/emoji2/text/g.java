// Stand-in for a part of the emoji2 library (not served here): called members only.
package androidx.emoji2.text;

/**
 * A font configuration: b loads its metadata.
 */
public final class g {
    public final i_2 b;

    public g(i_2 b) {
        this.b = b;
    }
}
