/*
 * Starts SplashActivity from the app's launcher intent against a local backend and follows it to
 * the first screen it opens, which each test then builds and inspects. The backend's address
 * reaches the app through the BackendOverride system property, set before each test and cleared
 * after it, so no test sees another test's server. Remote config values set on the backend before
 * launch decide whether the splash routes to the expired screen instead of Welcome.
 */
package nl.ah.togo.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import nl.ah.togo.R;
import nl.ah.togo.data.network.support.BackendOverride;
import nl.ah.togo.presentation.expired.AppExpiredActivity;
import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/**
 * The app opened from its launcher: the splash checks the backend's minimum version and the login
 * state, and routes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * A new server for each test, since JUnit creates one instance per test method.
     */
    private final BackendServer backend = new BackendServer(0);
    /**
     * Kept so a test can check that the splash finished after routing.
     */
    private Activity splash;

    @Before
    public void startBackend() throws Exception {
        backend.start();
        // Set before any activity is built, so the app's network calls go to this server.
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(BackendOverride.PROPERTY);
        backend.stop();
    }

    @Test
    public void freshInstallOpensWelcomeWithCreateAccountAndLogin() throws Exception {
        // With no member signed in, the splash routes to Welcome.
        Intent next = launchAndWaitForNextScreen();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("Back from the next screen leaves the app", splash.isFinishing());

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // A fresh install shows only the create-account and login entries.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcomeCreateAccountButton).getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcomeLoginButton).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.welcomeContinueButton).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.welcomeLogoutButton).getVisibility());
    }

    @Test
    public void versionBelowTheBackendsMinimumShowsTheExpiredScreenWithItsTexts() throws Exception {
        // A minimum above the app's own version; the blocked texts set with it are what the
        // expired screen should show.
        backend.setRemoteConfig("minimum_app_version", "9.0.0");
        backend.setRemoteConfig("app_blocked_title", "Time to update");
        backend.setRemoteConfig("app_blocked_description", "This version has stopped working.");
        backend.setRemoteConfig("app_blocked_button_title", "Update now");

        Intent next = launchAndWaitForNextScreen();
        assertEquals(AppExpiredActivity.class.getName(), next.getComponent().getClassName());

        Activity expired = Robolectric.buildActivity(AppExpiredActivity.class, next).setup().get();
        assertEquals("Time to update", text(expired, R.id.appExpiredTitle));
        assertEquals("This version has stopped working.", text(expired, R.id.appExpiredBody));
        assertEquals("Update now", text(expired, R.id.appExpiredButton));
    }

    /** Starts the launcher activity and lets the main thread and background work run until it opens another. */
    private Intent launchAndWaitForNextScreen() throws InterruptedException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest declares no launcher activity.
        assertNotNull(launcher);
        splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Up to 200 rounds of idling the main looper with 25 ms sleeps, about five seconds of wall
        // time, so background calls to the backend can answer; the first activity started wins.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the splash opened no screen");
    }

    /**
     * Throws if the view is missing or is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
