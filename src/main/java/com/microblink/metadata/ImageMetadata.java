package com.microblink.metadata;

import android.graphics.Bitmap;

/**
 * An image the recognizer hands out (a frame, a document, a debug image).
 */
public class ImageMetadata extends MetadataResult {
    private final Bitmap image;

    public ImageMetadata(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }
}
