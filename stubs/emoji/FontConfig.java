// Stand-in for internals of the emoji2 library: called members only.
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
