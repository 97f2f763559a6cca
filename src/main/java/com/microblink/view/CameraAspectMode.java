package com.microblink.view;

/**
 * How the camera preview fits the view: whole preview inside it (letterboxed) or filling it (cropped).
 */
public enum CameraAspectMode {
    ASPECT_FIT,
    ASPECT_FILL
}
