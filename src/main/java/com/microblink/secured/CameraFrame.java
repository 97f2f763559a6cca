/*
 * A camera frame that ObjectPool hands out as a PoolItem. It exposes its timestamp, sharpness and
 * rotation, reports whether it is single-shot, and takes the region of interest and orientation
 * that recognition uses.
 */
package com.microblink.secured;

import android.graphics.RectF;

import com.microblink.hardware.orientation.Orientation;

/**
 * A camera frame on its way to the recognizer.
 */
public interface CameraFrame extends PoolItem {
    boolean isSingleShot();

    long getTimestamp();

    double getSharpness();

    void setRegionOfInterest(RectF regionOfInterest);

    void setOrientation(Orientation orientation);

    boolean isOlderThan(long timestamp);

    long getRotation();

    void release();
}
