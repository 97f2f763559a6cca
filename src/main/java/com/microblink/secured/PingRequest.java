package com.microblink.secured;

/**
 * One ping: who uses which library build on which device, and how many successful scans.
 */
public final class PingRequest {
    public String packageName;
    public String token;
    public String appId;
    public String userId;
    public long pingCount;
    public String libraryVersion;
    public String libraryType;
    public String osVersion;
    public String device;
    public boolean debug;

    /**
     * Collects the values of a request.
     */
    public static final class Builder {
        public String token;
        public LibraryInfo libraryInfo;
        public String userId;
        public Long pingCount;
        public String packageName;
        public String appId;
        public boolean debug;

        /**
         * Keeps letters, digits, spaces, dots, dashes and underscores.
         */
        public static String sanitize(String value) {
            return value == null ? "" : value.replaceAll("[^A-Za-z0-9 ._-]", "");
        }
    }
}
