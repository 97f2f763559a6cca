/*
 * Once the ROI overlay animation ends, sets the activity's recognizer scanning region to the
 * stored rectangle and resumes scanning; does nothing if the recognizer view is null.
 */
package com.microblink.activity;

import com.microblink.geometry.Rectangle;
import com.microblink.ocr.RoiOverlayView;

/**
 * Applies the scanning region and resumes scanning when the ROI overlay animation ends
 */
class ScanRegionCallback implements RoiOverlayView.AnimationEndListener {

    final SegmentScanActivity activity;
    final Rectangle rectangle;

    ScanRegionCallback(SegmentScanActivity activity, Rectangle rectangle) {
        this.activity = activity;
        this.rectangle = rectangle;
    }

    @Override
    public void onAnimationEnd() {
        if (activity.recognizerView != null) {
            activity.recognizerView.setScanningRegion(rectangle, true);
            // Resumed after the region is set, so scanning restarts on the new area.
            activity.recognizerView.resumeScanning(true);
        }
    }
}
