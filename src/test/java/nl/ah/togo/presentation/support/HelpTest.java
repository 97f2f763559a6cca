/*
 * Robolectric tests that drive the help screens. A button on the register screen starts
 * SupportActivity, and each of its buttons starts an intent that is read back with nextStarted.
 * The onboarding overlay is checked in the same way. The explanation sheets are found by fragment
 * tag and stepped through by walkToDone. A browser activity is registered before each test so that
 * http and https VIEW intents resolve to an activity, and the main looper is idled after clicks so
 * that posted fragment and finish work has run before the next assertion.
 */
package nl.ah.togo.presentation.support;

import static nl.ah.togo.presentation.account.SignInTest.await;
import static nl.ah.togo.presentation.account.SignInTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;
import nl.ah.togo.R;
import nl.ah.togo.c.features.SharedPrefsFeaturesStore;
import nl.ah.togo.domain.explanation2.TapMode;
import nl.ah.togo.explanation.ExplanationPageStore;
import nl.ah.togo.features.model.AppFeatures;
import nl.ah.togo.presentation.registeruser.view.RegisterUserActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help screens: each button's own job, the saving explanation sheet and the tap tutorial. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * Robolectric's application for the running test; its package manager shadow and the feature
     * and explanation stores are all reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone has a browser (the messenger's web link and the FAQ page open in it). */
    @Before
    public void installBrowser() {
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        // The component is registered first so the filter below has an activity to attach to; with
        // both in place, a VIEW intent for an http or https link resolves to this browser.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void helpFromRegisterOpensTheHelpScreenWhoseButtonsEachDoTheirJob() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        // The assertion below requires this click to start SupportActivity; nextStarted hands back
        // that intent.
        register.findViewById(R.id.register_button).performClick();
        Intent help = nextStarted();
        assertEquals(SupportActivity.class.getName(), help.getComponent().getClassName());
        // Building SupportActivity from the captured intent runs it with the same extras it would
        // get when started from the register screen.
        FragmentActivity support = Robolectric.buildActivity(SupportActivity.class, help).setup().get();

        support.findViewById(R.id.supportChatButton).performClick();
        assertEquals(Uri.parse("http://m.me/PAGE_ID"), nextStarted().getData()); // no messenger app: its web link
        support.findViewById(R.id.supportFaqButton).performClick();
        assertEquals(Uri.parse("https://support.example/faq"), nextStarted().getData());
        support.findViewById(R.id.supportContactButton).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // For a tel: URI the scheme-specific part is the number alone, so the resource string is
        // compared without the scheme.
        assertEquals(support.getString(R.string.support_phone_number), dial.getData().getSchemeSpecificPart());

        support.findViewById(R.id.supportHowItWorksButton).performClick();
        // The saving sheet has three pages: two clicks on Next, then Done; nothing is done on its
        // last page.
        walkToDone(support, "SavingExplanationFragment", R.id.savingExplanationContinueButton, 3, null);

        support.findViewById(R.id.supportFab).performClick();
        // Idling the looper for a second lets any delayed close work run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(support.isFinishing());
    }

    @Test
    public void helpOverlayOpensMessengerAndPhoneAndCloses() {
        Activity overlay = Robolectric.buildActivity(SupportOnboardingActivity.class).setup().get();
        overlay.findViewById(R.id.support_onboarding_messenger).performClick();
        assertEquals(Uri.parse("http://m.me/PAGE_ID"), nextStarted().getData());
        overlay.findViewById(R.id.support_onboarding_phone).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        overlay.findViewById(R.id.support_onboarding_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(overlay.isFinishing());
    }

    @Test
    public void tapTutorialFromTheHelpScreenWalksItsPagesToDone() throws Exception {
        // Saved before the activity is built, so SupportActivity reads these features when it
        // decides whether to show the tap-explanation button.
        new SharedPrefsFeaturesStore(app).saveFeatures(new AppFeatures(true, true)); // a tap-to-go member's
        FragmentActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // The click below needs the button shown, so the test first waits on the condition that it
        // is VISIBLE.
        await(() -> support.findViewById(R.id.supportTapExplanationButton).getVisibility() == View.VISIBLE);
        support.findViewById(R.id.supportTapExplanationButton).performClick();
        // Four pages, so three Next clicks; on the last page the callback clicks the NFC label
        // before Done is pressed.
        walkToDone(support, "TapExplanationFragment", R.id.tapExplanationContinueButton, 4,
                nfcPage -> nfcPage.requireView().findViewById(R.id.explanationNfcLabel).performClick()); // the NFC switch
        // After Done, the store must hold four modes, and NFC among them: this confirms that the
        // label click on the last page was kept.
        assertEquals(4, new ExplanationPageStore(app).getModes().size());
        assertTrue(new ExplanationPageStore(app).getModes().contains(TapMode.NFC));
    }

    /**
     * Taps the sheet's continue button through its pages: "Next" until the last (handed to onLastPage),
     * then "Done" closes it.
     */
    private static void walkToDone(FragmentActivity activity, String tag, int button, int pages, Consumer<Fragment> onLastPage) {
        // Idled first so the fragment shown by the caller's click is committed and findByTag can
        // return it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(tag);
        TextView next = sheet.requireView().findViewById(button);
        // pages − 1 clicks on Next: for pages = 3, page takes the values 1 and 2, giving two
        // clicks, and the button must then read Done.
        for (int page = 1; page < pages; page++) {
            assertEquals(activity.getString(R.string.explanation_next_button), next.getText().toString());
            next.performClick();
            // Each click's page change is posted, so the looper is idled before the button text is
            // checked again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.explanation_done_button), next.getText().toString());
        if (onLastPage != null) {
            // The sheet's last child fragment is taken to be the page on screen and is handed to
            // onLastPage.
            List<Fragment> shown = sheet.getChildFragmentManager().getFragments();
            onLastPage.accept(shown.get(shown.size() - 1));
        }
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Done and an idle, the tag must no longer resolve in the activity's fragment
        // manager.
        assertTrue(tag + " closed", activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }
}
