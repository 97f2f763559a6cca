package com.microblink.view.recognition;

import com.microblink.recognizers.RecognitionResults;

/**
 * Receives the results of each recognized frame.
 */
public interface ScanResultListener {
    void onScanResult(RecognitionResults results);
}
