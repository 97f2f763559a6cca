/*
 * Lists the preferred camera resolutions and passes each one through a Parcel as its ordinal.
 */
package com.microblink.hardware.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Preferred camera video resolution; DEFAULT lets the camera manager choose.
 */
public enum VideoResolutionPreset implements Parcelable {
    DEFAULT,
    HD_720P,
    FULL_HD_1080P;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<VideoResolutionPreset> CREATOR = new Creator<VideoResolutionPreset>() {
        @Override
        public VideoResolutionPreset createFromParcel(Parcel source) {
            // The ordinal written by writeToParcel indexes values(), so both ends must list the
            // constants in the same order; an index outside the array throws
            // ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public VideoResolutionPreset[] newArray(int size) {
            return new VideoResolutionPreset[size];
        }
    };
}
