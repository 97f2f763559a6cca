/*
 * A detector result that adds a Quadrilateral built from the quad points and a dewarped size array
 * to the base fields; when parcelled, the quad follows the base fields and the size comes last,
 * and the Parcel constructor reads them back in that same order.
 */
package com.microblink.detectors.quad;

import android.os.Parcel;

import com.microblink.detectors.DetectorResult;
import com.microblink.geometry.Quadrilateral;

import java.util.Arrays;

/**
 * Result of a detector that finds a quadrilateral, and the size it is dewarped to.
 */
public class QuadDetectorResult extends DetectorResult {
    private final Quadrilateral quad;
    private final float[] dewarpedSize;

    public QuadDetectorResult(int detectionCode, int classInfo, float[] rawPoints, float[] quadPoints, float[] dewarpedSize) {
        super(detectionCode, classInfo, rawPoints);
        this.quad = new Quadrilateral(quadPoints);
        this.dewarpedSize = dewarpedSize;
    }

    public QuadDetectorResult(Parcel source) {
        super(source);
        // Quadrilateral's class loader is passed so the Parcel can load that class when rebuilding
        // it.
        this.quad = source.readParcelable(Quadrilateral.class.getClassLoader());
        this.dewarpedSize = source.createFloatArray();
    }

    @Override
    public String toString() {
        return super.toString() + "; Quad: " + quad + "; Dewarped size: " + Arrays.toString(dewarpedSize);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the contents, which readParcelable needs
        // in order to find the matching Creator.
        dest.writeParcelable(quad, flags);
        dest.writeFloatArray(dewarpedSize);
    }

    public static final Creator<QuadDetectorResult> CREATOR = new Creator<QuadDetectorResult>() {
        @Override
        public QuadDetectorResult createFromParcel(Parcel source) {
            return new QuadDetectorResult(source);
        }

        @Override
        public QuadDetectorResult[] newArray(int size) {
            return new QuadDetectorResult[size];
        }
    };
}
