/*
 * Abstract base for OCR-family results that adds no state and forwards its native-handle, Bundle
 * and Parcel constructors to RecognitionResultBase. The constructors are protected, so only
 * subclasses create instances.
 */
package com.microblink.recognizers.blinkocr;

import android.os.Bundle;
import android.os.Parcel;

import com.microblink.secured.RecognitionResultBase;

/**
 * Base class for various types of scan results.
 */
public abstract class BlinkOCRRecognitionResult extends RecognitionResultBase {

    protected BlinkOCRRecognitionResult(long nativeContext, boolean nativelyAllocated, boolean nativelyOwned) {
        super(nativeContext, nativelyAllocated, nativelyOwned);
    }

    protected BlinkOCRRecognitionResult(Bundle bundle) {
        super(bundle);
    }

    // used for parcelable deserialization
    protected BlinkOCRRecognitionResult(Parcel in) {
        super(in);
    }
}
