// Stand-in for the native scanning engine (no registry serves it): the engine's static entry
// points the code calls. No licence is held: the licence name is empty and no feature is
// present; the device reports are taken and dropped; the chroma copy is done in Java.
package com.scandit.recognition;

import java.nio.ByteBuffer;

public final class Native {

    private Native() {
    }

    public static int SC_CAMERA_FACING_DIRECTION_BACK_get() {
        return 1;
    }

    public static int SC_CAMERA_FACING_DIRECTION_FRONT_get() {
        return 2;
    }

    /** Focus modes are bits, so a camera's modes can be or-ed together. */
    public static int SC_CAMERA_FOCUS_MODE_FIXED_get() {
        return 1;
    }

    public static int SC_CAMERA_FOCUS_MODE_AUTO_get() {
        return 2;
    }

    public static int SC_CAMERA_FOCUS_MODE_MANUAL_get() {
        return 4;
    }

    public static int SC_DEVICE_ORIENTATION_UNKNOWN_get() {
        return 0;
    }

    public static int SC_DEVICE_ORIENTATION_PORTRAIT_get() {
        return 1;
    }

    public static int SC_DEVICE_ORIENTATION_PORTRAIT_UPSIDE_DOWN_get() {
        return 2;
    }

    public static int SC_DEVICE_ORIENTATION_LANDSCAPE_RIGHT_get() {
        return 3;
    }

    public static int SC_DEVICE_ORIENTATION_LANDSCAPE_LEFT_get() {
        return 4;
    }

    public static int SC_SDK_FEATURE_ONLINE_VERIFICATION_get() {
        return 1;
    }

    /** The name of the licence in use: none. */
    public static String sc_license_name() {
        return "";
    }

    /** Whether the context's licence has the feature: no licence, no feature. */
    public static int sc_recognition_context_has_feature(long context, int feature) {
        return 0;
    }

    public static void sc_recognition_context_set_device_name(long context, String name) {
    }

    public static void sc_recognition_context_report_device_orientation(long context, int orientation) {
    }

    public static void sc_recognition_context_report_camera_facing_direction(long context, int direction) {
    }

    /**
     * Copies one chroma plane (width x height samples, read with the given pixel and row strides)
     * into every second byte of target, starting at offset.
     */
    public static void sc_copy_direct_uv_buffer_plane(ByteBuffer plane, byte[] target, int offset,
            int width, int pixelStride, int rowStride, int height) {
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                target[offset + 2 * (y * width + x)] = plane.get(y * rowStride + x * pixelStride);
            }
        }
    }
}
