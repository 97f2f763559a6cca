/*
 * Formats messages and writes them to Android's Log with a tag taken from the caller's simple
 * class name, or a fixed tag when the caller is null.
 */
package sdk.base.log;

import android.util.Log;

/**
 * The library's log: messages with "{}" placeholders filled from the arguments in order, tagged with
 * the caller's class name. The other log facades write through it.
 */
public final class Logger {

    public static void verbose(Object caller, String format, Object... args) {
        Log.v(tag(caller), format(format, args));
    }

    public static void debug(Object caller, String format, Object... args) {
        Log.d(tag(caller), format(format, args));
    }

    public static void info(Object caller, String format, Object... args) {
        Log.i(tag(caller), format(format, args));
    }

    public static void error(Object caller, Throwable error, String format, Object... args) {
        Log.e(tag(caller), format(format, args), error);
    }

    private static String tag(Object caller) {
        return caller == null ? "microblink" : caller.getClass().getSimpleName();
    }

    /**
     * Fills each {} in turn with the next argument: format("a {} b {}", 1) gives "a 1 b {}", and
     * extra arguments are dropped, so format("x {}", 1, 2) gives "x 1". A null argument prints as
     * "null".
     */
    static String format(String format, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            out.append(format, from, at).append(arg);
            from = at + 2;
        }
        return out.append(format.substring(from)).toString();
    }
}
