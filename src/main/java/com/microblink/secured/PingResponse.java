package com.microblink.secured;

/**
 * The answer to a ping: its HTTP status.
 */
public final class PingResponse {
    public final int status;

    public PingResponse(int status) {
        this.status = status;
    }
}
