// Stand-in for internals of the emoji2 library: called members only.
package emoji;

/**
 * Loads font metadata and tells the callback how it went.
 */
public interface MetadataLoader {
    void load(MetadataLoadCallback callback);
}
