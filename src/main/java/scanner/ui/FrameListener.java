package scanner.ui;

/**
 * Receives each processed camera frame.
 */
public interface FrameListener {
    /**
     * Callback method
     *
     * @param frame the current video frame, or null if no frame data is available.
     * @param width the width of the camera frame.
     * @param height the height of the camera frame.
     * @param results results found in the given frame
     */
    public void onFrame(byte[] frame, int width, int height, ResultsProvider results);
    
}
