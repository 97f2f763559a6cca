package sdk.ui.helpers;

import android.app.Activity;
import android.app.AlertDialog;

import sdk.ui.util.LogUtil;

/**
 * Logs an error of a scan activity and shows it in a dialog with the given title.
 */
public final class ErrorDialogs {
    public static void show(Activity activity, Throwable error, String title) {
        LogUtil.logError(activity, error, title);
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(error.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
