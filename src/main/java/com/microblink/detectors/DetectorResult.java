/*
 * Base of the parcelable detector results: it keeps a detection code, a class value and raw
 * points, and writes them to a Parcel in the same order its Parcel constructor reads them back,
 * ahead of any fields a subclass adds.
 */
package com.microblink.detectors;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Result of a detector: its detection code, the class of what it found and the raw points.
 */
public abstract class DetectorResult implements Parcelable {

    /**
     * The declaration order is the parcelled form: ordinals 0, 1 and 2 stand for FAIL, FALLBACK
     * and SUCCESS.
     */
    public enum DetectionCode {
        FAIL,
        FALLBACK,
        SUCCESS
    }

    protected DetectionCode mDetectionCode;
    private final int classInfo;
    private final float[] rawPoints;

    protected DetectorResult(int detectionCode, int classInfo, float[] rawPoints) {
        setDetectionCode(detectionCode);
        this.classInfo = classInfo;
        this.rawPoints = rawPoints;
    }

    protected DetectorResult(Parcel source) {
        setDetectionCode(source.readInt());
        this.classInfo = source.readInt();
        // A null array written by writeToParcel is read back as null.
        this.rawPoints = source.createFloatArray();
    }

    protected void setDetectionCode(int ordinal) {
        // An ordinal outside 0..2 throws ArrayIndexOutOfBoundsException.
        mDetectionCode = DetectionCode.values()[ordinal];
    }

    protected String getDetectionCodeName() {
        return mDetectionCode.name();
    }

    protected int getDetectionCodeOrdinal() {
        return mDetectionCode.ordinal();
    }

    @Override
    public String toString() {
        return "DetectionCode: " + getDetectionCodeName() + "; ClassInfo: " + classInfo + "; Points: " + Arrays.toString(rawPoints);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getDetectionCodeOrdinal());
        dest.writeInt(classInfo);
        dest.writeFloatArray(rawPoints);
    }
}
