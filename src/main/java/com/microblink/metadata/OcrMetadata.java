/*
 * Wraps one frame's OcrResult as a MetadataResult, so a MetadataListener can receive OCR output
 * through the same callback as image metadata.
 */
package com.microblink.metadata;

import com.microblink.results.ocr.OcrResult;

/**
 * The OCR result of a frame.
 */
public class OcrMetadata extends MetadataResult {
    private final OcrResult ocrResult;

    /**
     * The result is stored as given and never checked for null.
     */
    public OcrMetadata(OcrResult ocrResult) {
        this.ocrResult = ocrResult;
    }

    public OcrResult getOcrResult() {
        return ocrResult;
    }
}
