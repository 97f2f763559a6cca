package com.microblink.detectors.document;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.microblink.detectors.quad.QuadDetectorWithSizeResult;

/**
 * Result of running Document Detector. Detection may be successful
 * or failed.
 */
public class DocumentDetectorResult extends QuadDetectorWithSizeResult {


    /**
     * A list of supported screen orientations.
     */
    public enum ScreenOrientation {
        /**
         * Screen is in portrait orientation.
         */
        SCREEN_ORIENTATION_PORTRAIT,

        /**
         * Screen is in landscape orientation (rotated to its right).
         */
        SCREEN_ORIENTATION_LANDSCAPE_RIGHT,

        /**
         * Screen is in portrait orientation (upside down).
         */
        SCREEN_ORIENTATION_PORTRAIT_UPSIDE,

        /**
         * Screen is in landscape orientation (rotated to its left).
         */
        SCREEN_ORIENTATION_LANDSCAPE_LEFT
    }

    private ScreenOrientation screenOrientation;
    private double aspectRatio;

    @Keep
    public DocumentDetectorResult(int detectionCode, int resultType, float[] points, float[] quadPoints, float[] dewarpedSize, float physicalSize, int screenOrientation, double aspectRatio) {
        super(detectionCode, resultType, points, quadPoints, dewarpedSize, physicalSize);
        setScreenOrientation(screenOrientation);
        this.aspectRatio = aspectRatio;
    }


    private void setScreenOrientation(int screenOrientation) {
        // The int is an index into ScreenOrientation.values(), so only 0 to 3 are valid; any other
        // value throws ArrayIndexOutOfBoundsException.
        this.screenOrientation = ScreenOrientation.values()[screenOrientation];
    }

    @Override
    public String toString() {
        return super.toString() + "; ScreenOrientation: " + screenOrientation.name() + "; AspectRatio: " + aspectRatio;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The orientation is written as its ordinal after the parent's fields, and the Parcel
        // constructor reads these back in the same order.
        dest.writeInt(screenOrientation.ordinal());
        dest.writeDouble(aspectRatio);
    }

    public static final Creator<DocumentDetectorResult> CREATOR = new Creator<DocumentDetectorResult>() {
        @Override
        public DocumentDetectorResult createFromParcel(Parcel source) {
            return new DocumentDetectorResult(source);
        }

        @Override
        public DocumentDetectorResult[] newArray(int size) {
            return new DocumentDetectorResult[size];
        }
    };

    public DocumentDetectorResult(Parcel source) {
        super(source);
        // This must follow super(source) and come before the aspect ratio, matching the write
        // order in writeToParcel.
        setScreenOrientation(source.readInt());
        this.aspectRatio = source.readDouble();
    }
}
