/*
 * Parcelable holder for an array of recognition results and their RecognitionType. The enum is
 * written as its ordinal followed by the array, and the parcel constructor reads them back in that
 * same order.
 */
package com.microblink.recognizers;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.view.recognition.RecognitionType;

public class RecognitionResults implements Parcelable {

    private BaseRecognitionResult[] results;
    private RecognitionType type;

    public RecognitionResults(final BaseRecognitionResult[] results, final RecognitionType type) {
        this.results = results;
        this.type = type;
    }

    public BaseRecognitionResult[] getResults() {
        return results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The ordinal is read back through values(), so the writing and reading sides need the
        // same enum constant order.
        dest.writeInt(type.ordinal());
        dest.writeParcelableArray(results, 0);
    }

    protected RecognitionResults(Parcel in) {
        type = RecognitionType.values()[in.readInt()];
        // A null array leaves results null. Each element is loaded with this class's class loader
        // and cast back to BaseRecognitionResult.
        Parcelable[] results = in.readParcelableArray(RecognitionResults.class.getClassLoader());
        if (results != null) {
            this.results = new BaseRecognitionResult[results.length];
            for (int i = 0; i < results.length; i++) {
                this.results[i] = (BaseRecognitionResult)results[i];
            }
        }
    }

    public static final Parcelable.Creator<RecognitionResults> CREATOR = new Parcelable.Creator() {
        public final RecognitionResults createFromParcel(final Parcel in) {
            return new RecognitionResults(in);
        }

        public final RecognitionResults[] newArray(final int size) {
            return new RecognitionResults[size];
        }
    };
}
