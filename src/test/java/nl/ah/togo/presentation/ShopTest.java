package nl.ah.togo.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import nl.ah.togo.R;
import nl.ah.togo.ResourceIds;
import nl.ah.togo.data.network.support.BackendOverride;
import nl.ah.togo.presentation.cart.view.CartFragment;
import nl.ah.togo.presentation.history.homewidget.TransactionsWidgetService;
import nl.ah.togo.presentation.history.model.TransactionViewModel;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
import nl.ah.togo.presentation.transactions.TransactionHistoryFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.BackendModel;
import server.BackendServer;

/**
 * The shop's screens against a backend of the test's own, for a customer who finished onboarding:
 * the live basket, the order history with an order's details, and the home-screen widget.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static final String EMAIL = "sam@shop.example";
    private static final String FORM = "application/x-www-form-urlencoded";

    private final BackendServer backend = new BackendServer(0);
    private AppCompatActivity host;

    @Before
    public void signIn() throws Exception {
        backend.start();
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl());
        call("/customer-accounts/loyalty", null, "application/json", "{\"firstName\":\"Sam\",\"lastName\":\"Jansen\","
                + "\"contact\":{\"email\":\"" + EMAIL + "\"},\"accountPassword\":\"geheim123\"}");
        String redirect = "redirect_uri=nl.ah.togo%3A%2F%2Foauth2callback";
        String code = call("/secure/login", null, FORM, "client_id=YOUR_CLIENT_ID&" + redirect + "&email=" + EMAIL
                + "&password=geheim123").replaceAll(".*code=", "");
        Map<?, ?> tokens = new Gson().fromJson(call("/secure/oauth/token", "Basic WU9VUl9MT0dJTjpZT1VSX1BBU1NXT1JE", FORM,
                "grant_type=authorization_code&" + redirect + "&code=" + code), Map.class);
        call("/customer-accounts/cards", "Bearer " + tokens.get("access_token"), "application/json",
                "{\"cardId\":\"2620000400013\",\"cardType\":\"tap-to-go\"}");
        BackendModel.Account account = backend.account(EMAIL);
        account.phoneVerificationStatus = "success";
        account.ibanVerificationStatus = "success";
        account.accountStatus = "active";
        RuntimeEnvironment.getApplication().getSharedPreferences("ACCESS_TOKEN_STORAGE", Context.MODE_PRIVATE).edit()
                .putString("ACCESS_TOKEN", (String) tokens.get("access_token"))
                .putString("REFRESH_TOKEN", (String) tokens.get("refresh_token")).commit();
    }

    @After
    public void stopBackend() {
        System.clearProperty(BackendOverride.PROPERTY);
        backend.stop();
    }

    @Test
    public void basketShowsTheOpenCartsProductsAndTotal() {
        backend.tapIn(EMAIL, null);
        backend.addProduct(EMAIL, "100101", 1);
        backend.addProduct(EMAIL, "100102", 2);

        show(new CartFragment());
        waitFor(() -> text(R.id.cartSummaryTotalPriceText).equals("€ 4.77"));
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.cartProductList)).getAdapter().getItemCount());
        assertTrue(text(R.id.cartShopName).contains("Station Centraal"));
    }

    @Test
    public void historyShowsAPaidOrderUnderThisMonthAndItsDetailsShareAsAnImage() {
        backend.tapIn(EMAIL, null);
        backend.addProduct(EMAIL, "100101", 1);
        backend.pay(EMAIL, true);

        show(new TransactionHistoryFragment());
        waitFor(() -> text(R.id.listHeaderTransactionDateText).equals("This month"));
        assertEquals("Station Centraal", text(R.id.listTransactionShopName));
        host.findViewById(R.id.listItemTransaction).performClick();
        waitFor(() -> text(R.id.transactionDetailsHeader).contains("Station Centraal"));
        assertEquals("€ 1.19", text(R.id.cartSummaryTotalPriceText));

        host.findViewById(ResourceIds.shareFab).performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://nl.ah.togo.fileprovider/transaction_details_images/transactie.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void historyWithoutOrdersShowsTheEmptyState() {
        show(new TransactionHistoryFragment());
        waitFor(() -> host.findViewById(R.id.transactionHistoryEmptyState).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, host.findViewById(R.id.transactionHistoryList).getVisibility());
    }

    @Test
    public void widgetRowsAreTheOrdersAndARowOpensItsOrder() throws Exception {
        backend.tapIn(EMAIL, null);
        backend.addProduct(EMAIL, "100102", 1);
        backend.pay(EMAIL, true);

        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(TransactionsWidgetService.class)
                .onGetViewFactory(new Intent());
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());
        RemoteViews row = factory.getViewAt(0);
        assertEquals("Station Centraal", ((TextView) row.apply(host(), null).findViewById(R.id.listTransactionShopName))
                .getText().toString());
        Intent fillIn = null;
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

    /** Shows the fragment in a plain activity of the app's theme. */
    private void show(Fragment fragment) {
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private AppCompatActivity host() {
        if (host == null) {
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            host = controller.setup().get();
        }
        return host;
    }

    private String text(int id) {
        View view = host.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** Runs the main looper while the app's background work goes on, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the screen did not get there");
    }

    /** A POST to the backend as the app's clients send it; the body, or for a redirect its target. */
    private String call(String path, String authorization, String type, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        http.setInstanceFollowRedirects(false);
        http.setRequestMethod("POST");
        http.setRequestProperty("client-id", BackendServer.CLIENT_ID);
        http.setRequestProperty("client-secret", BackendServer.CLIENT_SECRET);
        http.setRequestProperty("Content-Type", type);
        if (authorization != null) {
            http.setRequestProperty("Authorization", authorization);
        }
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (http.getResponseCode() == 302) {
            return http.getHeaderField("Location");
        }
        return http.getResponseCode() == 204 ? "" : new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
