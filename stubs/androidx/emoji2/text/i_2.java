// Stand-in for a part of the emoji2 library (not served here): called members only.
package androidx.emoji2.text;

/**
 * Loads font metadata and tells the callback how it went.
 */
public interface i_2 {
    void b(k_2 callback);
}
