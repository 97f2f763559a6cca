/*
 * Drives a ScanView through one whole scan in Robolectric: a back-facing camera is registered, the
 * surface callbacks are fired by hand, and scanning is resumed. The camera that the engine opens
 * on its own thread is read from the engine singleton by reflection, and the test polls until it
 * exists. A zero-filled preview frame must then bring up the error view with an "Error 10: "
 * message while the overlay stays hidden. The two helpers read private fields and poll with a
 * timeout.
 */
package scanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import app.overlay.ErrorView2;
import engine.RecognitionEngineThread;

/**
 * The scanner view in an activity: resume opens the camera, a preview frame goes to the engine,
 * whose licence refusal shows in the error view, and pause (stop) releases the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanViewTest {

    @Test
    public void resumeOpensTheCameraFramesMeetTheLicenceRefusalAndStopReleasesIt() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        // Registers camera id 0 with the shadow, so opening a camera finds one that faces back and
        // is rotated by 90 degrees.
        ShadowCamera.addCameraInfo(0, info);
        AppKeyHolder.setAppKey("YOUR_LICENSE_KEY");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanView view = new ScanView(activity, ScanSettings.createDefault());
        activity.setContentView(view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) view.getChildAt(0))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // The fake holder only stores its callbacks, so surfaceCreated is fired on each of
            // them here, before scanning resumes.
            callback.surfaceCreated(holder);
        }

        view.resumeScanning();
        // The camera opens off the main thread, so the test polls for it; the singleton's "camera"
        // field holds an object whose own "camera" field is the Android Camera.
        Camera camera = waitFor(() -> (Camera) field(field(RecognitionEngineThread.getInstance(), "camera"), "camera"));
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());

        // Child index 2 is the error view and index 0 the SurfaceView, so reordering ScanView's
        // children breaks these casts.
        ErrorView2 errorView = (ErrorView2) view.getChildAt(2);
        assertEquals(View.INVISIBLE, errorView.getVisibility());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // width × height × 3/2 is the byte count of one YUV 4:2:0 frame; a 640×480 preview, for
        // example, gives 460800 zero bytes.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        // waitFor treats null as "not yet", so an invisible error view maps to null rather than to
        // false.
        waitFor(() -> errorView.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.INVISIBLE, view.getOverlayView().getVisibility());
        TextView text = (TextView) ((android.view.ViewGroup) errorView.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Error 10: "));

        // No waiting follows, so the release must happen before stopScanning returns.
        view.stopScanning();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(shadowOf(camera).isPreviewing());
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so a field inherited from a
     * superclass gives NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Each of up to 500 rounds runs the main looper's queued tasks, then checks the value, then
     * sleeps 10 ms. That comes to about 5 seconds before it fails with AssertionError.
     */
    private static <T> T waitFor(Callable<T> value) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
