package nl.ah.togo.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import nl.ah.togo.data.network.support.BackendOverride;
import nl.ah.togo.domain.explanation2.TapMode;
import nl.ah.togo.explanation.ExplanationPageStore;
import nl.ah.togo.presentation.account.login.view.LoginActivity;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
import nl.ah.togo.presentation.splash.SplashActivity;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.BackendModel;
import server.BackendServer;

/**
 * A backend of the test's own with a member who finished onboarding (a tap-to-go card, phone and
 * bank checked), signed in through the app's login presenter with a code the server's login form
 * gives; then home opened from the launcher, as Splash opens it.
 */
public class SignedInHome extends ExternalResource {

    static final String EMAIL = "anna@example.nl";
    final BackendServer backend = new BackendServer(0);

    @Override
    protected void before() throws Exception {
        backend.start();
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl());
        post("/store/customer-accounts/loyalty", "application/json", "{\"firstName\":\"Anna\",\"lastName\":\"Jansen\","
                + "\"contact\":{\"email\":\"" + EMAIL + "\"},\"accountPassword\":\"geheim123\"}");
        BackendModel.Account account = backend.account(EMAIL);
        account.card = new BackendModel.Card();
        account.card.cardId = "2620000400013";
        account.card.cardType = "tap-to-go";
        account.card.cardCouplingStatus = "success";
        account.phoneVerificationStatus = "success";
        account.ibanVerificationStatus = "success";
    }

    @Override
    protected void after() {
        System.clearProperty(BackendOverride.PROPERTY);
        backend.stop();
    }

    ActivityController<MainNavigationActivity> open() throws Exception {
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Signs in, then Splash opens home with the intent (as from the launcher or a widget); returns home after its first loads. */
    ActivityController<MainNavigationActivity> open(Intent splash) throws Exception {
        String location = post("/store/secure/login", "application/x-www-form-urlencoded",
                "client_id=" + BackendServer.CLIENT_ID + "&redirect_uri=" + enc(BackendServer.REDIRECT_URI)
                        + "&email=" + enc(EMAIL) + "&password=geheim123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getPresenter().login(location.substring(location.indexOf("code=") + 5));
        await(() -> login.isFinishing() || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The member went through the tap tutorial (else home opens it first).
        for (TapMode mode : TapMode.values()) {
            new ExplanationPageStore(RuntimeEnvironment.getApplication()).addMode(mode);
        }

        Robolectric.buildActivity(SplashActivity.class, splash.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainNavigationActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainNavigationActivity> home = Robolectric.buildActivity(MainNavigationActivity.class, next).setup();
        settle();
        return home;
    }

    /** Runs the main looper until the condition holds (background calls answer meanwhile). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the background calls answer and the main looper run them. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Posts to the backend with the app's client credentials; returns the redirect, if any. */
    private String post(String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        c.setRequestProperty("client-id", BackendServer.CLIENT_ID);
        c.setRequestProperty("client-secret", BackendServer.CLIENT_SECRET);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() >= 400) {
            throw new AssertionError(path + " answered " + c.getResponseCode());
        }
        return c.getHeaderField("Location");
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }
}
