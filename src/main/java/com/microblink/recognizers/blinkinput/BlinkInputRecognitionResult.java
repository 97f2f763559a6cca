/*
 * Result type for the input recognizer that adds no state of its own. Its native-handle, Bundle
 * and Parcel constructors each pass straight to the superclass, and CREATOR rebuilds instances
 * from a Parcel through the protected Parcel constructor.
 */
package com.microblink.recognizers.blinkinput;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.microblink.recognizers.blinkocr.BlinkOCRRecognitionResult;

public class BlinkInputRecognitionResult extends BlinkOCRRecognitionResult {

    /** Creator for parcelable interface */
    public static final Parcelable.Creator<BlinkInputRecognitionResult> CREATOR = new Parcelable.Creator<BlinkInputRecognitionResult>() {
        public BlinkInputRecognitionResult createFromParcel(Parcel in) {
             return new BlinkInputRecognitionResult(in);
        }
        public BlinkInputRecognitionResult[] newArray(int size) {
            return new BlinkInputRecognitionResult[size];
        }
    };

    @Keep
    public BlinkInputRecognitionResult(long nativeContext, boolean nativelyAllocated, boolean nativelyOwned) {
        super(nativeContext, nativelyAllocated, nativelyOwned);
    }

    public BlinkInputRecognitionResult(Bundle bundle) {
        super(bundle);
    }

    // used for parcelable deserialization
    protected BlinkInputRecognitionResult(Parcel in) {
        super(in);
    }

}
