/*
 * Measures elapsed wall-clock time with a static stack of start times, so nested push and pop
 * pairs match last in, first out.
 */
package com.microblink.secured;

import java.util.Stack;

public final class Stopwatch {
    private static Stack<Long> timestamps = new Stack<>();

    public static void pushTimestamp() {
        timestamps.push(System.currentTimeMillis());
    }

    public static long popElapsedMillis() {
        if (!timestamps.isEmpty()) {
            return System.currentTimeMillis() - timestamps.pop();
        } else {
            // -1 signals a pop with no matching push.
            return -1;
        }
    }
}
