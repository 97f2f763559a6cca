package com.microblink.results.ocr;

/**
 * A block of text lines.
 */
public class OcrBlock {
    private final OcrLine[] lines;

    public OcrBlock(OcrLine[] lines) {
        this.lines = lines;
    }

    public OcrLine[] getLines() {
        return lines;
    }
}
