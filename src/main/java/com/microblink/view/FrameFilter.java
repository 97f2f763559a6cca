/*
 * Decides from a frame's orientation whether that frame is accepted.
 */
package com.microblink.view;

import com.microblink.hardware.orientation.Orientation;

public interface FrameFilter {
    boolean accept(Orientation frameOrientation);
}
