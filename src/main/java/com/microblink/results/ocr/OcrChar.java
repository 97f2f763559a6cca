package com.microblink.results.ocr;

import com.microblink.geometry.Rectangle;

/**
 * One character: its value, its position in the frame and its quality (0 to 100).
 */
public class OcrChar {
    private final char value;
    private final Rectangle position;
    private final int quality;

    public OcrChar(char value, Rectangle position, int quality) {
        this.value = value;
        this.position = position;
        this.quality = quality;
    }

    public char getValue() {
        return value;
    }

    public Rectangle getPosition() {
        return position;
    }

    public int getQuality() {
        return quality;
    }
}
