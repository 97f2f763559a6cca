/*
 * Runs the shop screens end to end in Robolectric against the SignedInHome rule's backend. Each
 * test first shapes the member's cart or orders on the backend, then opens home through the rule
 * and reads views through the controller it keeps. Screens that poll are waited on with
 * SignedInHome.await until the expected text appears, and real-time sleeps let a poll interval
 * pass before the state is checked again. The widget test reads a row's click intent out of
 * RemoteViews by reflection on private fields.
 */
package nl.ah.togo.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Field;
import java.util.List;
import nl.ah.togo.R;
import nl.ah.togo.ResourceIds;
import nl.ah.togo.presentation.alcohol.AlcoholWarningFragment;
import nl.ah.togo.presentation.history.homewidget.TransactionsWidgetService;
import nl.ah.togo.presentation.history.model.TransactionViewModel;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The shop's screens in home's sheet, for a member who finished onboarding, against a backend of
 * the test's own: the live basket and its polling, the alcohol warning, the order history with an
 * order's details and share, and the home-screen widget.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static final String EMAIL = SignedInHome.EMAIL;

    @Rule
    public final SignedInHome home = new SignedInHome();
    /**
     * Set by open or directly by a test; view and text read through its activity, and pausing and
     * stopping it is how home's polling is ended.
     */
    private ActivityController<MainNavigationActivity> controller;

    @Test
    public void basketShowsTheOpenCartsProductsAndTotal() throws Exception {
        // Worked numbers from these tests: 100101 costs € 1.19 (one more raises the total from
        // 4.77 to 5.96), so the two 100102 items come to € 3.58.
        fillCart();
        open(R.id.cartButton);
        SignedInHome.await(() -> text(R.id.cartSummaryTotalPriceText).equals("€ 4.77"));
        assertEquals("€ 4.77", text(R.id.cartSummaryTotalPriceText));
        // Two rows, one for each distinct product, though three items were added.
        assertEquals(2, ((RecyclerView) view(R.id.cartProductList)).getAdapter().getItemCount());
        assertTrue(text(R.id.cartShopName).contains("Station Centraal"));
    }

    @Test
    public void cartPollingGoesOnEveryThreeSecondsAndStopsWhenHomeStops() throws Exception {
        fillCart();
        open(R.id.cartButton);
        // Added after the basket has opened, so only a later poll can show the new total.
        home.backend.addProduct(EMAIL, "100101", 1);
        SignedInHome.await(() -> text(R.id.cartSummaryTotalPriceText).equals("€ 5.96"));
        assertEquals("€ 5.96", text(R.id.cartSummaryTotalPriceText));

        // Pausing and stopping home must end the polling.
        controller.pause().stop();
        home.backend.addProduct(EMAIL, "100101", 1);
        // Longer than the three-second interval, so a poll that was still running would have
        // picked up the product.
        Thread.sleep(4000);
        SignedInHome.settle();
        // A running poll would have shown 5.96 + 1.19 = € 7.15.
        assertEquals("€ 5.96", text(R.id.cartSummaryTotalPriceText));
    }

    @Test
    public void alcoholLockShowsTheWarningWithTheCardsBarcodeOnlyForANewLock() throws Exception {
        fillCart();
        // Set before home opens, so the first cart load already sees the lock.
        home.backend.setAlcoholLock(EMAIL, true);
        controller = home.open();
        // The null checks let await retry while the fragment or its view does not exist yet.
        SignedInHome.await(() -> warning() != null && warning().getView() != null
                && warning().getView().findViewById(R.id.alcoholWarningBarcodeContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, warning().getView().findViewById(R.id.alcoholWarningBarcodeContainer).getVisibility());
        Thread.sleep(4000); // a poll later, the same locked cart adds no warning
        SignedInHome.settle();
        // After a further poll there is still exactly one warning fragment.
        assertEquals(1, warnings());
    }

    @Test
    public void historyShowsAPaidOrderUnderThisMonthAndItsDetailsShareAsAnImage() throws Exception {
        fillCart();
        // Paying on the backend turns the filled cart into an order for the history.
        home.backend.pay(EMAIL, true);
        open(R.id.orderFab);
        SignedInHome.await(() -> text(R.id.listHeaderTransactionDateText).equals("This month"));
        assertEquals("Station Centraal", text(R.id.listTransactionShopName));
        view(R.id.listItemTransaction).performClick();
        SignedInHome.await(() -> text(R.id.transactionDetailsHeader).contains("Station Centraal"));
        assertEquals("€ 4.77", text(R.id.cartSummaryTotalPriceText));

        view(ResourceIds.shareFab).performClick();
        // The share button starts a chooser whose EXTRA_INTENT holds the actual send intent.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The image goes out as a content URI from the app's file provider.
        assertEquals("content://nl.ah.togo.fileprovider/transaction_details_images/transactie.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void historyWithoutOrdersShowsTheEmptyState() throws Exception {
        open(R.id.orderFab);
        // The null check lets await retry until the history screen is inflated.
        SignedInHome.await(() -> view(R.id.transactionHistoryEmptyState) != null
                && view(R.id.transactionHistoryEmptyState).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(R.id.transactionHistoryEmptyState).getVisibility());
        assertNotEquals(View.VISIBLE, view(R.id.transactionHistoryList).getVisibility());
    }

    @Test
    public void widgetRowsAreTheOrdersAndARowOpensItsOrder() throws Exception {
        fillCart();
        home.backend.pay(EMAIL, true);
        controller = home.open();

        // The widget's factory comes from a service that Robolectric sets up outside the activity;
        // onDataSetChanged must run before getCount and getViewAt see any rows.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(TransactionsWidgetService.class)
                .onGetViewFactory(new Intent());
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());
        RemoteViews row = factory.getViewAt(0);
        assertEquals("Station Centraal", ((TextView) row.apply(controller.get(), null)
                .findViewById(R.id.listTransactionShopName)).getText().toString());
        Intent fillIn = null;
        // RemoteViews keeps its click setup in private fields, so they are read by reflection:
        // mActions holds the actions, and a SetOnClickResponse action's mResponse holds the
        // fill-in intent. If no such action exists, fillIn stays null and the next line throws.
        Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        for (Object action : (List<?>) actions.get(row)) {
            if (action.getClass().getSimpleName().equals("SetOnClickResponse")) {
                Field response = action.getClass().getDeclaredField("mResponse");
                Field intent = response.getType().getDeclaredField("mFillIntent");
                response.setAccessible(true);
                intent.setAccessible(true);
                fillIn = (Intent) intent.get(response.get(action));
            }
        }
        assertEquals(MainNavigationActivity.OPEN_TRANSACTION, fillIn.getAction());
        TransactionViewModel order = fillIn.getParcelableExtra(MainNavigationActivity.OPEN_TRANSACTION_EXTRA);
        assertEquals("Station Centraal", order.getStoreName());
    }

    /**
     * Taps the member in with no second argument and adds three items of two products, for a total
     * of € 4.77.
     */
    private void fillCart() {
        home.backend.tapIn(EMAIL, null);
        home.backend.addProduct(EMAIL, "100101", 1);
        home.backend.addProduct(EMAIL, "100102", 2);
    }

    /** Opens home and taps one of its buttons. */
    private void open(int button) throws Exception {
        controller = home.open();
        view(button).performClick();
        SignedInHome.settle();
    }

    /**
     * Looked up by a tag equal to the class's simple name; returns null until the warning has been
     * added.
     */
    private AlcoholWarningFragment warning() {
        return (AlcoholWarningFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(AlcoholWarningFragment.class.getSimpleName());
    }

    /**
     * Counts every AlcoholWarningFragment in home's manager, so a second one added on a later poll
     * would give 2.
     */
    private long warnings() {
        return controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlcoholWarningFragment).count();
    }

    private View view(int id) {
        return controller.get().findViewById(id);
    }

    /**
     * Gives an empty string, not null, when the id is missing or is not a TextView, so await
     * conditions can call equals without a null check.
     */
    private String text(int id) {
        View view = view(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }
}
