/*
 * Extends the quad detector result with one float holding the detected document's physical size in
 * inches. The constructor passes all quad data to the parent and keeps only this value. When
 * parcelling, the value is written after everything the parent writes, and the parcel constructor
 * reads it after the parent has read its part. Both sides must keep that order for the fields to
 * line up.
 */
package com.microblink.detectors.quad;

import android.os.Parcel;

import androidx.annotation.Keep;

/**
 * Quad detector result that additionally holds the physical size (in inches)
 * of the detected document.
 */
public class QuadDetectorWithSizeResult extends QuadDetectorResult {

    private float physicalSize;

    @Keep
    public QuadDetectorWithSizeResult(int detectionCode, int classInfo, float[] rawPoints, float[] quadPoints, float[] dewarpedSize, float physicalSize) {
        super(detectionCode, classInfo, rawPoints, quadPoints, dewarpedSize);
        this.physicalSize = physicalSize;
    }

    @Override
    public String toString() {
        return super.toString() + "; Physical Size (inches): " + physicalSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must stay the last write, because the parcel constructor reads this float only
        // after super(source) has consumed the parent's fields.
        dest.writeFloat(physicalSize);
    }

    public static final Creator<QuadDetectorWithSizeResult> CREATOR = new Creator<QuadDetectorWithSizeResult>() {
        @Override
        public QuadDetectorWithSizeResult createFromParcel(Parcel source) {
            return new QuadDetectorWithSizeResult(source);
        }

        @Override
        public QuadDetectorWithSizeResult[] newArray(int size) {
            return new QuadDetectorWithSizeResult[size];
        }
    };

    public QuadDetectorWithSizeResult(Parcel source) {
        super(source);
        physicalSize = source.readFloat();
    }
}
