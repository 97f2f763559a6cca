// Stand-in for the ping transport: the code names no endpoint, so every ping fails.
package com.microblink.secured;

/**
 * Stand-in for the ping transport. The code names no ping endpoint, so nothing is sent: every ping
 * fails, and PingManager keeps its count for the next try.
 */
public final class PingTask {

    /**
     * Told how a ping ended.
     */
    public interface Callback {
        void onFailure();

        void onResponse(PingResponse response);
    }

    private final Callback callback;

    public PingTask(Callback callback) {
        this.callback = callback;
    }

    public void execute(PingRequest request) {
        callback.onFailure();
    }
}
