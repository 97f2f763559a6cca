package com.microblink.detectors.mrz;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.microblink.detectors.points.PointsDetectorResult;

/**
 * Result of running Mrz Detector.
 */
public class MrzDetectorResult extends PointsDetectorResult {

    @Keep
    public MrzDetectorResult(int detectionCode, int resultType, float[] rawPoints, float[] pointsCoordinates) {
        super(detectionCode, resultType, rawPoints, pointsCoordinates);
    }

    public static final Creator<MrzDetectorResult> CREATOR = new Creator<MrzDetectorResult>() {
        @Override
        public MrzDetectorResult createFromParcel(Parcel source) {
            return new MrzDetectorResult(source);
        }

        @Override
        public MrzDetectorResult[] newArray(int size) {
            return new MrzDetectorResult[size];
        }
    };

    /**
     * The base fields and the points are restored from the parcel in the order they were written.
     */
    protected MrzDetectorResult(Parcel source) {
        super(source);
    }
}
