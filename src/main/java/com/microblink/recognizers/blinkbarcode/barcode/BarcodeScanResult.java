/*
 * Barcode recognition result backed by a native object handle. Its text comes from the inherited
 * result holder, and it is parceled through the base class.
 */
package com.microblink.recognizers.blinkbarcode.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.microblink.recognizers.BaseRecognitionResult;

public class BarcodeScanResult extends BaseRecognitionResult {

    @Keep
    public BarcodeScanResult(final long nativeObjectHandle, final boolean usesFastReleaseStrategy,
                             final boolean on) {
        super(nativeObjectHandle, usesFastReleaseStrategy, on);
    }

    /**
     * Reads the value stored under the "BarcodeData" key of the result holder; toString returns
     * the same string.
     */
    public String getBarcodeData(){
        return getResultHolder().getString("BarcodeData");
    }

    @Override
    public String toString() {
        return getBarcodeData();
    }

    @Override
    public String getTitle() {
        return "Barcode scan result";
    }


    protected BarcodeScanResult(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<BarcodeScanResult> CREATOR = new Parcelable.Creator<BarcodeScanResult>() {
        public final BarcodeScanResult createFromParcel(final Parcel in) {
            return new BarcodeScanResult(in);
        }

        public final BarcodeScanResult[] newArray(final int size) {
            return new BarcodeScanResult[size];
        }
    };
}
