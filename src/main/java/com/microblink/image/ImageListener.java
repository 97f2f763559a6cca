package com.microblink.image;

import android.graphics.Bitmap;
import android.os.Parcelable;

/**
 * Receives the images that the image metadata settings ask for. The caller passes it in the Intent,
 * hence Parcelable.
 */
public interface ImageListener extends Parcelable {
    void onImage(Bitmap image);
}
