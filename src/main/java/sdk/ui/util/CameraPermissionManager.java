/*
 * Gives the inherited PermissionHelper calls new public names: the overlay view, the camera
 * permission request and the permission result, each passed straight to one inherited method.
 */
package sdk.ui.util;

import android.app.Activity;
import android.view.View;

import sdk.ui.helpers.PermissionHelper;

/**
 * The camera permission of RandomScanActivity, under its own names; sdk.ui.helpers.PermissionHelper
 * does the work.
 */
public final class CameraPermissionManager extends PermissionHelper {
    public CameraPermissionManager(Activity activity) {
        super(activity);
    }

    public View getAskPermissionOverlay() {
        return getView();
    }

    public void askForCameraPermission() {
        requestCameraPermission();
    }

    /**
     * The activity's callback arguments go to the helper unchanged.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        handleResult(requestCode, permissions, grantResults);
    }
}
