package com.microblink.recognizers.blinkinput;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.segment.SegmentRecognizerSettings;

public class BlinkInputRecognizerSettings extends SegmentRecognizerSettings {

    /** Creator for parcelable interface */
    public static final Parcelable.Creator<BlinkInputRecognizerSettings> CREATOR = new Parcelable.Creator<BlinkInputRecognizerSettings>() {
        public BlinkInputRecognizerSettings createFromParcel(Parcel in) {
            return new BlinkInputRecognizerSettings(in);
        }
        public BlinkInputRecognizerSettings[] newArray(int size) {
            return new BlinkInputRecognizerSettings[size];
        }
    };

    /**
     * Creates settings backed by a newly constructed native object.
     */
    public BlinkInputRecognizerSettings() {
        super();

        // Each instance owns a separate native settings object, and every parser added later is
        // registered against this pointer.
        this.nativePtr = nativeConstruct();
    }

    /**
     * Constructor used for deserialization
     * @param p Parcel to deserialize from
     */
    private BlinkInputRecognizerSettings(Parcel p) {
        super();
        // The native object has to exist before readFromParcel, because each parser read from the
        // parcel is registered against nativePtr at once.
        this.nativePtr = nativeConstruct();
        // call super's read from Parcel
        super.readFromParcel(p);
    }

    private static native long nativeConstruct();
}
