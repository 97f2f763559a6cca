package com.microblink.metadata;

/**
 * Something the recognizer reports beside its results: OCR metadata or an image.
 */
public abstract class MetadataResult {
}
