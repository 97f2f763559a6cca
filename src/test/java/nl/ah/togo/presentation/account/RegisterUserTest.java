/*
 * Drives RegisterUserActivity under Robolectric against a local BackendServer. One test registers,
 * waits for the screen to finish, then registers the same email again and expects the
 * account-exists message. The other leaves the first name empty and consent unticked and expects
 * field errors and no account. Both use SignInTest's await and settle, which run the main looper
 * while network calls complete.
 */
package nl.ah.togo.presentation.account;

import static nl.ah.togo.presentation.account.SignInTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import nl.ah.togo.R;
import nl.ah.togo.data.network.support.BackendOverride;
import nl.ah.togo.presentation.registeruser.view.RegisterUserActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;

/** Registration: the form's checks, the account created on the backend, an email already in use. */
@RunWith(RobolectricTestRunner.class)
public class RegisterUserTest {

    /**
     * A new server per test instance, started and stopped around each test.
     */
    private final BackendServer backend = new BackendServer(0);

    @Before
    public void startBackend() throws Exception {
        backend.start();
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(BackendOverride.PROPERTY);
        backend.stop();
    }

    @Test
    public void registerCreatesTheAccountAndClosesThenTheSameEmailIsInUse() throws Exception {
        Activity first = fillAndSubmit("Jan", "jan@example.nl");
        // Registration completes off the main thread, so the test polls until the screen finishes
        // instead of checking at once.
        await(first::isFinishing);
        // The server must now hold an account under that email.
        assertNotNull(backend.account("jan@example.nl"));

        // Same email, another first name: the server is expected to refuse this one.
        Activity second = fillAndSubmit("Piet", "jan@example.nl");
        TextView message = second.findViewById(R.id.registerUserMessageView).findViewById(R.id.messageText);
        // The message view stays hidden until the refusal arrives.
        await(() -> message.isShown());
        assertEquals(second.getString(R.string.onboarding_step_form_account_exists_error), message.getText().toString());
        // A refused registration keeps the form open.
        assertFalse(second.isFinishing());
    }

    @Test
    public void emptyNameAndNoConsentShowTheirErrorsAndSendNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        type(activity, R.id.registerUserLastNameField, "Jansen");
        type(activity, R.id.registerUserEmailField, "jan@example.nl");
        type(activity, R.id.etPassword, "geheim123");
        // No consent click here, unlike fillAndSubmit.
        activity.findViewById(R.id.done_button).performClick();
        TextView nameError = activity.findViewById(R.id.registerUserFirstNameField).findViewById(R.id.formInputErrorText);
        assertEquals(activity.getString(R.string.onboarding_step_form_first_name_error), nameError.getText().toString());
        assertEquals(View.VISIBLE, nameError.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.registerUserConsentError).getVisibility());
        // Gives any request that was sent time to reach the server before the lookup.
        SignInTest.settle();
        // The test expects the lookup to throw IllegalArgumentException for an unknown email,
        // which shows no account was created.
        assertThrows("no account was made", IllegalArgumentException.class, () -> backend.account("jan@example.nl"));
    }

    private static Activity fillAndSubmit(String firstName, String email) {
        Activity activity = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        type(activity, R.id.registerUserFirstNameField, firstName);
        type(activity, R.id.registerUserLastNameField, "Jansen");
        type(activity, R.id.registerUserEmailField, email);
        type(activity, R.id.etPassword, "geheim123");
        activity.findViewById(R.id.registerUserConsentCheckBox).performClick();
        activity.findViewById(R.id.done_button).performClick();
        return activity;
    }

    /** Types into the field's text box, as the keyboard does. */
    private static void type(Activity activity, int field, String text) {
        // Each form field is a compound view; the password field's text box has a different id
        // from the others.
        View box = activity.findViewById(field).findViewById(field == R.id.etPassword ? R.id.inputFieldEditText : R.id.formInputEditText);
        ((EditText) box).setText(text);
    }
}
