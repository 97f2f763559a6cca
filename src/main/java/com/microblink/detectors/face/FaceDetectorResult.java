/*
 * Wraps a detector result together with any face quadrilaterals found, which arrive as one flat
 * float array and are split into Quadrilateral objects in the constructor. When parcelled, the
 * quadrilaterals are written after the base fields, and the parcel constructor reads them back in
 * that same order. The array stays null when no full quadrilateral was supplied.
 */
package com.microblink.detectors.face;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.microblink.detectors.DetectorResult;
import com.microblink.geometry.Quadrilateral;

import java.util.Arrays;

/**
 * Result of running Face Detector. Detection may be successful
 * or failed.
 */
public class FaceDetectorResult extends DetectorResult {

    private Quadrilateral[] detections = null;

    @Keep
    public FaceDetectorResult(int detectionCode, int resultType, float[] rawPoints, float[] quads) {
        super(detectionCode, resultType, rawPoints);

        // each quadrilateral is stored as 8 consecutive coordinates
        final int quadCount = quads.length / 8;

        // Integer division drops any leftover floats, so 17 floats give 2 quads. Fewer than 8
        // floats leave detections null rather than an empty array.
        if (quadCount > 0) {
            detections = new Quadrilateral[quadCount];

            for (int i = 0; i < quadCount; ++i) {
                // Quad i takes floats 8*i up to, but not including, 8*(i+1), so quad 1 uses
                // indices 8 to 15.
                detections[i] = new Quadrilateral(Arrays.copyOfRange(quads, 8 * i, 8 * (i + 1)));
            }
        }
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" when no quadrilaterals were found.
        return super.toString() + "; Detections: " + Arrays.toString(detections);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null array is also accepted here, and reading it back gives null, which the parcel
        // constructor checks for.
        dest.writeParcelableArray(detections, 0);
    }

    public static final Creator<FaceDetectorResult> CREATOR = new Creator<FaceDetectorResult>() {
        @Override
        public FaceDetectorResult createFromParcel(Parcel source) {
            return new FaceDetectorResult(source);
        }

        @Override
        public FaceDetectorResult[] newArray(int size) {
            return new FaceDetectorResult[size];
        }
    };

    public FaceDetectorResult(Parcel source) {
        super(source);
        // The class loader is needed so that the parcel can create the Quadrilateral instances it
        // stored.
        final Parcelable[] arr = source.readParcelableArray(FaceDetectorResult.class.getClassLoader());
        if (arr != null) {
            detections = new Quadrilateral[arr.length];
            for (int i = 0; i < arr.length; ++i) {
                detections[i] = (Quadrilateral)arr[i];
            }
        }
    }
}
