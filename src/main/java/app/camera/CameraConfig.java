package app.camera;

import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;

import java.io.IOException;

/**
 * A preview surface for the camera: a view that shows the frames and tells its listener when its
 * surface comes, changes and goes.
 */
public interface CameraConfig {

	void applyTransform(Matrix matrix);

	void attachToCamera(Camera camera) throws IOException;

	View getView();

	interface PreviewListener {
		void onPreviewCreated(CameraConfig preview, int width, int height);

		void onPreviewChanged(CameraConfig preview, int width, int height);

		void onPreviewDestroyed(CameraConfig preview);
	}
}
