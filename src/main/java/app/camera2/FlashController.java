/*
 * Holds a torch on/off flag and, when a camera task update runs, installs a request modifier that
 * sets the flash mode to torch or off. The flag is volatile so the value written by setFlashOn is
 * seen by the thread that runs the modifier.
 */
package app.camera2;

import android.annotation.TargetApi;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FlashController extends CameraTask {
    volatile boolean flashOn = false;

    @Override
    protected void apply(Camera2Controller controller) {
        controller.applyRequestModifier(new Camera2Controller.RequestModifier() {
            @Override
            public void apply(CaptureRequest.Builder builder) {
                int flashMode = flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF;
                builder.set(CaptureRequest.FLASH_MODE, flashMode);
            }
        });
    }

    void setFlashOn(boolean on) {
        flashOn = on;
        // requestUpdate schedules apply, which reads flashOn when the modifier runs.
        requestUpdate();
    }
}
