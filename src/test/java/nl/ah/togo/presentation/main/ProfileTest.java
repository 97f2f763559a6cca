/*
 * Drives home's profile sheet through its screens in Robolectric against the SignedInHome rule's
 * local backend, and checks both what each screen shows and what the backend's account holds
 * afterwards. A test may first change the account that account() returns, then open home and tap
 * the profile button, so the change is in place before the app reads it. The helpers find views by
 * id on the one activity field that openProfile sets. tap and confirmDialog run
 * SignedInHome.settle after each click, so background calls answer and their results reach the
 * screen before the next assertion.
 */
package nl.ah.togo.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import nl.ah.togo.R;
import nl.ah.togo.generic.ui.InputField;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import server.BackendModel;

/** The profile sheet that home's profile button opens, against a backend of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The rule starts the backend and creates the onboarded member before each test and stops the
     * backend after it, so every test begins from the same account.
     */
    @Rule
    public final SignedInHome home = new SignedInHome();
    /**
     * Set by openProfile, or directly by a test that opens home another way; every view helper
     * reads it, so none of them can run before home is open.
     */
    private MainNavigationActivity activity;

    /**
     * Returns the backend's own account object for the rule's member, so a test can change it
     * before home opens or check what a save stored on it.
     */
    private BackendModel.Account account() {
        return home.backend.account(SignedInHome.EMAIL);
    }

    /**
     * The rule signs in and waits for home's first loads before the profile button is tapped; a
     * test that sets account fields must do so before this call.
     */
    private void openProfile() throws Exception {
        activity = home.open().get();
        tap(R.id.profileFab);
    }

    @Test
    public void hubShowsTheEntriesOfAnOnboardedMemberAndOpensPrivacy() throws Exception {
        openProfile();
        // The rule's member has a tap-to-go card, so all three entries are expected.
        assertTrue(shown(R.id.profileAccountButton) && shown(R.id.profileBankButton) && shown(R.id.profileCardButton));
        tap(R.id.profilePrivacyPolicyButton);
        // The intent that the privacy button started carries the policy address as its data.
        assertEquals("https://www.shop.example/privacy", startedData());
    }

    @Test
    public void hubHidesBankAndCardWithoutTapToGo() throws Exception {
        // Any card type other than tap-to-go, set before home opens; the account entry stays while
        // bank and card are hidden.
        account().card.cardType = "loyalty";
        openProfile();
        assertTrue(shown(R.id.profileAccountButton));
        assertFalse(shown(R.id.profileBankButton) || shown(R.id.profileCardButton));
    }

    @Test
    public void accountDetailsShowTheMemberAndLogOutOpensWelcome() throws Exception {
        openProfile();
        tap(R.id.profileAccountButton);
        assertEquals(" Anna Jansen", input(R.id.accountDetailsName));
        assertEquals(SignedInHome.EMAIL, input(R.id.accountDetailsEmail));
        assertFalse("the loader is gone", shown(R.id.accountDetailsLoadingView));
        // On this screen the save button is the one that logs out, and the test expects Welcome
        // afterwards.
        tap(R.id.accountDetailsSaveButton);
        Intent next; // home's cart poll, still running here, may ask for a login first
        // Started activities are taken in order until Welcome turns up or none are left; a null
        // result fails the assertion below.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(WelcomeActivity.class.getName()));
        assertTrue("Welcome opens", next != null);
    }

    @Test
    public void editAddressSavesOnTheServer() throws Exception {
        openProfile();
        tap(R.id.profileAccountButton);
        // The first link on account details leads to the address editor.
        tap(R.id.accountDetailsFirstLink);
        type(R.id.editAccountAddressPostalCode, "3511CE");
        type(R.id.editAccountAddressHouseNumber, "5");
        type(R.id.editAccountAddressStreet, "Stationsplein");
        type(R.id.editAccountAddressCity, "Utrecht");
        tap(R.id.editAccountAddressSaveButton);
        // Checks that the save reached the backend's account, not only the form.
        assertEquals("3511CE", account().postalCode);
        assertEquals("Utrecht", account().city);
        // The first argument is the failure message, so a mismatch prints the address that was
        // shown.
        assertTrue(input(R.id.accountDetailsAddress), input(R.id.accountDetailsAddress).contains("3511CE Utrecht"));
    }

    @Test
    public void editAddressRejectedByTheServerMarksThePostalCode() throws Exception {
        openProfile();
        tap(R.id.profileAccountButton);
        tap(R.id.accountDetailsFirstLink);
        // A postal code the backend rejects; the other fields hold valid values, so only the
        // postal code should be marked.
        type(R.id.editAccountAddressPostalCode, "0000");
        type(R.id.editAccountAddressHouseNumber, "5");
        type(R.id.editAccountAddressStreet, "Stationsplein");
        type(R.id.editAccountAddressCity, "Utrecht");
        tap(R.id.editAccountAddressSaveButton);
        assertTrue(shown(R.id.editAccountAddressFieldError));
        // The rule never sets a city, so null shows that the rejected save stored nothing.
        assertEquals(null, account().city);
    }

    @Test
    public void editNameSavesAndAnEmptyNameShowsItsError() throws Exception {
        account().gender = "female";
        openProfile();
        tap(R.id.profileAccountButton);
        // The second link on account details opens the name editor.
        tap(R.id.accountDetailsSecondLink);
        type(R.id.firstNameField, "");
        tap(R.id.saveButton);
        // hasText searches every shown text view under the field, so an error line inside the
        // field's layout counts.
        assertTrue(hasText(R.id.firstNameField,
                activity.getString(R.string.edit_account_name_first_name_error)));
        type(R.id.firstNameField, "Anne");
        tap(R.id.saveButton);
        assertEquals("Anne", account().firstName);
    }

    @Test
    public void bankDetailsShowTheMaskedIban() throws Exception {
        // Set before home opens, so the bank screen loads this IBAN.
        account().iban = "NL91INGB0001234567";
        openProfile();
        tap(R.id.profileBankButton);
        // Worked example: NL91INGB0001234567 ends in 4567, which should show as "45 67"; the
        // message prints what the field held.
        assertTrue(input(R.id.inputIban), input(R.id.inputIban).endsWith("45 67"));
        // The bank code in the middle must be masked.
        assertFalse(input(R.id.inputIban).contains("INGB"));
    }

    @Test
    public void blockingTheCardBlocksItOnTheServerAndUnblockUnblocksIt() throws Exception {
        openProfile();
        tap(R.id.profileCardButton);
        // tap has already settled, so the card details have loaded before the block button is
        // used.
        assertFalse("the loader is gone", shown(R.id.cardDetailsLoadingView));
        tap(R.id.cardDetailsBlockCardButton);
        // Blocking asks for confirmation in a dialog, and its positive button sends the block.
        confirmDialog();
        assertEquals("blocked", account().card.cardStatus);
        assertTrue(shown(R.id.cardDetailsBlockedContainer));
        // Unblocking goes through a second screen whose own button sends the request.
        tap(R.id.cardDetailsUnblockCardButton);
        tap(R.id.unblockCardButton);
        assertEquals("unblocked", account().card.cardStatus);
        assertTrue(shown(R.id.cardDetailsActiveContainer));
    }

    @Test
    public void theBasketsUnblockButtonOpensTheCardDetails() throws Exception {
        account().card.cardStatus = "blocked";
        activity = home.open().get();
        tap(R.id.cartButton);
        // With the card blocked, the cart's message view shows a button; it sits inside
        // cartMessageView, so it is clicked directly instead of through tap.
        activity.findViewById(R.id.cartMessageView).findViewById(R.id.messageButton).performClick();
        // Settles so that the card details screen the button opens is shown.
        SignedInHome.settle();
        assertTrue(shown(R.id.cardDetailsUnblockCardButton));
    }

    @Test
    public void unblockThatFailsShowsItsError() throws Exception {
        account().card.cardStatus = "blocked";
        openProfile();
        tap(R.id.profileCardButton);
        tap(R.id.cardDetailsUnblockCardButton);
        // Stopped only after the unblock screen is open, so the unblock call itself is the one
        // that fails.
        home.backend.stop();
        tap(R.id.unblockCardButton);
        // The unblock button is still shown, so the screen was not left.
        assertTrue(shown(R.id.unblockCardButton));
        assertTrue(hasText(R.id.unblockCardIconErrorMessage, activity.getString(R.string.card_unblock_error)));
    }

    @Test
    public void nfcSwitchFollowsTheAdapterStateAndAsksToTurnItOn() throws Exception {
        // Both the package manager and the adapter shadow report NFC hardware, so the app sees an
        // adapter.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        openProfile();
        tap(R.id.profileCardButton);
        CompoundButton nfc = activity.findViewById(R.id.cardDetailsNfcSwitch);
        // Each adapter state is broadcast in turn, and the switch must follow it; the loop ends
        // with OFF, which the tap below needs.
        for (int state : new int[] {NfcAdapter.STATE_ON, NfcAdapter.STATE_OFF}) {
            activity.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, state));
            SignedInHome.settle();
            assertEquals(state == NfcAdapter.STATE_ON, nfc.isChecked());
        }
        tap(R.id.cardDetailsNfcSwitch); // switched on while the phone's NFC is off
        // The message is read from the platform's android.R.id.message in the latest dialog
        // Robolectric recorded.
        assertEquals(activity.getString(R.string.nfc_settings_turn_nfc_on_dialog),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void storesListShowsTheStoresByPlaceAndExpands() throws Exception {
        openProfile();
        tap(R.id.profileStoresButton);
        // hasText searches the whole accordion for a shown view that contains the place name.
        assertTrue(hasText(R.id.availableStoresAccordion, "Amsterdam"));
        // Looked up before the header tap, so the same view is checked once the section expands.
        View stores = activity.findViewById(R.id.storeListAccordionSectionStores);
        tap(R.id.storeListAccordionHeader);
        assertEquals(View.VISIBLE, stores.getVisibility());
    }

    /**
     * Every tap settles, so assertions after it see the results of background calls; a missing id
     * makes findViewById return null and the click throw.
     */
    private void tap(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        SignedInHome.settle();
    }

    /**
     * Accepts a plain EditText id or a wrapper view that holds one, taking the first EditText
     * found depth-first. The text is set without settling, so nothing runs until the next tap.
     */
    private void type(int id, String text) {
        View field = activity.findViewById(id);
        EditText edit = field instanceof EditText ? (EditText) field : find(field, EditText.class);
        edit.setText(text);
    }

    /**
     * Clicks the positive button of the latest dialog, which must be an AppCompat AlertDialog or
     * the cast fails.
     */
    private void confirmDialog() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInHome.settle();
    }

    /**
     * isShown also needs every parent to be visible; a missing id counts as not shown instead of
     * throwing.
     */
    private boolean shown(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Reads the first EditText under the view and throws if there is none.
     */
    private String input(int id) {
        return find(activity.findViewById(id), EditText.class).getText().toString();
    }

    /**
     * Takes the next started activity off the queue; String.valueOf turns null data into the text
     * "null".
     */
    private String startedData() {
        return String.valueOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    /** Whether a shown text view under the view has the text. */
    private boolean hasText(int id, String text) {
        return hasText(activity.findViewById(id), text);
    }

    /**
     * Depth-first: a shown TextView whose text contains the string matches, so a hidden child that
     * holds the text does not count; a ViewGroup matches as soon as any child does.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the view itself if it has the type, otherwise the first match among its children in
     * order, depth-first; returns null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
