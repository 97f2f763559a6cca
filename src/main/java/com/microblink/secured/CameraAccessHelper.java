package com.microblink.secured;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What a camera manager needs to reach the camera: the context (and its camera permission) and
 * the focus state.
 */
public final class CameraAccessHelper {
    public final Context context;
    public final FocusStateTracker focusStateTracker;

    public CameraAccessHelper(Context context, FocusStateTracker focusStateTracker) {
        this.context = context;
        this.focusStateTracker = focusStateTracker;
    }

    public boolean hasCameraPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
