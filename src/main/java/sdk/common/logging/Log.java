package sdk.common.logging;

import sdk.base.log.Logger;

/**
 * Log facade of the secured views; writes through sdk.base.log.Logger.
 */
public final class Log {
    public static void debug(Object caller, String format, Object... args) {
        Logger.debug(caller, format, args);
    }

    public static void verbose(Object caller, String format, Object... args) {
        Logger.verbose(caller, format, args);
    }
}
