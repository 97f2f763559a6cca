/*
 * Runs the login flow under Robolectric against a local BackendServer. Before each test the server
 * starts, BackendOverride.PROPERTY points at it, and an account is created by posting to the
 * loyalty endpoint. Tests get an authorization code by posting the login form directly and hand it
 * to LoginActivity's WebViewClient as a redirect to the app's scheme. They then check the card
 * registration, Welcome's buttons, the token refresh on logout, and the help and cancel buttons.
 * The await and settle helpers, which idle the main looper while background calls finish, are also
 * used by RegisterUserTest.
 */
package nl.ah.togo.presentation.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import nl.ah.togo.R;
import nl.ah.togo.data.network.support.BackendOverride;
import nl.ah.togo.presentation.account.login.view.LoginActivity;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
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
 * Sign in through the login page's redirect to the app, the token refresh, and sign out from Welcome.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Used both to create the account and to log in.
     */
    static final String EMAIL = "jan@example.nl";
    private final BackendServer backend = new BackendServer(0);

    @Before
    public void startBackend() throws Exception {
        backend.start();
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl());
        // Every test begins with this account present; post fails the test on any status of 400 or
        // above.
        post("/store/customer-accounts/loyalty", "application/json", "{\"firstName\":\"Jan\",\"lastName\":\"Jansen\","
                + "\"contact\":{\"email\":\"" + EMAIL + "\"},\"accountPassword\":\"geheim123\"}");
    }

    @After
    public void stopBackend() {
        System.clearProperty(BackendOverride.PROPERTY);
        backend.stop();
    }

    @Test
    public void loginExchangesTheCodeRegistersTheCardAndWelcomeGoesHome() throws Exception {
        // Gets a valid code, redirects with it, then waits for login to leave.
        leftLogin(redirectToApp(codeFor("geheim123")));
        // A successful login is expected to register a loyalty card on the account.
        assertNotNull("the loyalty card is registered", backend.account(EMAIL).card);

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Once signed in, Welcome hides its login button, and continue opens the main navigation
        // screen.
        assertEquals(View.GONE, welcome.findViewById(R.id.welcomeLoginButton).getVisibility());
        welcome.findViewById(R.id.welcomeContinueButton).performClick();
        assertEquals(MainNavigationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongCodeKeepsTheLoginPageAndSignsNobodyIn() throws Exception {
        // An unknown code: login should stay open and load the authorize page again.
        LoginActivity login = redirectToApp("not-a-code");
        // Nothing visible changes on failure, so there is no condition for await; settle just
        // gives the code exchange time to run.
        settle();
        assertFalse(login.isFinishing());
        assertTrue(shadowOf((WebView) login.findViewById(R.id.webView)).getLastLoadedUrl().contains("/secure/oauth/authorize"));
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nobody is signed in, so Welcome still offers login.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcomeLoginButton).getVisibility());
    }

    @Test
    public void logoutWithAnExpiredAccessTokenRefreshesItAndShowsWelcomeAgain() throws Exception {
        // A lifetime of 1 is outlasted by the 1100 ms real sleep below, so logout meets an expired
        // access token.
        backend.setAccessTokenLifetime(1);
        leftLogin(redirectToApp(codeFor("geheim123")));
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Thread.sleep(1100);
        welcome.findViewById(R.id.welcomeLogoutButton).performClick();
        // The login button reappears only after logout has gone through.
        await(() -> welcome.findViewById(R.id.welcomeLoginButton).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, welcome.findViewById(R.id.welcomeLogoutButton).getVisibility());
        // No activity was started, so the expired token did not send the user back to sign in.
        assertEquals("no new sign-in was asked", null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void helpOpensTheFaqAndCancelLeaves() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The submit button is expected to open the FAQ page as a view Intent.
        login.findViewById(R.id.submitButton).performClick();
        assertEquals(Uri.parse("https://support.example/faq"), nextStarted().getData());
        login.findViewById(R.id.cancelButton).performClick();
        // Cancel may either finish login or start Welcome; the test accepts both.
        assertTrue(login.isFinishing() || WelcomeActivity.class.getName().equals(nextStarted().getComponent().getClassName()));
    }

    /** The server's login form, posted as the page's user does: the redirect back to the app's scheme. */
    private String codeFor(String password) throws Exception {
        // Redirects are not followed, so the Location header carries the app-scheme URI with the
        // code; the redirect URI and email are URL-encoded, the password is sent as given.
        String location = post("/store/secure/login", "application/x-www-form-urlencoded", "client_id="
                + BackendServer.CLIENT_ID + "&redirect_uri=" + URLEncoder.encode(BackendServer.REDIRECT_URI, "UTF-8")
                + "&email=" + URLEncoder.encode(EMAIL, "UTF-8") + "&password=" + password);
        // Takes the code query parameter from the redirect's Location.
        return Uri.parse(location).getQueryParameter("code");
    }

    /** The login screen's WebView meets the redirect to the app's scheme and asks its client. */
    private static LoginActivity redirectToApp(String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebView webView = login.findViewById(R.id.webView);
        Uri url = Uri.parse(BackendServer.REDIRECT_URI + "?code=" + code);
        // The client must return true, meaning it handles the app-scheme URL itself instead of
        // letting the WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }));
        return login;
    }

    /** Login leaves as the code says after signing in: it finishes, or opens Welcome as the task's root. */
    private static void leftLogin(LoginActivity login) throws InterruptedException {
        // Either outcome counts; the started activities are then cleared, so later nextStarted
        // calls see only what comes after.
        await(() -> login.isFinishing() || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Takes the next started activity from the application's shadow; null when none is left.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (background calls answer meanwhile). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of an idle looper plus a 20 ms sleep, about 5 seconds, then the
        // condition is asserted once more so a timeout fails with "in time".
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("in time", condition.getAsBoolean());
    }

    /**
     * A fixed 25 rounds, about half a second, for when there is no condition to wait on.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String post(String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        // The first response's Location header is needed, so redirects must not be followed.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        // The client id and secret headers go on every post, the login form included.
        c.setRequestProperty("client-id", BackendServer.CLIENT_ID);
        c.setRequestProperty("client-secret", BackendServer.CLIENT_SECRET);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status below 400 passes, 3xx redirects included.
        assertTrue(path + " answered " + c.getResponseCode(), c.getResponseCode() < 400);
        // null when the response has no Location header.
        return c.getHeaderField("Location");
    }
}
