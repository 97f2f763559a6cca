package app.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * Implementation of a {@link CameraConfig} using a {@link SurfaceView}
 * <p>
 * This implementation does not apply any transforms (rotation...).
 *
 */
public class SurfaceViewPreview implements CameraConfig {

    SurfaceView view;
    CameraConfig.PreviewListener listener;

    /**
     * Creates a new {@link SurfaceViewPreview}
     *
     * @param context  the context for the surface view
     * @param listener the listener to be provided with updates
     */
    public SurfaceViewPreview(Context context, CameraConfig.PreviewListener listener) {
        this.view = new SurfaceView(context);
        this.listener = listener;
        // Push buffers are required for camera preview on old API levels; newer levels set this
        // type automatically.
        view.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        view.getHolder().addCallback(surfaceCallback);
    }

    @Override
    public void applyTransform(Matrix matrix) {
        // Do nothing with the matrix
    }

    @Override
    public void attachToCamera(Camera camera) throws IOException {
        // This only attaches the display; startCamera starts the preview.
        camera.setPreviewDisplay(view.getHolder());
    }

    @Override
    public View getView() {
        return view;
    }

    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            listener.onPreviewChanged(SurfaceViewPreview.this, width, height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The view's current size is reported, because surfaceCreated carries no dimensions.
            listener.onPreviewCreated(SurfaceViewPreview.this, view.getWidth(), view.getHeight());
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            listener.onPreviewDestroyed(SurfaceViewPreview.this);
        }

    };


}
