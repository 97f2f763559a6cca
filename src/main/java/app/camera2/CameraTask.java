package app.camera2;

/**
 * A change a Camera2Controller applies on its camera thread (torch, zoom). requestUpdate posts it;
 * until the session runs it waits in the controller's queue.
 */
public abstract class CameraTask implements Runnable {
	private Camera2Controller controller;

	public void attach(Camera2Controller controller) {
		this.controller = controller;
	}

	protected Camera2Controller getController() {
		return controller;
	}

	protected void requestUpdate() {
		if (controller != null) {
			controller.postToCameraThread(this);
		}
	}

	protected boolean isEnabled(Camera2Controller controller) {
		return controller != null && controller.isSessionActive();
	}

	@Override
	public void run() {
		if (isEnabled(controller)) {
			apply(controller);
		} else if (controller != null) {
			controller.queueTask(this);
		}
	}

	protected abstract void apply(Camera2Controller controller);
}
