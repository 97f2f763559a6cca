package com.microblink.recognizers.settings;

import android.os.Parcelable;

import com.microblink.secured.LibraryLoader;

/**
 * Settings of one recognizer, held by a native settings object.
 */
public abstract class RecognizerSettings implements Parcelable {
    /**
     * The native settings object; 0 until a subclass constructs one.
     */
    protected long nativePtr = 0;

    protected RecognizerSettings() {
        LibraryLoader.ensureLoaded();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
