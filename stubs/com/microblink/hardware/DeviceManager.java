// Stand-in for the native device database: no camera profiles, no known device faults.
package com.microblink.hardware;

import android.content.Context;
import android.os.Build;

import com.microblink.secured.CameraProfile;

import java.util.Arrays;

/**
 * Stand-in for the native device database (camera profiles and known device faults). The stand-in
 * knows no device: there is no camera profile and no device has a known fault.
 */
public final class DeviceManager {
    private static DeviceManager instance;

    public static synchronized DeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public CameraProfile getCameraProfile() {
        return null;
    }

    public boolean matchesDevice(String[] models) {
        return models != null && Arrays.asList(models).contains(Build.MODEL);
    }

    public boolean hasBuggyPhaseAutofocus() {
        return false;
    }
}
