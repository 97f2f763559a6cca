package com.microblink.recognizers;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recognizer's result: its values in a Bundle (the result holder). A result the native recognizer
 * makes (with its native object) starts with an empty holder that the recognizer fills.
 */
public abstract class BaseRecognitionResult implements Parcelable {
    private final Bundle resultHolder;

    protected BaseRecognitionResult(long nativeContext, boolean nativelyAllocated, boolean nativelyOwned) {
        this(new Bundle());
    }

    protected BaseRecognitionResult(Bundle resultHolder) {
        this.resultHolder = resultHolder;
    }

    protected BaseRecognitionResult(Parcel in) {
        this(in.readBundle(BaseRecognitionResult.class.getClassLoader()));
    }

    public Bundle getResultHolder() {
        return resultHolder;
    }

    public String getTitle() {
        return getClass().getSimpleName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(resultHolder);
    }
}
