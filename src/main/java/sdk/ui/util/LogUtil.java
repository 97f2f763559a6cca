package sdk.ui.util;

import android.content.Context;

import sdk.base.log.Logger;

/**
 * Logs an error of a scan activity; writes through sdk.base.log.Logger.
 */
public final class LogUtil {
    public static void logError(Context context, Throwable error, String title) {
        Logger.error(context, error, "{}: {}", title, error.getMessage());
    }
}
