/*
 * Checks under Robolectric, with its shadow camera, three choices: the camera class and preview
 * type BaseCameraController.create picks from ScanSettings, the camera id CameraController opens
 * for a requested facing, and the capture resolution AutoFocusHelper.select picks. The first test
 * flips the camera2_enabled setting partway through, so its assertions depend on their order. Its
 * helpers register shadow cameras and report the id the shadow opened last.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.Camera;
import app.camera.focus.AutoFocusHelper;
import app.camera.focus.AutoFocusHelper.CaptureResolution;
import app.camera2.Camera2Camera;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import scanner.ui.ScanSettings;

/** Which camera API, preview and camera a scanner gets, and the capture resolution chosen. */
@RunWith(RobolectricTestRunner.class)
public class CameraChoiceTest {

    @Test
    public void camera1UnlessCamera2IsAskedForAndTheRequestedFacingWhenPresent() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        ScanSettings settings = ScanSettings.createDefault();
        // A config built for the model name "robolectric", used by the four-argument create form.
        app.camera3.CameraConfig profile = app.camera3.CameraConfig.createForModel(context, "robolectric");
        assertTrue(BaseCameraController.create(context, settings) instanceof CameraController);
        assertTrue(BaseCameraController.create(context, null, profile, settings) instanceof SurfaceViewPreview);
        // With the default settings create gave the camera1 classes; from here on it is expected
        // to give the camera2 ones.
        settings.setSetting("camera2_enabled", true);
        assertTrue(BaseCameraController.create(context, settings) instanceof Camera2Camera);
        assertTrue(BaseCameraController.create(context, null, profile, settings) instanceof TextureViewPreview);

        // With only a back camera registered, asking for the front one is expected to open id 0,
        // the only camera present.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        assertTrue(app.camera3.CameraConfig.createForModel(context, "robolectric").hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK));
        assertEquals(0, openWith(BaseCameraController.CameraFacing.FRONT));
        // Once id 1 faces front, each facing opens its own id.
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        assertEquals(1, openWith(BaseCameraController.CameraFacing.FRONT));
        assertEquals(0, openWith(BaseCameraController.CameraFacing.BACK));
    }

    @Test
    public void resolutionIsTheLargestWithinTheTargetElseTheSmallest() {
        // The sizes are listed out of order, so the result cannot depend on list position.
        CaptureResolution vga = new CaptureResolution(640, 480), hd = new CaptureResolution(1280, 720);
        CaptureResolution fullHd = new CaptureResolution(1920, 1080), big = new CaptureResolution(4000, 3000);
        AutoFocusHelper selector = new AutoFocusHelper();
        // 1280x720 is expected here and 1920x1080 in the next check, where it is the smaller of
        // two sizes: so the target lies between 1280x720 and 1920x1080, and with nothing inside it
        // the smallest size wins.
        assertEquals(hd, selector.select(null, Arrays.asList(vga, fullHd, hd, big)));
        assertEquals(fullHd, selector.select(null, Arrays.asList(big, fullHd)));
        // An empty list yields the class's DEFAULT_RESOLUTION.
        assertEquals(AutoFocusHelper.DEFAULT_RESOLUTION, selector.select(null, Collections.<CaptureResolution>emptyList()));
        // With the override set to 1, the same four sizes give 1920x1080 instead of 1280x720.
        selector.setOverride(1);
        assertEquals(fullHd, selector.select(null, Arrays.asList(vga, fullHd, hd, big)));
    }

    /**
     * Registered cameras build up within a test, so the second call adds to the first.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Configures a fresh CameraController with a frame callback that only releases each frame,
     * sets the facing, starts and releases the preview, then returns the id the shadow recorded as
     * last opened.
     */
    private static int openWith(BaseCameraController.CameraFacing facing) throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        CameraController camera = new CameraController();
        // The config is built anew on each call, so it sees the cameras registered so far.
        camera.configure(app.camera3.CameraConfig.createForModel(context, "robolectric"), (frame, state) -> frame.release());
        camera.setFacing(facing);
        camera.startPreview(context);
        camera.release();
        return ShadowCamera.getLastOpenedCameraId();
    }
}
