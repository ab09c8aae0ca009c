// Stand-in for a part of the emoji2 library (not served here): called members only.
package emoji;

/**
 * A font configuration: metadataLoader loads its metadata.
 */
public final class FontConfig {
    public final MetadataLoader metadataLoader;

    public FontConfig(MetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
