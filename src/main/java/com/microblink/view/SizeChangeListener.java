/*
 * Receives the new width and height in one callback when a size changes.
 */
package com.microblink.view;

public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
