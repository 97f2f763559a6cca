/*
 * Manages the camera permission for a scan activity, together with a notice view that the activity
 * has to add to its layout through getView. requestCameraPermission shows the notice and asks when
 * the permission is missing. The activity has to forward onRequestPermissionsResult to
 * handleResult, which hides the notice once the camera is granted.
 */
package sdk.ui.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import nl.ah.togo.R;

/**
 * The camera permission of a scan activity: asks for it when it is missing and, until it is
 * granted, shows a view over the camera that says so.
 */
public class PermissionHelper {
    private static final int REQUEST_CAMERA = 0x4d42;

    private final Activity activity;
    private final TextView view;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        this.view = new TextView(activity);
        view.setText(R.string.microblink_camera_permission_missing);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xCC000000);
        view.setTextColor(0xFFFFFFFF);
        view.setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    public void requestCameraPermission() {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty result from a cancelled request, keeps the notice visible until
        // the next requestCameraPermission finds the permission granted.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            view.setVisibility(View.GONE);
        }
    }
}
