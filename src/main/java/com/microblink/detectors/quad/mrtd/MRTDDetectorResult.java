package com.microblink.detectors.quad.mrtd;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.microblink.detectors.quad.QuadDetectorWithSizeResult;

/**
 * Result of running MRTD Detector. Detection may be successful
 * or failed.
 */

public class MRTDDetectorResult extends QuadDetectorWithSizeResult {

    public enum MrtdDetectionCode {

        MRZ_TD1,

        MRZ_TD2,

        MRZ_TD3,

        MRTD_TD1,

        MRTD_TD2,

        MRTD_TD3,
    }

    private long handle;

    private MrtdDetectionCode mrtdType;

    @Keep
    public MRTDDetectorResult(int detectionCode, int classInfo, float[] rawPoints, float[] quadPoints, float[] dewarpedSize, float physicalSize, long handle) {
        super(detectionCode, classInfo, rawPoints, quadPoints, dewarpedSize, physicalSize);
        this.handle = handle;
    }

    /**
     * The native object behind a non-zero handle is released only here, when the object is
     * collected.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (handle != 0) {
            nativeDestruct(handle);
        }
    }

    /**
     * Get name of the detection code.
     *
     * <p>The name of the detection code is the string name of enum constant in {@link DetectionCode}
     * or {@link MrtdDetectionCode} enum used for defining detection code.
     *
     * @return The name of the detection code.
     */
    @Override
    protected String getDetectionCodeName() {
        if (mrtdType != null) {
            return mrtdType.name();
        } else {
            return super.getDetectionCodeName();
        }
    }

    /**
     * Get the ordinal index of detection code.
     *
     * <p>MRTD detection codes are numbered after all values of {@link DetectionCode}.
     *
     * @return The index of detection code.
     */
    @Override
    protected int getDetectionCodeOrdinal() {
        if (mrtdType != null) {
            // MRTD codes are numbered after the DetectionCode values. With N values, MRZ_TD1 is N
            // and MRTD_TD3 is N+5.
            return mrtdType.ordinal() + DetectionCode.values().length;
        }
        return mDetectionCode.ordinal();
    }

    @Override
    protected void setDetectionCode(int ordinal) {
        int detectorCodeCount = DetectionCode.values().length;
        // This is the inverse of getDetectionCodeOrdinal. An ordinal of N or more selects an MRTD
        // type and sets the base code to SUCCESS. For example, N+3 gives MRTD_TD1, and values
        // above N+5 throw.
        if (ordinal >= detectorCodeCount) {
            mDetectionCode = DetectionCode.SUCCESS;
            mrtdType = MrtdDetectionCode.values()[ordinal - detectorCodeCount];
        } else {
            super.setDetectionCode(ordinal);
            // Clearing the MRTD type makes the name and the ordinal fall back to the base
            // DetectionCode.
            mrtdType = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is the same as QuadDetectorWithSizeResult's. The handle is not
        // written.
        super.writeToParcel(dest, flags);
    }

    public static final Creator<MRTDDetectorResult> CREATOR = new Creator<MRTDDetectorResult>() {
        @Override
        public MRTDDetectorResult createFromParcel(Parcel source) {
            return new MRTDDetectorResult(source);
        }

        @Override
        public MRTDDetectorResult[] newArray(int size) {
            return new MRTDDetectorResult[size];
        }
    };

    /**
     * An object rebuilt from a Parcel keeps a handle of 0, so its finalize never calls
     * nativeDestruct.
     */
    public MRTDDetectorResult(Parcel source) {
        super(source);
    }

    private static native void nativeDestruct(long handle);
}
