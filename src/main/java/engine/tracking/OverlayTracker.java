package engine.tracking;

import android.content.Context;
import android.graphics.Matrix;

import com.scandit.recognition.i_2;

import java.lang.ref.WeakReference;

import engine.Callback;
import engine.FrameData;
import engine.ScanSession;
import engine.ScanSessionInfo;
import scanner.ui.ScanSettings;

/**
 * Tracks codes from frame to frame for the tracking modes. Tracking runs in the native engine,
 * which is absent here: a frame handed in is given back to the camera at once, and the session
 * keeps what recognition found.
 */
public class OverlayTracker {
	private final WeakReference<Context> contextRef;
	private final ScanSession session;
	private final Matrix transform = new Matrix();
	private boolean started = false;
	private boolean tracking = false;

	public OverlayTracker(WeakReference<Context> contextRef, ScanSessionInfo info, i_2 context, ScanSession session, Callback callback) {
		this.contextRef = contextRef;
		this.session = session;
	}

	public void start() {
		started = true;
	}

	public void processFrame(FrameData data, int rotation) {
		session.setDeviceRotation(rotation);
		data.frame.release();
	}

	public void setTransform(Matrix matrix) {
		transform.set(matrix);
	}

	public void applySettings(ScanSettings settings) {
		tracking = settings.getScanMode() != 2;
	}
}
