package base.common.logging;

import sdk.base.log.Logger;

/**
 * Log facade of the camera code; writes through sdk.base.log.Logger.
 */
public final class Log {
    public static void info(Object caller, String message) {
        Logger.info(caller, message);
    }

    public static void error(Object caller, String message) {
        Logger.error(caller, null, message);
    }
}
