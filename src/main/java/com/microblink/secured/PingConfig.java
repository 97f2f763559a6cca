package com.microblink.secured;

/**
 * What PingManager sends and how often: the licence token, the application id (the package name
 * when null) and the interval in days (2 when 0).
 */
public final class PingConfig {
    public String token;
    public String appId;
    public int intervalDays;
}
