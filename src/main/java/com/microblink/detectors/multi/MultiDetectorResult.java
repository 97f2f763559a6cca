/*
 * Holds the result of a multi detector plus a native handle through which its child detector
 * results are fetched. The children are asked for from native code only on the first call to
 * getDetectorResults, and that array is then cached. A missing handle or a null native answer
 * becomes an empty array. Parcelling forces that fetch and writes the children, while a restored
 * copy gets them from the parcel and keeps a zero handle. The handle is only released in finalize.
 */
package com.microblink.detectors.multi;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.microblink.detectors.DetectorResult;

import java.util.Arrays;

/**
 * Result of running Multi Detector. Detection may be successful
 * or failed.
 */
public class MultiDetectorResult extends DetectorResult {

    private DetectorResult[] results;
    /**
     * Zero means there is no native object. Both the native fetch and the native destroy are
     * skipped in that case.
     */
    private long handle;

    @Keep
    public MultiDetectorResult(int detectionCode, int classInfo, float[] rawPoints, long handle) {
        super(detectionCode, classInfo, rawPoints);
        this.handle = handle;
    }

    public DetectorResult[] getDetectorResults() {
        if (results == null) {
            if (handle != 0) {
                results = nativeGetDetectorResults(handle);
            }
        }
        // Callers never get null: with no handle, or with a null native result, an empty array is
        // cached and returned.
        if (results == null) {
            results = new DetectorResult[0];
        }
        return results;
    }

    @Override
    protected void finalize() throws Throwable {
        // The native object is destroyed only when it exists. Any child results already cached in
        // the Java array remain referenced.
        super.finalize();
        if (handle != 0) {
            nativeDestruct(handle);
        }
    }

    @Override
    public String toString() {
        // Calling this can trigger the lazy native fetch of the child results.
        return super.toString() + "; Results: " + Arrays.toString(getDetectorResults());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Children must be fetched before writing, because the restored copy has no handle to
        // fetch them later.
        results = getDetectorResults();
        dest.writeParcelableArray(results, 0);
    }

    public static final Creator<MultiDetectorResult> CREATOR = new Creator<MultiDetectorResult>() {
        @Override
        public MultiDetectorResult createFromParcel(Parcel source) {
            return new MultiDetectorResult(source);
        }

        @Override
        public MultiDetectorResult[] newArray(int size) {
            return new MultiDetectorResult[size];
        }
    };

    public MultiDetectorResult(Parcel source) {
        // The handle keeps its default of zero, so this instance never calls native code or
        // destroys anything.
        super(source);
        // The array was written from getDetectorResults, which never returns null. The base class
        // loader creates each concrete subclass stored.
        final Parcelable[] arr = source.readParcelableArray(DetectorResult.class.getClassLoader());
        this.results = new DetectorResult[arr.length];
        for (int i = 0; i < arr.length; ++i) {
            this.results[i] = (DetectorResult)arr[i];
        }
    }


    private static native DetectorResult[] nativeGetDetectorResults(long handle);
    private static native void nativeDestruct(long handle);
}
