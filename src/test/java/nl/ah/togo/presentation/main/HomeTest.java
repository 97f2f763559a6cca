package nl.ah.togo.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import nl.ah.togo.R;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home after sign-in, against a backend of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final SignedInHome home = new SignedInHome();

    @Test
    public void signedInHomeGreetsTheMemberWithTheDate() throws Exception {
        MainNavigationActivity activity = home.open().get();
        assertEquals("Hello Anna", text(activity, R.id.mainNavigationGreetingText));
        assertTrue(text(activity, R.id.mainNavigationDateText).length() > 5);
    }

    private static String text(MainNavigationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
