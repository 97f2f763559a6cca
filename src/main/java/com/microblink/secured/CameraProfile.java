package com.microblink.secured;

/**
 * The device's camera profile: the device models on which the camera2 API must not be used.
 */
public final class CameraProfile {
    public final String[] blacklist;

    public CameraProfile(String[] blacklist) {
        this.blacklist = blacklist;
    }
}
