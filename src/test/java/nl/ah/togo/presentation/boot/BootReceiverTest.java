/*
 * Checks that a boot-completed broadcast sent to the app's own package reaches a receiver declared
 * in the manifest. It does this by collecting every Timber message logged during delivery and
 * expecting the receiver's message exactly once.
 */
package nl.ah.togo.presentation.boot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootCompletedReachesTheManifestsReceiver() {
        List<String> log = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.add(message);
            }
        });
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Robolectric delivers the broadcast through the main looper, so nothing is received until
        // that looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Uprooting before the assertion keeps the planted tree, and the list it fills, out of
        // later tests even when the count fails.
        Timber.uprootAll();
        assertEquals(1, log.stream().filter("Boot completed is received"::equals).count());
    }
}
