/*
 * Abstract parser settings that hold a handle to a native settings object in nativePtr, which
 * subclasses assign after this constructor loads the native library. The getters and setRequired
 * forward to native calls on that handle. Finalization destroys the native object when the handle
 * is non-zero, and parceling writes only the required flag as a single byte.
 */
package com.microblink.recognizers.blinkocr.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.secured.LibraryLoader;

public abstract class OcrParserSettings implements Parcelable {
    protected long nativePtr = 0;

    protected OcrParserSettings() {
        LibraryLoader.ensureLoaded();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public int getPriority() {
        return nativeGetPriority(nativePtr);
    }

    public int getMaxCharsExpected() {
        return nativeGetMaxCharsExpected(nativePtr);
    }

    public void setRequired(boolean required) {
        nativeSetRequired(nativePtr, required);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (nativePtr != 0) {
            nativeDestruct(nativePtr);
        }
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Writes 1 when the parser is required and 0 otherwise; no other native state goes into
        // the parcel here.
        p.writeByte((byte)(nativeIsRequired(nativePtr) ? 1 : 0));
    }

    private static native boolean nativeIsRequired(long nativePtr);
    private static native void nativeSetRequired(long nativePtr, boolean required);
    private static native int nativeGetPriority(long nativePtr);
    private static native int nativeGetMaxCharsExpected(long nativePtr);
    private static native void nativeDestruct(long nativePtr);
}
