// Stand-in for the camera2 manager: camera2 is never supported, so the camera1 stand-in serves.
package com.microblink.secured;

import android.content.Context;

import com.microblink.hardware.camera.CameraDescriptor;

/**
 * Stand-in for the camera2 manager: the stand-in camera supports no camera2 API, so
 * CameraManagerFactory picks the camera1 manager.
 */
public final class Camera2Manager extends LegacyCameraManager {
    public Camera2Manager(Context context, CameraAccessHelper cameraAccessHelper, CameraDescriptor descriptor, CameraSettings cameraSettings) {
        super(context, cameraAccessHelper, null, descriptor, cameraSettings);
    }

    public static boolean isSupported(Context context, boolean requireInfinityFocus) throws android.util.AndroidException {
        return false;
    }
}
