/*
 * Contract for a camera frame: its bytes with an info object, its size, its readiness, and its
 * release back to its source.
 */
package app.frame;

import com.scandit.recognition.e_2;

public interface Frame {

	enum PixelFormat { YCrCb_420, YCbCr_420, UNKNOWN }

	class FrameData {
		public byte[] bytes;
		public e_2 info;
	}

	FrameData getData();
	int getWidth();
	int getHeight();
	boolean isReady();

	void release();

}
