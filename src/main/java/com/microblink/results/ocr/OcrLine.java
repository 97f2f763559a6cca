package com.microblink.results.ocr;

/**
 * A line of characters, each with its variants.
 */
public class OcrLine {
    private final CharWithVariants[] chars;

    public OcrLine(CharWithVariants[] chars) {
        this.chars = chars;
    }

    public CharWithVariants[] getChars() {
        return chars;
    }
}
