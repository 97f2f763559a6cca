/*
 * Shows the camera preview in a TextureView and passes the texture's lifecycle events to the
 * PreviewListener. attachToCamera binds the texture and starts the preview itself. applyTransform
 * can add a vertical mirror, switched on by the "mirror_preview_vertically" setting, before
 * posting the matrix to the view.
 */
package app.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;

import scanner.ui.ScanSettings;

/**
 * {@link CameraConfig} implementation using a {@link TextureView}
 *
 */
@TargetApi(14)
public class TextureViewPreview implements CameraConfig {

    TextureView view;
    CameraConfig.PreviewListener listener;

    /**
     * Creates a new instance
     * @param context the Android context for the texture view
     * @param settings the scan settings for this scanning session
     * @param listener the listener to be provided with updates
     */
    public TextureViewPreview(Context context, ScanSettings settings, CameraConfig.PreviewListener listener) {
        this.view = new TextureView(context);
        view.setSurfaceTextureListener(textureListener);
        this.listener = listener;
        // Any value above 0 turns mirroring on.
        this.mirrorVertically = settings.getIntSetting("mirror_preview_vertically") > 0;
    }

    private boolean mirrorVertically = false;

    @Override
    public void applyTransform(final Matrix matrix) {
        if (matrix != null) {
            // Flips around y=0 and then shifts back by the view height. For example, with a height
            // of 800, y=100 maps to -100 and then to 700.
            if (this.mirrorVertically) {
                matrix.postScale(1, -1);
                matrix.postTranslate(0, view.getHeight());
            }
            // The caller's matrix is changed in place before being posted; setTransform runs on
            // the view's thread.
            view.post(new Runnable() {

                @Override
                public void run() {
                    view.setTransform(matrix);
                }

            });
        }

    }

    @Override
    public void attachToCamera(Camera camera) throws IOException {
        camera.setPreviewTexture(view.getSurfaceTexture());
        camera.startPreview();
    }

    @Override
    public TextureView getView() {
        return view;
    }

    TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            listener.onPreviewDestroyed(TextureViewPreview.this);
            // Returning true lets the TextureView release the SurfaceTexture.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            listener.onPreviewChanged(TextureViewPreview.this, width, height);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            listener.onPreviewCreated(TextureViewPreview.this, width, height);
        }

    };

};
