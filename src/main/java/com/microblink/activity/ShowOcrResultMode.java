package com.microblink.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the scan activities show the OCR result over the camera: animated dots or the static characters.
 * Passed in the Intent as EXTRAS_SHOW_OCR_RESULT_MODE.
 */
public enum ShowOcrResultMode implements Parcelable {
    ANIMATED_DOTS,
    STATIC_CHARS;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<ShowOcrResultMode> CREATOR = new Creator<ShowOcrResultMode>() {
        @Override
        public ShowOcrResultMode createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public ShowOcrResultMode[] newArray(int size) {
            return new ShowOcrResultMode[size];
        }
    };
}
