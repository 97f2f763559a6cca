package com.microblink.secured;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PingManager's stored state: the time of the last ping, the user id and the count of successful
 * scans since the last ping.
 */
public final class PingPreferences {
    private static final String PING_COUNT = "com.microblink.ping.preferences.pingCount";

    public final SharedPreferences sharedPreferences;

    public PingPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("com.microblink.ping.preferences", Context.MODE_PRIVATE);
    }

    public long getPingCount() {
        return sharedPreferences.getLong(PING_COUNT, 0L);
    }

    public void setPingCount(long pingCount) {
        sharedPreferences.edit().putLong(PING_COUNT, pingCount).apply();
    }
}
