package com.microblink.metadata;

/**
 * Receives the metadata that MetadataSettings enables.
 */
public interface MetadataListener {
    void onMetadataResult(MetadataResult metadataResult);
}
