// Stand-in for the native scanning engine (no registry serves it): the recognition context under
// its minified name. The engine itself is absent, so the context holds no licence: it refuses
// every app key, and each frame it is given reports the licence error status as a
// ContextStatusException (shown by the code's own error path). It decodes no barcode.
package com.scandit.recognition;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

public class i_2 {

    /** Status of a context whose app key the engine did not accept. */
    private static final int STATUS_INVALID_LICENSE = 10;
    private static final String INVALID_LICENSE_MESSAGE = "The app key is not valid: no licence";

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static String framework;

    private final long handle = nextHandle.getAndIncrement();
    private final String appKey;
    private final String deviceId;
    private boolean running;
    private float latitude;
    private float longitude;

    private i_2(String appKey, String deviceId) {
        this.appKey = appKey;
        this.deviceId = deviceId;
    }

    /** Names the framework the engine runs in. */
    public static void h(String name) {
        framework = name;
    }

    /** Makes a context for the app key; no key is licensed here, so every frame reports it. */
    public static i_2 d(Context context, String appKey, String deviceId) {
        return new i_2(appKey, deviceId);
    }

    /** The handle the Native calls take. */
    public long b() {
        return handle;
    }

    /** Takes one frame; without a licence it is refused with the licence status. */
    public void g(e_2 description, byte[] data) throws ContextStatusException {
        throw new ContextStatusException(STATUS_INVALID_LICENSE, INVALID_LICENSE_MESSAGE);
    }

    /** Starts a new frame sequence. */
    public void j() {
        running = true;
    }

    /** Ends the frame sequence. */
    public void e() {
        running = false;
    }

    /** Reports the device's location. */
    public void i(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
