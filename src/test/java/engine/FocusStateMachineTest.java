/*
 * Drives FocusStateMachine one frame at a time through update, with now() overridden to return a
 * field the test moves forward, so the timing checks need no real waiting. One test covers a
 * camera in continuous focus and a tap that forces auto focus. The other covers a camera that must
 * be triggered first and then once per interval.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.camera.FocusSettings;
import app.camera.FocusSettings.FocusMode;
import com.scandit.recognition.Native;
import org.junit.Test;

/** The focus decisions frame by frame, on a clock the test moves. */
public class FocusStateMachineTest {
    /**
     * Read by the overridden now(); the tests add to it instead of sleeping.
     */
    private long time = 1000;

    private FocusStateMachine machine(int modes, boolean initialFocus) {
        FocusConfig config = new FocusConfig();
        config.setEnabled(true);
        config.setFocusModes(modes);
        config.setInitialFocusRequired(initialFocus);
        config.setTriggerInterval(1.0f);
        return new FocusStateMachine(config) {
            @Override
            protected long now() {
                return time;
            }
        };
    }

    @Test
    public void continuousCameraStaysContinuousUntilATapLocksAutoFocusThere() {
        FocusStateMachine machine = machine(Native.SC_CAMERA_FOCUS_MODE_AUTO_get(), false);
        FocusSettings continuous = machine.update(true);
        assertEquals(FocusMode.CONTINUOUS, continuous.focusMode);
        assertFalse(continuous.triggerAutoFocus);
        // While nothing changes, update returns the very same FocusSettings object.
        assertSame(continuous, machine.update(true));

        machine.triggerFocus(0.9f, 0.1f);
        FocusSettings tap = machine.update(true);
        assertEquals(FocusMode.AUTO, tap.focusMode);
        assertTrue(tap.triggerAutoFocus && tap.forceAutoFocus);
        // A tap at 0.9, 0.1 is expected to give a scan area starting at x 0.8 and y 0.
        assertEquals(0.8f, tap.scanArea.getX(), 1e-6f);
        assertEquals(0f, tap.scanArea.getY(), 0f);
        // 2999 after the tap the settings are unchanged, and one more step returns to continuous,
        // so the tap holds for 3000 on the test clock.
        time += 2999;
        assertSame(tap, machine.update(true));
        time += 1;
        assertEquals(FocusMode.CONTINUOUS, machine.update(true).focusMode);
        // A false argument gives OFF.
        assertEquals(FocusMode.OFF, machine.update(false).focusMode);
    }

    @Test
    public void autoFocusOnlyCameraIsTriggeredFirstAndThenEveryInterval() {
        // Manual mode with initial focus required, so the first update must trigger.
        FocusStateMachine machine = machine(Native.SC_CAMERA_FOCUS_MODE_MANUAL_get(), true);
        machine.setFocusRange(FocusConfig.PRIMARY_RANGE, FocusConfig.DEFAULT_RANGE);
        assertTrue(machine.update(true).triggerAutoFocus);
        FocusSettings waiting = machine.update(true);
        assertFalse(waiting.triggerAutoFocus);
        // Between triggers the area is the centred 0.2 square, spanning 0.4 to 0.6 on each axis.
        assertEquals(new FocusSettings.ScanArea(0.4f, 0.4f, 0.2f, 0.2f), waiting.scanArea);
        // One trigger interval later a new trigger comes, in a new settings object.
        time += 1000;
        FocusSettings again = machine.update(true);
        assertTrue(again.triggerAutoFocus);
        assertNotSame(waiting, again);
        // SimpleFocusMachine with initial focus required is expected not to trigger on its first
        // update.
        assertFalse(new SimpleFocusMachine(new FocusConfig() {{ setEnabled(true); setInitialFocusRequired(true); }}).update(true).triggerAutoFocus);
    }
}
