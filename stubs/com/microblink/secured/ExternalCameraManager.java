// Stand-in for the external camera manager: behaves as the camera1 stand-in.
package com.microblink.secured;

import android.content.Context;

import com.microblink.hardware.camera.CameraDescriptor;

/**
 * Stand-in for the external (USB) camera manager; it behaves as the camera1 stand-in.
 */
public final class ExternalCameraManager extends LegacyCameraManager {
    public ExternalCameraManager(Context context, CameraAccessHelper cameraAccessHelper, ExposureController exposureController,
                                 CameraDescriptor descriptor, CameraSettings cameraSettings) {
        super(context, cameraAccessHelper, exposureController, descriptor, cameraSettings);
    }
}
