/*
 * Exposes and adjusts zoom, RGB gains, focus distance and exposure time.
 */
package com.microblink.secured;

public interface MeteringSource {
    float getZoom();

    void setZoom(float zoom);

    void setRgbGains(float red, float green, float blue);

    float getFocusDistance();

    float getExposureTime();
}
