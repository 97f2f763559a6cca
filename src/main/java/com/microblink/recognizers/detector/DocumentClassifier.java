/*
 * Parcelable contract that maps a detector result to a string label.
 */
package com.microblink.recognizers.detector;

import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public interface DocumentClassifier extends Parcelable {
    String classifyDocument(DetectorRecognitionResult result);
}
