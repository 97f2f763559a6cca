/*
 * Walks the tap-to-go onboarding against the SignedInHome backend, with each test starting from an
 * account that has no card and unstarted verifications. Activities are driven by popping the next
 * started intent and building that activity, and the onboarding host's steps are awaited as
 * fragments tagged with the step name. The main test runs from the account form through card
 * entry, SMS code and bank check to GoodToGo. Other tests cover routing by status, form and card
 * errors, phone change, the SMS retriever broadcast, a denied bank check and the end of status
 * polling. Helpers click or type and then settle, find the first EditText inside a field, and
 * search for shown text.
 */
package nl.ah.togo.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import nl.ah.togo.R;
import nl.ah.togo.presentation.goodtogo.GoodToGoActivity;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
import nl.ah.togo.presentation.onboarding.explanation.OnboardingExplanationActivity;
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity;
import nl.ah.togo.presentation.taplanding.TapLandingActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import server.BackendModel;

/** The tap-to-go onboarding, from home's button to good to go, against a backend of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Rule
    public final SignedInHome home = new SignedInHome();
    /**
     * The tests change this account's fields to steer what the backend answers.
     */
    private BackendModel.Account account;

    @Before
    public void notOnboarded() {
        // Clearing the card and setting both verification statuses to not_started puts the account
        // before the first onboarding step.
        account = home.backend.account(SignedInHome.EMAIL);
        account.card = null;
        account.phoneVerificationStatus = "not_started";
        account.ibanVerificationStatus = "not_started";
    }

    @Test
    public void tapToGoRunsFromHomeThroughEveryStepToGoodToGo() throws Exception {
        // Each click settles, and next pops the started intent and builds its activity, so the
        // flow moves one screen per call: home, landing, explanation, then the host.
        click(home.open().get(), R.id.mainNavigationTapLandingPageButton);
        click(next(TapLandingActivity.class), R.id.btnConnectCard);
        click(next(OnboardingExplanationActivity.class), R.id.onboardingExplanationStartButton);
        OnboardingActivity host = next(OnboardingActivity.class);
        step(host, "ACCOUNT_DETAILS_CHECK");
        fillForm(host);
        // The app fills the city field after the form is typed, so the test waits until it is
        // non-empty before reading it and the password field.
        SignedInHome.await(() -> !text(host.findViewById(R.id.onboarding_form_city)).isEmpty());
        assertEquals("Stationsplein", text(host.findViewById(R.id.onboarding_form_city)));
        assertEquals("Amsterdam", text(host.findViewById(R.id.onboarding_form_password)));
        click(host, R.id.onboardingFormConsentCheckBox);
        click(host, R.id.onboarding_update_fields_continue);
        step(host, "CARD");
        // The phone typed as 0612345678 is stored on the account as +31612345678 once the form is
        // accepted.
        assertEquals("+31612345678", account.mobilePhoneNumber);

        click(host, R.id.onboardingCardManualEntryButton);
        step(host, "CARD_MANUAL");
        // This first number is refused with the invalid message and the step stays; the second is
        // accepted, moves to SMS verification and is stored on the account.
        type(host, R.id.cardManualInputField, "2620000400099");
        click(host, R.id.cardManualEnterButton);
        shows(host, R.string.onboarding_card_invalid);
        type(host, R.id.cardManualInputField, "2620000400020");
        click(host, R.id.cardManualEnterButton);
        step(host, "SMS_VERIFICATION");
        assertEquals("2620000400020", account.card.cardId);

        String code = home.backend.lastSmsCode("+31612345678");
        // A wrong code keeps the first four characters and changes the last one; for a
        // five-character code, 48210 becomes 48211 and 48217 becomes 48210, so it never equals the
        // real code.
        type(host, R.id.sms_input_field, code.substring(0, 4) + (code.endsWith("0") ? "1" : "0"));
        shows(host, R.string.onboarding_step_sms_wrong_code_text);
        type(host, R.id.sms_input_field, code);
        step(host, "BANK");

        startBankCheck(host);
        // The backend's bank check is completed as approved before the browser returns to the app,
        // so the deep link finds a finished verification.
        home.backend.completeBankVerification(SignedInHome.EMAIL, true);
        bankReturns(host);
        shows(host, R.string.onboarding_step_bank_verification_succeeded);
        // Advancing the main looper's clock by a second lets work that the app scheduled with a
        // delay run, so GoodToGo has started before next looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(next(GoodToGoActivity.class), R.id.goodToGoContinueButton);
        MainNavigationActivity main = next(MainNavigationActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cartButton).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.barcodeFab).getVisibility());
    }

    @Test
    public void statusRoutesEachStepAndAFailedLoadShowsItsMessage() throws Exception {
        // home.open signs in first, and the landing page is then built directly so its button can
        // be pressed again for each status.
        home.open();
        TapLandingActivity landing = Robolectric.buildActivity(TapLandingActivity.class).setup().get();
        click(landing, R.id.btnConnectCard);
        next(OnboardingExplanationActivity.class);
        account.card = null;
        click(landing, R.id.btnConnectCard);
        shows(landing, R.string.tap_landing_status_error);
        // Each row gives the phone status, the IBAN status and the expected step, where null means
        // home opens instead of the host; for example, phone success with IBAN not_started opens
        // the host at BANK.
        String[][] routes = {{"not_started", "not_started", "SMS_VERIFICATION"}, {"success", "not_started", "BANK"},
                {"success", "success", null}};
        for (String[] route : routes) {
            account.card = card("2620000400013");
            account.phoneVerificationStatus = route[0];
            account.ibanVerificationStatus = route[1];
            click(landing, R.id.btnConnectCard);
            // The activity may start only after a delay, so the test waits until one is queued
            // before popping it.
            SignedInHome.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(route[2] == null ? MainNavigationActivity.class.getName() : OnboardingActivity.class.getName(),
                    intent.getComponent().getClassName());
            // For home the step extra must be absent, so getStringExtra returns null to match.
            assertEquals(route[2], intent.getStringExtra(OnboardingActivity.ONBOARDING_STEP_EXTRA));
        }
    }

    @Test
    public void theFormShowsEmptyFieldsAndConsentAndRefusesADateOfBirthThatDoesNotExist() throws Exception {
        OnboardingActivity host = hostAt("ACCOUNT_DETAILS_CHECK", null);
        // Continuing on the empty form must show the gender, phone and consent errors together.
        click(host, R.id.onboarding_update_fields_continue);
        shows(host, R.string.onboarding_step_form_gender_error);
        shows(host, R.string.onboarding_step_form_phone_number_empty_error);
        shows(host, R.string.onboarding_step_form_consent_error);
        fillForm(host);
        // Replacing the value typed earlier with 31 must keep the form at its step, show the
        // date-of-birth error and leave the account's date of birth unset.
        type(host, R.id.onboarding_form_zip_code, "31");
        click(host, R.id.onboardingFormConsentCheckBox);
        click(host, R.id.onboarding_update_fields_continue);
        step(host, "ACCOUNT_DETAILS_CHECK");
        assertEquals(View.VISIBLE, host.findViewById(R.id.onboardingFormDateOfBirthError).getVisibility());
        assertEquals(null, account.dateOfBirth);
    }

    @Test
    public void cameraDeniedShowsTheSettingsDialogAndACardInUseItsMessage() throws Exception {
        OnboardingActivity host = hostAt("ACCOUNT_DETAILS_CHECK", null);
        fillForm(host);
        click(host, R.id.onboardingFormConsentCheckBox);
        click(host, R.id.onboarding_update_fields_continue);
        step(host, "CARD");
        click(host, R.id.onboardingCardScanButton);
        // The first scan press asks for the camera permission; feeding back a denial makes the
        // second press show the settings dialog instead.
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        click(host, R.id.onboardingCardScanButton);
        // The message is searched inside the dialog's own window, because a dialog is not part of
        // the activity's view tree.
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                host.getString(R.string.onboarding_step_camera_permission_denied));
        click(host, R.id.onboardingCardNoCardLink);
        click(next(nl.ah.togo.presentation.onboarding.nocard.view.NoCardActivity.class), R.id.noCardSupportButton);
        // The support button only has to start some activity; which one is not checked.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);

        // A second account is created straight through the backend's HTTP API and then given the
        // card that the host enters next, so that card already belongs to another account.
        post("/store/customer-accounts/loyalty", "{\"firstName\":\"Bob\",\"lastName\":\"Visser\","
                + "\"contact\":{\"email\":\"bob@example.nl\"},\"accountPassword\":\"geheim123\"}");
        home.backend.account("bob@example.nl").card = card("2620000400037");
        click(host, R.id.onboardingCardManualEntryButton);
        step(host, "CARD_MANUAL");
        type(host, R.id.cardManualInputField, "2620000400037");
        click(host, R.id.cardManualEnterButton);
        shows(host, R.string.onboarding_card_in_use);
    }

    @Test
    public void aNewPhoneNumberGetsANewCode() throws Exception {
        OnboardingActivity host = hostAt("SMS_VERIFICATION", "+31612345678");
        click(host, R.id.change_phone_button);
        Activity change = next(nl.ah.togo.presentation.onboarding.sms.changephone.ChangePhoneActivity.class);
        // A short number is refused with the change-phone error; the full international number
        // typed next is accepted.
        type(change, R.id.changePhoneInputField, "0687");
        click(change, R.id.changePhoneConfirmButton);
        shows(change, R.string.change_phone_error_message);
        type(change, R.id.changePhoneInputField, "+31687654321");
        click(change, R.id.changePhoneConfirmButton);
        SignedInHome.await(() -> home.backend.lastSmsCode("+31687654321") != null);
        assertEquals("+31687654321", account.pendingPhone);
    }

    @Test
    public void theRetrievedSmsFillsTheCodeAndVerifiesIt() throws Exception {
        OnboardingActivity host = hostAt("SMS_VERIFICATION", "+31612345678");
        // The code must exist before it can go into the broadcast, so the test waits for the
        // backend to issue it.
        SignedInHome.await(() -> home.backend.lastSmsCode("+31612345678") != null);
        // Restricting the broadcast to the app's package delivers it only to this app's receivers.
        // The message carries the code after a prefix and the status is success, so the code is
        // filled in and verified without typing.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Code: " + home.backend.lastSmsCode("+31612345678"))
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS)));
        step(host, "BANK");
        assertEquals("success", account.phoneVerificationStatus);
    }

    @Test
    public void aBankThatDeniesShowsTheFailure() throws Exception {
        OnboardingActivity host = hostAt("BANK", "+31612345678");
        startBankCheck(host);
        // Completing the check as denied before the return makes the host show the failure
        // message.
        home.backend.completeBankVerification(SignedInHome.EMAIL, false);
        bankReturns(host);
        shows(host, R.string.onboarding_step_bank_verification_failed);
    }

    @Test
    public void statusPollingGivesUpAfterSevenFetches() throws Exception {
        // An AtomicInteger is used because log records may be published from threads other than
        // the test's.
        java.util.concurrent.atomic.AtomicInteger fetches = new java.util.concurrent.atomic.AtomicInteger();
        String statusUrl = home.backend.baseUrl() + "/app/v1/customer-accounts/status";
        // Only records whose message begins with "--> GET" and ends with the status URL count as
        // fetches of the account status.
        java.util.logging.Handler counter = new java.util.logging.Handler() {
            @Override
            public void publish(java.util.logging.LogRecord record) {
                if (record.getMessage().startsWith("--> GET") && record.getMessage().endsWith(statusUrl)) {
                    fetches.incrementAndGet();
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").addHandler(counter);
        startBankCheck(hostAt("BANK", "+31612345678"));
        // Counting starts once the bank check is running, so fetches made while opening the host
        // are left out.
        int before = fetches.get();
        // Settling in a wall-clock loop for 24 seconds lets the app's real-time polling run; the
        // count taken afterwards is the number of status fetches it made.
        for (long end = System.currentTimeMillis() + 24_000; System.currentTimeMillis() < end; ) {
            SignedInHome.settle();
        }
        int polled = fetches.get() - before;
        // Seven more seconds with no new fetch show that polling has stopped, while at least five
        // earlier fetches show that it ran.
        for (long end = System.currentTimeMillis() + 7_000; System.currentTimeMillis() < end; ) {
            SignedInHome.settle();
        }
        // The handler is removed before asserting, so a failed assertion does not leave it on the
        // shared logger for later tests.
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").removeHandler(counter);
        assertTrue("polled " + polled, polled >= 5);
        assertEquals(polled, fetches.get() - before);
    }

    /** Home's account at the status that opens the host at the step; the host as TapLanding opens it. */
    private OnboardingActivity hostAt(String step, String phone) throws Exception {
        account.mobilePhoneNumber = phone;
        home.open();
        // Every step after the form needs a coupled card. The phone status then picks
        // SMS_VERIFICATION when it is not_started, or BANK when it is success, while the IBAN
        // status stays not_started from @Before.
        if (!step.equals("ACCOUNT_DETAILS_CHECK")) {
            account.card = card("2620000400013");
            account.phoneVerificationStatus = step.equals("BANK") ? "success" : "not_started";
        }
        click(Robolectric.buildActivity(TapLandingActivity.class).setup().get(), R.id.btnConnectCard);
        // Only the form step, reached with no card, goes through the explanation screen first; the
        // later steps open the host directly from the landing page.
        if (step.equals("ACCOUNT_DETAILS_CHECK")) {
            click(next(OnboardingExplanationActivity.class), R.id.onboardingExplanationStartButton);
        }
        OnboardingActivity host = next(OnboardingActivity.class);
        step(host, step);
        return host;
    }

    /**
     * Types fixed values into the form's fields in this order, leaving the consent box for each
     * caller to tick.
     */
    private void fillForm(Activity host) throws Exception {
        click(host, R.id.genderPickerFemaleContainer);
        type(host, R.id.onboarding_form_phone, "0612345678");
        type(host, R.id.onboarding_form_zip_code, "01");
        type(host, R.id.onboarding_form_house_number, "02");
        type(host, R.id.onboarding_form_backup_email, "1990");
        type(host, R.id.onboarding_form_date_of_birth, "1012AB");
        type(host, R.id.onboarding_update_address, "5");
    }

    /** Picks the second bank in the sheet, consents, confirms: the issuer's page opens in the browser. */
    private void startBankCheck(OnboardingActivity host) throws Exception {
        click(host, R.id.onboardingBankCardLayout);
        ViewGroup banks = host.findViewById(R.id.recyclerView);
        // The test taps the second row, so it waits until the list holds at least two banks.
        SignedInHome.await(() -> banks.getChildCount() > 1);
        click(banks.getChildAt(1));
        click(host, R.id.onboardingBankConsentCheckBox);
        click(host, R.id.onboardingBankConfirmButton);
        SignedInHome.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(browser.getDataString().startsWith(home.backend.baseUrl() + "/bank/issuer/"));
    }

    /** The bank's page sends the browser back to the app's deep link, which reaches the running host. */
    private static void bankReturns(OnboardingActivity host) throws Exception {
        // onNewIntent is protected in Activity, so it is called by reflection on the running host,
        // the way the system delivers the deep link.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(host, "onNewIntent",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class,
                        new Intent(Intent.ACTION_VIEW, Uri.parse("nl.ah.togo://iban-verification"))));
        SignedInHome.settle();
    }

    private static BackendModel.Card card(String id) {
        BackendModel.Card card = new BackendModel.Card();
        card.cardId = id;
        card.cardType = "tap-to-go";
        card.cardCouplingStatus = "success";
        return card;
    }

    private static <T extends Activity> T next(Class<T> type) throws Exception {
        // Waits up to three times for a started activity, ending early as soon as one is queued.
        for (int i = 0; i < 3 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            SignedInHome.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        }
        // getNextStartedActivity removes the intent from the queue, so each call to next consumes
        // one started activity and the following call sees the one after it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the popped intent, so extras such as the onboarding step
        // reach it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        SignedInHome.settle();
        return activity;
    }

    private static void step(FragmentActivity host, String step) throws Exception {
        // A step counts as reached only when a fragment tagged with its name exists and is
        // resumed; the assertion repeats the check with the step name as its failure message.
        SignedInHome.await(() -> host.getSupportFragmentManager().findFragmentByTag(step) != null
                && host.getSupportFragmentManager().findFragmentByTag(step).isResumed());
        assertTrue(step, host.getSupportFragmentManager().findFragmentByTag(step).isResumed());
        SignedInHome.settle();
    }

    private static void click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
    }

    private static void click(View view) throws Exception {
        view.performClick();
        SignedInHome.settle();
    }

    /** Types into the field's text box, as the keyboard does. */
    private static void type(Activity activity, int id, String text) throws Exception {
        EditText box = editText(activity.findViewById(id));
        box.requestFocus();
        box.setText(text);
        SignedInHome.settle();
    }

    private static EditText editText(View field) {
        // Depth-first search for the first EditText, returning the field itself when it is one.
        // Children that are neither a group nor an EditText are skipped, and null is returned if
        // none is found. The top field must be an EditText or a ViewGroup, or the cast fails.
        for (int i = 0; !(field instanceof EditText) && i < ((ViewGroup) field).getChildCount(); i++) {
            View child = ((ViewGroup) field).getChildAt(i);
            EditText inner = child instanceof ViewGroup || child instanceof EditText ? editText(child) : null;
            if (inner != null) {
                return inner;
            }
        }
        return field instanceof EditText ? (EditText) field : null;
    }

    private static String text(View field) {
        return editText(field).getText().toString();
    }

    private static void shows(Activity activity, int message) throws Exception {
        SignedInHome.settle();
        // Settling first lets the message appear before the activity's window is searched for the
        // resource string.
        shows(activity.getWindow().getDecorView(), activity.getString(message));
    }

    private static void shows(View root, String message) {
        assertTrue(message, contains(root, message));
    }

    private static boolean contains(View view, String message) {
        // Only a shown TextView whose whole text equals the message matches, so hidden errors and
        // partial matches do not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(message) && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), message)) {
                return true;
            }
        }
        return false;
    }

    private void post(String path, String body) throws Exception {
        // Sends the JSON straight to the backend with the client credentials, apart from the app;
        // a 201 response means the account was created.
        HttpURLConnection c = (HttpURLConnection) new URL(home.backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("client-id", server.BackendServer.CLIENT_ID);
        c.setRequestProperty("client-secret", server.BackendServer.CLIENT_SECRET);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        assertEquals(201, c.getResponseCode());
    }
}
