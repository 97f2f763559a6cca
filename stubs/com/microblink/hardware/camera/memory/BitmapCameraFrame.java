// Stand-in for the native memory of a bitmap frame: no sharpness measure.
package com.microblink.hardware.camera.memory;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;

import com.microblink.hardware.orientation.Orientation;

/**
 * Stand-in for the native frame memory of a bitmap frame. It holds the bitmap and its settings;
 * the native sharpness measure is absent, so it reports none (-1).
 */
public final class BitmapCameraFrame {
    private Bitmap bitmap;
    private final long rotation;
    private final long timestamp = SystemClock.uptimeMillis();
    private RectF regionOfInterest;
    private Orientation orientation;

    public BitmapCameraFrame(Bitmap bitmap, long rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getSharpness() {
        return -1;
    }

    public void setRegionOfInterest(RectF regionOfInterest) {
        this.regionOfInterest = regionOfInterest;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public boolean isOlderThan(long time) {
        return timestamp < time;
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
