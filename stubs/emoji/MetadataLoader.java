// Stand-in for a part of the emoji2 library (not served here): called members only.
package emoji;

/**
 * Loads font metadata and tells the callback how it went.
 */
public interface MetadataLoader {
    void load(MetadataLoadCallback callback);
}
