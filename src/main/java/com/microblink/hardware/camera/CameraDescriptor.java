package com.microblink.hardware.camera;

/**
 * Which camera a camera manager opens.
 */
public final class CameraDescriptor {
    public final boolean front;

    public CameraDescriptor(boolean front) {
        this.front = front;
    }
}
