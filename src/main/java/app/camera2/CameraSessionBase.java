package app.camera2;

/**
 * The open/close state machine of a camera session: 0 idle, 1 open, 2 closed, 3 opening,
 * 4 closing. An open request starts the camera from idle, closed or closing; a close request stops
 * it while open or opening. Subclasses call these on their camera thread.
 */
abstract class CameraSessionBase {
	private volatile int state = 0;

	protected void requestState(int requested) {
		if (requested == 1 && (state == 0 || state == 2 || state == 4)) {
			startCamera();
		} else if (requested == 2 && (state == 1 || state == 3)) {
			stopCamera();
		}
	}

	protected void setState(int state) {
		this.state = state;
	}

	protected int getState() {
		return state;
	}

	protected void close() {
		requestState(2);
	}

	protected abstract void startCamera();

	protected abstract void stopCamera();
}
