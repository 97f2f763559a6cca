/*
 * Builds the matrix that maps the TextureView onto the camera's selected preview size so the image
 * is centered, rotated for display and sensor orientation, and scaled to cover the view. It takes
 * the selected size from the controller, puts it into portrait order unless the screen orientation
 * is 1, rotates about the view center and then applies a uniform scale.
 */
package app.camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.TextureView;

import app.camera.BaseCameraController;
import app.util.DisplayUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PreviewTransform {

    public static Matrix computeTransform(TextureView textureView, int rotation, Context context, Camera2Controller cameraController) {
        /* For portrait mode we have to swap width and height. */
        int portraitWidth = cameraController.getSelectedSize().height;
        int portraitHeight = cameraController.getSelectedSize().width;

        if (DisplayUtils.getScreenOrientation(context) != 1) {
            int tmp = portraitWidth;
            portraitWidth = portraitHeight;
            portraitHeight = tmp;
        }
        RectF textureRect = new RectF(0, 0, portraitWidth, portraitHeight);
        RectF viewRect = new RectF(0, 0, textureView.getWidth(), textureView.getHeight());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();

        // Centers the buffer rectangle on the view's center before mapping the view rectangle onto
        // it.
        textureRect.offset(centerX - textureRect.centerX(), centerY - textureRect.centerY());

        Matrix matrix = new Matrix();
        matrix.setRectToRect(viewRect, textureRect, Matrix.ScaleToFit.FILL);

        /* compensate for sensor orientation */
        int deltaRotation = -cameraController.getSensorOrientation();
        // Front cameras rotate the other way, so their sensor compensation changes sign.
        if (cameraController.isFrontCamera()) deltaRotation = -deltaRotation;
        int matrixRotation = BaseCameraController.normalizeRotation(rotation + deltaRotation);

        matrix.postRotate(matrixRotation, centerX, centerY);

        /* on rotations that are multiples of 180 the width and height are swapped back */
        if (matrixRotation % 180 == 0) {
            int tmp = portraitWidth;
            portraitWidth = portraitHeight;
            portraitHeight = tmp;
        }

        // The larger of the two ratios is used so the preview covers the whole view and overflow
        // is cropped. Example: a 1080x1920 view with portraitWidth 1920 and portraitHeight 1080
        // gives max(1.0, 1.0) = 1.
        float scale = Math.max(
                (float) textureView.getHeight() / portraitWidth,
                (float) textureView.getWidth() / portraitHeight);
        matrix.postScale(scale, scale, centerX, centerY);
        return matrix;
    }
}
