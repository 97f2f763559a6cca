/*
 * Feeds ScanSession lists of recognized codes through setPendingResult followed by update. It then
 * checks what the session reports: the codes new in this update, all results so far, whether
 * anything changed, and in tracking mode the lost and tracked codes. Codes are built by
 * reflection, and two codes with the same data are expected to count as one.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.scandit.recognition.a_2;
import com.scandit.recognition.h_2;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scanner.ui.ScanSettings;

/** The session's code lists across updates, in recognition and in tracking mode, a resume and clear. */
@RunWith(RobolectricTestRunner.class)
public class ScanSessionTest {

    @Test
    public void updatesKeepEachCodeOnceReportNewOnesAndClearDropsThem() throws Exception {
        // Each update takes in the list set just before it.
        ScanSession session = new ScanSession(1, null);
        session.start();
        a_2 first = code("1234"), second = code("5678");
        session.setPendingResult(Arrays.asList(first));
        session.update();
        assertEquals(Arrays.asList(first), session.getCodes());
        assertTrue(session.hasUpdates() && session.isNewCode());

        // A fresh 1234 is not reported again: getCodes holds only this update's new code, while
        // getResults holds both.
        session.setPendingResult(Arrays.asList(code("1234"), second));
        session.update();
        assertEquals(Arrays.asList(second), session.getCodes());
        assertEquals(Arrays.asList(first, second), session.getResults());

        // A repeat with nothing new clears both flags, while getResult still holds the one code
        // passed.
        session.setPendingResult(Arrays.asList(code("5678")));
        session.update();
        assertFalse(session.hasUpdates() || session.isNewCode());
        assertEquals(1, session.getResult().size());

        // A null pending result makes getResult null.
        session.setPendingResult(null);
        session.update();
        assertNull(session.getResult());
        // clear empties both the collected results and the current codes.
        session.clear();
        assertTrue(session.getResults().isEmpty() && session.getCodes().isEmpty());
    }

    @Test
    public void aCodeSeenBeforeAPauseIsReportedAsNewAfterTheResume() throws Exception {
        ScanSession session = new ScanSession(1, null);
        session.start();
        session.setPendingResult(Arrays.asList(code("1234")));
        session.update();
        // After restore, 1234 counts as new again and the results hold only that new sighting.
        session.restore();
        a_2 again = code("1234");
        session.setPendingResult(Arrays.asList(again));
        session.update();
        assertEquals(Arrays.asList(again), session.getCodes());
        assertEquals(Arrays.asList(again), session.getResults());
        assertTrue(session.hasUpdates());
    }

    @Test
    public void trackingModeReportsCodesNoLongerSeenAsLost() throws Exception {
        ScanSession session = new ScanSession(1, null);
        session.applySettings(ScanSettings.createDefault());
        assertFalse(session.isTracking());
        // Scan mode 1 switches the session to tracking; the default settings do not.
        session.applySettings(new ScanSettings(0) { @Override public int getScanMode() { return 1; } });
        a_2 first = code("1"), second = code("2");
        session.setPendingResult(Arrays.asList(first, second));
        session.update();
        session.setPendingResult(Collections.singletonList(second));
        session.update();
        // Code 1 was seen before and is missing now, so it is lost; code 2 stays tracked, and that
        // change counts as an update.
        assertEquals(Arrays.asList(first), session.getLostCodes());
        assertEquals(Arrays.asList(second), session.getTrackedCodes());
        assertTrue(session.hasUpdates());
    }

    /**
     * setAccessible lets the test call the constructor from another package; the tests pass a null
     * second argument and true.
     */
    private static a_2 code(String data) throws Exception {
        Constructor<a_2> constructor = a_2.class.getDeclaredConstructor(String.class, h_2.class, boolean.class);
        constructor.setAccessible(true);
        return constructor.newInstance(data, null, true);
    }
}
