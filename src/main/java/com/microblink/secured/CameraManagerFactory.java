/*
 * Chooses and builds the camera manager for one camera descriptor and its settings. Each call
 * makes a fresh CameraAccessHelper with its own FocusStateTracker, plus a fresh
 * ExposureController, so managers never share them. The external-camera flag is checked first. On
 * Lollipop and above, camera2 is picked only if settings do not force the legacy API, the device
 * profile's blacklist does not match, the phase-autofocus check does not flag the device, and
 * Camera2Manager reports support. Every other path returns a LegacyCameraManager.
 */
package com.microblink.secured;

import android.content.Context;
import android.os.Build;
import android.util.AndroidException;

import base.common.logging.Log;

import com.microblink.hardware.DeviceManager;
import com.microblink.hardware.camera.CameraDescriptor;

import java.util.Objects;

public final class CameraManagerFactory {
    private Context context;

    public CameraManagerFactory(Context context) {
        this.context = context;
        // The check runs after the assignment, but a null context still throws
        // NullPointerException, so no factory is ever built with a null context.
        Objects.requireNonNull(context, "Device manager cannot be null!");
    }

    public final CameraManager2 createCameraManager(CameraDescriptor descriptor, CameraSettings cameraSettings) {
        CameraAccessHelper cameraAccessHelper = new CameraAccessHelper(context, new FocusStateTracker());
        ExposureController exposureController = new ExposureController();

        // create proper camera manager

        if (cameraSettings.useExternalCamera) {
            return new ExternalCameraManager(context, cameraAccessHelper, exposureController, descriptor, cameraSettings);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean useLegacyCameraApi = false;
            // only check if we can use camera2 if settings didn't require legacy API already
            if (cameraSettings.forceLegacyApi) {
                useLegacyCameraApi = true;
            } else {
                // check if we have device blacklisted from using camera2 API, even if supported
                DeviceManager deviceManager = DeviceManager.getInstance(context);
                CameraProfile cameraProfile = deviceManager.getCameraProfile();

                // A device with no camera profile counts as not blacklisted.
                if (cameraProfile != null ? deviceManager.matchesDevice(cameraProfile.blacklist) : false) {
                    useLegacyCameraApi = true;
                } else {
                    // device is not blacklisted. Check for buggy phase autofocus - if found, disable camera2 API
                    if (PhaseAutofocusCheck.isEnabled() && DeviceManager.getInstance(context).hasBuggyPhaseAutofocus()) {
                        Log.info(this, "Using video camera1 manager because phase autofocus is buggy on this device");
                        return new LegacyCameraManager(context, cameraAccessHelper, exposureController, descriptor, cameraSettings);
                    } else {
                        try {
                            // Whether camera2 counts as supported depends on requireInfinityFocus.
                            // The Camera2Manager is built without the ExposureController.
                            if (Camera2Manager.isSupported(context, cameraSettings.requireInfinityFocus)) {
                                Log.info(this, "Using video camera2 manager");
                                return new Camera2Manager(context, cameraAccessHelper, descriptor, cameraSettings);
                            }
                            // manager is not supported at native level
                            Log.info(this, "Camera2 API not supported natively. Will use video camera1 manager!");
                            return new LegacyCameraManager(context, cameraAccessHelper, exposureController, descriptor, cameraSettings);
                        } catch (AndroidException e) {
                            Log.error(this, "Failed to query camera capabilities when deciding which camera manager to use! Will use camera1 API");
                            return new LegacyCameraManager(context, cameraAccessHelper, exposureController, descriptor, cameraSettings);
                        }
                    }
                }
            }

            // Reached only when the settings force the legacy API or the blacklist matched,
            // because every other Lollipop path has already returned.
            if (useLegacyCameraApi) {
                Log.info(this, "Using video camera1 manager because either settings or device blacklist expect using legacy camera API");
                return new LegacyCameraManager(context, cameraAccessHelper, exposureController, descriptor, cameraSettings);
            }
        }

        // Reached for devices below Lollipop that do not use an external camera.
        Log.info(this, "Using video camera1 manager");
        return new LegacyCameraManager(context, cameraAccessHelper, exposureController, descriptor, cameraSettings);
    }
}
