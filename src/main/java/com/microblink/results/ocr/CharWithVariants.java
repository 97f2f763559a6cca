package com.microblink.results.ocr;

/**
 * A recognized character and the other readings of the same place.
 */
public class CharWithVariants {
    private final OcrChar chr;
    private final OcrChar[] variants;

    public CharWithVariants(OcrChar chr, OcrChar[] variants) {
        this.chr = chr;
        this.variants = variants;
    }

    public OcrChar getChar() {
        return chr;
    }
}
