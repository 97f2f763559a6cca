/*
 * Result type for detector recognition that adds no state over the OCR base. Its native-handle and
 * Parcel constructors forward to the superclass, CREATOR rebuilds instances from a Parcel, and
 * there is no Bundle constructor.
 */
package com.microblink.recognizers.detector;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.microblink.recognizers.blinkocr.BlinkOCRRecognitionResult;

public class DetectorRecognitionResult extends BlinkOCRRecognitionResult {

    /** Creator for parcelable interface */
    public static final Parcelable.Creator<DetectorRecognitionResult> CREATOR = new Parcelable.Creator<DetectorRecognitionResult>() {
        public DetectorRecognitionResult createFromParcel(Parcel in) {
            return new DetectorRecognitionResult(in);
        }

        public DetectorRecognitionResult[] newArray(int size) {
            return new DetectorRecognitionResult[size];
        }
    };

    @Keep
    public DetectorRecognitionResult(long nativeContext, boolean nativelyAllocated, boolean nativelyOwned) {
        super(nativeContext, nativelyAllocated, nativelyOwned);
    }

    // used for parcelable deserialization
    protected DetectorRecognitionResult(Parcel in) {
        super(in);
    }

}
