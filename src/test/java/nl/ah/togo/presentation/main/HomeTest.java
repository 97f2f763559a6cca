/*
 * Exercises the signed-in home screen through a SignedInHome rule whose backend the tests change
 * before opening MainNavigationActivity. The tests read the greeting, date and buttons, and bind
 * stamp-card and offer rows straight from the lists' adapters. They open offers from a row or from
 * an intent and rate them, show the barcode, and follow the rating prompt to the store intent.
 * Helpers find the offer dialog by its fragment tag and read text from a view, a dialog or the
 * activity alike.
 */
package nl.ah.togo.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import java.util.Collections;
import nl.ah.togo.R;
import nl.ah.togo.generic.ui.ErrorView;
import nl.ah.togo.presentation.main.stampcard.view.StampCardsListLoadingView;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home after sign-in, against a backend of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit makes a new test instance per test, so each test gets a fresh SignedInHome and its
     * backend changes do not carry over.
     */
    @Rule
    public final SignedInHome home = new SignedInHome();

    @Test
    public void homeGreetsTheMemberWithTheDateAndTheTapToGoButtons() throws Exception {
        MainNavigationActivity activity = home.open().get();
        assertEquals("Hello Anna", text(activity, R.id.mainNavigationGreetingText));
        // The date must be a capitalised word ending in "dag", then two digits, then a lowercase
        // word, for example "Zondag 03 maart".
        assertTrue(text(activity, R.id.mainNavigationDateText).matches("[A-Z][a-z]+dag \\d\\d [a-z]+"));
        for (int id : new int[] {R.id.mainNavigationSupportButton, R.id.cartButton, R.id.orderFab, R.id.profileFab}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void stampCardsOfTheMemberAreListed() throws Exception {
        RecyclerView cards = home.open().get().findViewById(R.id.mainNavigationStampCardRecyclerView);
        assertEquals("Spaarkaart", text(row(cards, 0), R.id.stampCardTitle));
        assertEquals("Koffiekaart", text(row(cards, 1), R.id.stampCardTitle));
    }

    @Test
    public void stampCardPlaceholdersShimmerOnlyWhileLoadingAndAnErrorViewTakesADrawableBackground() throws Exception {
        MainNavigationActivity activity = home.open().get();
        StampCardsListLoadingView loading = activity.findViewById(R.id.mainNavigationStampCardsLoadingView);
        ShimmerFrameLayout shimmer = loading.findViewById(R.id.stampCardShimmer);
        // Setting the state directly checks that LOADING starts the shimmer and that IDLE stops it
        // again.
        loading.setLoadingState(StampCardsListLoadingView.LoadingState.LOADING);
        assertTrue(shimmer.isShimmerStarted());
        loading.setLoadingState(StampCardsListLoadingView.LoadingState.IDLE);
        assertTrue(!shimmer.isShimmerStarted());

        // The attribute set holds only a background, so a non-null background shows the view keeps
        // the drawable given through XML attributes.
        ErrorView error = new ErrorView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "@drawable/ic_close_blue").build());
        assertNotNull(error.getBackground());
    }

    @Test
    public void withNoStampCardsHomeShowsTheSampleCards() throws Exception {
        // With the backend's saving campaigns ended, the list is still expected to be visible and
        // non-empty.
        home.backend.endSavingCampaigns();
        RecyclerView cards = home.open().get().findViewById(R.id.mainNavigationStampCardRecyclerView);
        assertTrue(cards.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, cards.getVisibility());
    }

    @Test
    public void aTappedOfferOpensItsDetailByItsId() throws Exception {
        MainNavigationActivity activity = home.open().get();
        RecyclerView offers = activity.findViewById(R.id.mainNavigationOffersRecyclerView);
        View first = row(offers, 0);
        assertEquals("Halfvolle melk 1 l", text(first, R.id.itemOfferTitle));
        // Settling after the click lets the offer dialog fragment appear before offerDialog looks
        // it up.
        first.performClick();
        SignedInHome.settle();
        assertEquals("Halfvolle melk 1 l", text(offerDialog(activity), R.id.personalisedOfferTitle));
    }

    @Test
    public void eachOfferTypeShowsItsOwnPriceView() throws Exception {
        RecyclerView offers = home.open().get().findViewById(R.id.mainNavigationOffersRecyclerView);
        // Row i must show only views[i]; for example, row 1 has its fixed-discount price visible
        // and both other price views hidden.
        int[] views = {R.id.itemOfferProductPercentagePrice, R.id.itemOfferProductFixedDiscountPrice, R.id.itemOfferProductFixedPrice};
        for (int i = 0; i < views.length; i++) {
            View row = row(offers, i);
            for (int view : views) {
                assertEquals(view == views[i], row.findViewById(view).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void anOfferOpenedFromItsIntentTakesALike() throws Exception {
        // Takes the id of the second offer event; the ratings of that same event are checked after
        // the like.
        String eventId = home.backend.account(SignedInHome.EMAIL).offerEvents.get(1).eventId;
        // Starting home with the open-offer action and an event id opens the offer dialog without
        // tapping any row.
        MainNavigationActivity activity = home.open(new Intent(MainNavigationActivity.OPEN_PERSONALISED_OFFER_ACTION)
                .putExtra(MainNavigationActivity.EVENT_ID_EXTRA, eventId)).get();
        Dialog offer = offerDialog(activity);
        assertEquals("Jonge kaas plakken", text(offer, R.id.personalisedOfferTitle));
        offer.findViewById(R.id.personalisedOfferLikeButton).performClick();
        SignedInHome.settle();
        assertEquals(View.VISIBLE, offer.findViewById(R.id.personalisedOfferRatedTextView).getVisibility());
        // Liking must store exactly one rating, keyed by the event id with the value "like".
        assertEquals(Collections.singletonMap(eventId, "like"),
                home.backend.account(SignedInHome.EMAIL).offerEvents.get(1).ratings);
    }

    @Test
    public void anOfferThatFailsToLoadShowsTheError() throws Exception {
        // An event id the backend does not know makes the offer fail to load, so the error view
        // shows and the title stays empty.
        MainNavigationActivity activity = home.open(new Intent(MainNavigationActivity.OPEN_PERSONALISED_OFFER_ACTION)
                .putExtra(MainNavigationActivity.EVENT_ID_EXTRA, "unknown-1")).get();
        Dialog offer = offerDialog(activity);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.personalisedOfferErrorView).getVisibility());
        assertEquals("", text(offer, R.id.personalisedOfferTitle));
    }

    @Test
    public void theBarcodeButtonShowsTheCardNumberAndItsBarcode() throws Exception {
        MainNavigationActivity activity = home.open().get();
        activity.findViewById(R.id.barcodeFab).performClick();
        SignedInHome.settle();
        // The card number appears in groups of one, six and six digits.
        assertEquals("2 620000 400013", text(activity, R.id.cardBarcodeText));
        ImageView barcode = activity.findViewById(R.id.cardBarcodeImage);
        // The barcode is drawn into a bitmap, so the image view holds a BitmapDrawable.
        assertTrue(barcode.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainNavigationLoyaltyCardFragmentContainer).getVisibility());
    }

    @Test
    public void withTapToGoOffHomeIsInactive() throws Exception {
        // A failed IBAN verification switches tap-to-go off for the member, while the greeting
        // still shows.
        home.backend.account(SignedInHome.EMAIL).ibanVerificationStatus = "failed";
        MainNavigationActivity activity = home.open().get();
        assertEquals("Hello Anna", text(activity, R.id.mainNavigationGreetingText));
        for (int id : new int[] {R.id.mainNavigationSupportButton,
                R.id.cartButton, R.id.orderFab, R.id.mainNavigationOffersRecyclerView}) {
            // Hidden and gone both pass, since the check is only that these views are not visible.
            assertTrue(activity.findViewById(id).getVisibility() != View.VISIBLE);
        }
        // the way into onboarding
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainNavigationTapLandingPageButton).getVisibility());
    }

    @Test
    public void theRatingPromptLeadsAHappyMemberToTheStorePage() throws Exception {
        home.open();
        // The prompt is the latest dialog right after opening, with no tap needed to show it.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Do you like the app?", text(prompt, R.id.FEEDBACK_TITLE));
        prompt.findViewById(R.id.FEEDBACK_POSITIVE).performClick();
        // The first positive answer keeps the same dialog and changes only its title; the second
        // starts the store page and dismisses the dialog.
        assertEquals("Great!", text(prompt, R.id.FEEDBACK_TITLE));
        prompt.findViewById(R.id.FEEDBACK_POSITIVE).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=nl.ah.togo", store.getDataString());
        assertTrue(!prompt.isShowing());
    }

    /** The list's row at the position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The adapter is taken as a raw holder type so its holders can be created and bound
        // generically; this is the cast the annotation silences.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Passing the position's view type makes a list with several row layouts, such as the
        // offers, build the layout that matches that row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static Dialog offerDialog(MainNavigationActivity activity) {
        DialogFragment offer = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PERSONALISED_OFFER_FRAGMENT_ID");
        // Failing here names the missing fragment directly, instead of failing later on a null
        // dialog.
        assertNotNull(offer);
        return offer.getDialog();
    }

    private static String text(Object parent, int id) {
        // View and Dialog are tried first; anything else is taken to be the activity and fails the
        // cast if it is not one.
        View view = parent instanceof View ? ((View) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((MainNavigationActivity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
