/*
 * Wraps a still photo as a single-shot CameraFrame by decoding its bytes into a bitmap-backed
 * frame. Timestamp, sharpness, region of interest, orientation and age checks are passed on to
 * that frame. Rotation comes from the photo data.
 */
package com.microblink.secured;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.microblink.hardware.orientation.Orientation;
import com.microblink.hardware.camera.memory.BitmapCameraFrame;

public final class PhotoCameraFrame implements CameraFrame {
    private PhotoData photoSource;
    private BitmapCameraFrame frame;

    /**
     * The pool hooks do nothing here because the frame is fully set up in its constructor.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    public PhotoCameraFrame(PhotoData photoData) {
        photoSource = photoData;

        Bitmap b = BitmapFactory.decodeByteArray(photoSource.getData(), 0, photoSource.getData().length);
        // BitmapFactory returns null for bytes it cannot decode, so the constructor throws instead
        // of building a frame without a bitmap.
        if (b == null) {
            throw new RuntimeException("Failed to decode photo data!");
        }

        frame = new BitmapCameraFrame(b, photoSource.getRotation());
    }

    @Override
    public final boolean isSingleShot() {
        return true;
    }

    @Override
    public final long getTimestamp() {
        return frame.getTimestamp();
    }

    @Override
    public final double getSharpness() {
        return frame.getSharpness();
    }

    @Override
    public final void setRegionOfInterest(RectF rectF) {
        frame.setRegionOfInterest(rectF);
    }

    @Override
    public final void setOrientation(Orientation orientation) {
        frame.setOrientation(orientation);
    }

    @Override
    public final boolean isOlderThan(long timestamp) {
        return frame.isOlderThan(timestamp);
    }

    @Override
    public final long getRotation() {
        return photoSource.getRotation();
    }

    @Override
    public final void release() {
        // The bitmap frame is freed first, and then the photo data is stopped.
        frame.release();
        photoSource.onStop();
    }
}
