/*
 * A detector result that adds an array of point coordinates to the base fields, parcelling it
 * after them and reading it back in the same order through CREATOR.
 */
package com.microblink.detectors.points;

import android.os.Parcel;

import com.microblink.detectors.DetectorResult;

import java.util.Arrays;

/**
 * Result of a detector that finds points (x, y pairs).
 */
public class PointsDetectorResult extends DetectorResult {
    private final float[] points;

    public PointsDetectorResult(int detectionCode, int resultType, float[] rawPoints, float[] points) {
        // resultType is stored as the base class's classInfo.
        super(detectionCode, resultType, rawPoints);
        this.points = points;
    }

    public PointsDetectorResult(Parcel source) {
        super(source);
        // Must come after super(source), since writeToParcel writes the points after the base
        // fields.
        this.points = source.createFloatArray();
    }

    @Override
    public String toString() {
        return super.toString() + "; Points coordinates: " + Arrays.toString(points);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloatArray(points);
    }

    /**
     * Android looks up this CREATOR field by name to rebuild the object from a Parcel.
     */
    public static final Creator<PointsDetectorResult> CREATOR = new Creator<PointsDetectorResult>() {
        @Override
        public PointsDetectorResult createFromParcel(Parcel source) {
            return new PointsDetectorResult(source);
        }

        @Override
        public PointsDetectorResult[] newArray(int size) {
            return new PointsDetectorResult[size];
        }
    };
}
