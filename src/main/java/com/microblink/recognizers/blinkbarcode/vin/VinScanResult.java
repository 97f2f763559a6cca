/*
 * Recognition result type with no fields or getters of its own; construction and parceling go
 * through BaseRecognitionResult.
 */
package com.microblink.recognizers.blinkbarcode.vin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.microblink.recognizers.BaseRecognitionResult;

public class VinScanResult extends BaseRecognitionResult {

    @Keep
    public VinScanResult(final long nativeObjectHandle, final boolean usesFastReleaseStrategy,
                         final boolean on) {
        super(nativeObjectHandle, usesFastReleaseStrategy, on);
    }

    protected VinScanResult(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<VinScanResult> CREATOR = new Parcelable.Creator<VinScanResult>() {
        public final VinScanResult createFromParcel(final Parcel in) {
            return new VinScanResult(in);
        }

        public final VinScanResult[] newArray(final int size) {
            return new VinScanResult[size];
        }
    };

    /**
     * Returns 0, so no special parcel contents such as file descriptors are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
