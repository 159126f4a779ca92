/*
 * Drives the driver's delivery screens under Robolectric against the stub server run by
 * StubServerRule. Each test seeds server state straight through the Retrofit API (picked stock,
 * failed or delivered orders), then opens the dashboard, which stores the product catalogue as
 * "unit", and from it the home screen, whose pending, delivered and failed lists are fragments.
 * Helpers find a tab's fragment, lay out its RecyclerView at a fixed width and pick rows by their
 * client_name text, so assertions compare visible names and product quantities. Asynchronous
 * replies are awaited with waitUntil polling, and results are read from toasts, dialogs and
 * activity results.
 */
package com.dortavo.dairysaathi;

import static com.dortavo.dairysaathi.StubServerRule.click;
import static com.dortavo.dairysaathi.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.actvities.DriverDashBoardActivity;
import com.dortavo.dairysaathi.actvities.DriverHomeActivity;
import com.dortavo.dairysaathi.actvities.UpdateOderActivity;
import com.dortavo.dairysaathi.fragments.DelieveredFragments;
import com.dortavo.dairysaathi.fragments.FailedFragments;
import com.dortavo.dairysaathi.fragments.UndeliveredFragments;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo.ProductsProduct;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Today's deliveries: the client tabs, delivering, failed deliveries, correcting a delivered order. */
@RunWith(RobolectricTestRunner.class)
public class DeliveriesTest {

    /**
     * A fresh rule per test; tests also read stub.server to restore APIClient.BASE_URL after
     * pointing it elsewhere.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by openClients; page, rows and the tab clicks read home, so they only work after
     * openClients has run.
     */
    private ActivityController<DriverDashBoardActivity> dashboard;
    private ActivityController<DriverHomeActivity> homeScreen;
    private DriverHomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so key() and date() find the session values in SharedPrefrence
        // when the tests seed data.
        stub.signIn();
    }

    /**
     * Resolves resources against the application, so assertions compare against the same text the
     * screens show.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Reads the stored authentication value; it returns "" when nothing is stored, which the API
     * calls would then send.
     */
    private static String key() {
        return SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", "");
    }

    /**
     * Seeding calls pass this stored working date, so the data they create lands on the day the
     * screens load.
     */
    private static String date() {
        return SharedPrefrence.getDate("date", "");
    }

    /** arr[i][product_id] and arr[i][packets] rows from product id, packets, ... */
    private static Map<String, String> lines(String... productsAndPackets) {
        // The index i steps by 2, so the keys follow argument positions: lines("1", "10", "3",
        // "5") gives arr[0] and arr[2], not arr[0] and arr[1]. An odd number of arguments throws
        // on i + 1.
        Map<String, String> arr = new HashMap<>();
        for (int i = 0; i < productsAndPackets.length; i += 2) {
            arr.put("arr[" + i + "][product_id]", productsAndPackets[i]);
            arr.put("arr[" + i + "][packets]", productsAndPackets[i + 1]);
        }
        return arr;
    }

    /** Picks the day's stock through the route the add-products screen calls. */
    private static void pick(String... productsAndPackets) throws IOException {
        // Asserts status "1" right away, so a refused pick fails the test here instead of
        // surfacing later as a wrong list.
        assertEquals("1", APIClient.getRetrofit().updateProducts(APIClient.ADD_PRODUCTS, "7", "driver", key(), "1", "",
                date(), lines(productsAndPackets)).execute().body().getStatus());
    }

    /** Opens the dashboard (which stores the "unit" catalogue) and from it the clients list. */
    private void openClients() {
        dashboard = Robolectric.buildActivity(DriverDashBoardActivity.class).setup();
        // Waits for the stored catalogue, because the home screen builds its product grids from
        // it.
        waitUntil(() -> !SharedPrefrence.getProductUnit("unit", "").isEmpty());
        click(dashboard.get().findViewById(R.id.rl_client_btn));
        // Builds the home screen from the intent Robolectric captured on the click, so whatever
        // the dashboard put in it reaches the new activity.
        homeScreen = Robolectric.buildActivity(DriverHomeActivity.class, shadowOf(dashboard.get()).getNextStartedActivity()).setup();
        home = homeScreen.get();
    }

    private <F extends Fragment> F page(Class<F> type) {
        // Picks the first attached fragment of the class; orElseThrow fails the test if that tab's
        // fragment isn't attached yet.
        return home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElseThrow();
    }

    /** The items a list shows, laid out as on a tall screen. */
    private static List<View> items(RecyclerView list) {
        // An unspecified height lets the list lay out every item instead of only what fits a
        // screen, so the children below cover the whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(list.getChildAt(i));
        }
        return items;
    }

    private List<View> rows(Class<? extends Fragment> type) {
        // Assumes the RecyclerView is the second child (index 1) of the fragment's root view; a
        // layout change there breaks every row lookup.
        return items((RecyclerView) ((ViewGroup) page(type).getView()).getChildAt(1));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private List<String> names(Class<? extends Fragment> type) {
        List<String> names = new ArrayList<>();
        // Keeps row order, which the equals(List.of(...)) assertions depend on.
        rows(type).forEach(r -> names.add(text(r, R.id.client_name)));
        return names;
    }

    private View row(Class<? extends Fragment> type, String name) {
        // Matches the exact name and throws NoSuchElementException when it is absent, so callers
        // wait for the name first.
        return rows(type).stream().filter(r -> text(r, R.id.client_name).equals(name)).findFirst().orElseThrow();
    }

    /** The quantity field of a product in a row's (or a screen's) product grid. */
    private static TextView quantity(View parent, String product) {
        // Searches the row's nested product grid by product name and returns its et_amount field,
        // used both to read and to set a quantity.
        return (TextView) items(parent.findViewById(R.id.rv_list)).stream()
                .filter(i -> text(i, R.id.tv_product_name).equals(product)).findFirst().orElseThrow()
                .findViewById(R.id.et_amount);
    }

    private static void awaitToast(String text) {
        // Only the latest toast counts: a matching toast followed by another one never satisfies
        // the wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theTabsListTheDaysClientsAndTheSearchFiltersByName() {
        // Set before the screens open so they load that day; the assertions below show the stub's
        // lists for it.
        SharedPrefrence.setDate("date", LocalDate.now().minusDays(1).toString());
        openClients();
        waitUntil(() -> !names(UndeliveredFragments.class).isEmpty());
        assertEquals(List.of("Mohan Das"), names(UndeliveredFragments.class));

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertTrue(tabs.isShown());
        // The tab strip's first child holds the tab views; index 1 is the second tab, which the
        // next wait shows is the delivered list.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        waitUntil(() -> !names(DelieveredFragments.class).isEmpty());
        assertEquals(List.of("Sunita Sharma", "Kavita Singh", "Amit Verma"), names(DelieveredFragments.class));
        ((SearchView) home.findViewById(R.id.searchView)).setQuery("am", false);
        waitUntil(() -> names(DelieveredFragments.class).equals(List.of("Amit Verma")));

        click(home.findViewById(R.id.tv_failed));
        waitUntil(() -> !names(FailedFragments.class).isEmpty());
        assertEquals(List.of("Neha Gupta"), names(FailedFragments.class));
        // The failed row shows the reason as the not_home string resource, not the raw text sent
        // to the server.
        assertEquals(string(R.string.not_home), text(row(FailedFragments.class, "Neha Gupta"), R.id.tv_reason));
    }

    @Test
    public void theTabsAndTheirSearchOutliveTheScreenBeingRecreated() {
        openClients();
        // recreate destroys the old instance, so home is reassigned; the search still filtering
        // afterwards shows the rebuilt fragments are wired to the new searchView.
        home = homeScreen.recreate().get();
        waitUntil(() -> names(UndeliveredFragments.class).contains("Amit Verma"));
        ((SearchView) home.findViewById(R.id.searchView)).setQuery("am", false);
        waitUntil(() -> names(UndeliveredFragments.class).equals(List.of("Amit Verma")));
    }

    @Test
    public void twoTabsTappedBeforeTheirListsCameCloseBothSpinners() {
        openClients();
        waitUntil(() -> !names(UndeliveredFragments.class).isEmpty());
        // performClick is used for both taps back to back, so the second tab is tapped while the
        // first one's list is still loading.
        home.findViewById(R.id.tv_delivered).performClick();
        home.findViewById(R.id.tv_pending).performClick();
        // Passes only when every dialog shown so far is closed, including a spinner opened by
        // either tab.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void deliveringMovesTheClientToDeliveredAndCountsOnTheDashboard() throws IOException {
        // Picks products 1 × 10 and 3 × 5, enough stock for the client's standing order.
        pick("1", "10", "3", "5");
        openClients();
        waitUntil(() -> names(UndeliveredFragments.class).contains("Sunita Sharma"));
        View sunita = row(UndeliveredFragments.class, "Sunita Sharma");
        // Before saving, the grid is prefilled with the client's standing quantity.
        assertEquals("2", quantity(sunita, "Toned Milk 500ml").getText().toString());
        click(sunita.findViewById(R.id.tv_save));
        awaitToast(string(R.string.order_delivered));
        // The toast comes first, then the row leaves the pending list once it reloads.
        waitUntil(() -> !names(UndeliveredFragments.class).contains("Sunita Sharma"));

        click(home.findViewById(R.id.tv_delivered));
        waitUntil(() -> names(DelieveredFragments.class).equals(List.of("Sunita Sharma")));
        assertEquals("1", quantity(row(DelieveredFragments.class, "Sunita Sharma"), "Curd 400g").getText().toString());

        // Pausing and resuming refreshes the dashboard; packets sold reads 3, the 2 Toned Milk
        // plus 1 Curd just delivered.
        dashboard.pause().resume();
        waitUntil(() -> text(dashboard.get().getWindow().getDecorView(), R.id.tvPacketSold).equals("3"));
    }

    @Test
    public void aFailedDeliveryNeedsAReasonAndMovesTheClientToFailed() {
        openClients();
        waitUntil(() -> names(UndeliveredFragments.class).contains("Amit Verma"));
        click(row(UndeliveredFragments.class, "Amit Verma").findViewById(R.id.tv_failed));
        // The not-home reason saves at once and the toast is the literal "success".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_home));
        awaitToast("success");
        waitUntil(() -> !names(UndeliveredFragments.class).contains("Amit Verma"));

        click(row(UndeliveredFragments.class, "Neha Gupta").findViewById(R.id.tv_failed));
        // The "other" reason opens a second dialog for free text.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_other));
        Dialog reason = ShadowDialog.getLatestDialog();
        click(reason.findViewById(R.id.tv_submit));
        // Submitting an empty reason keeps the dialog open; once text is entered, the same submit
        // closes it.
        assertTrue(reason.isShowing());
        ((TextView) reason.findViewById(R.id.et_reason)).setText("Gate closed");
        click(reason.findViewById(R.id.tv_submit));
        assertFalse(reason.isShowing());
        waitUntil(() -> !names(UndeliveredFragments.class).contains("Neha Gupta"));

        click(home.findViewById(R.id.tv_failed));
        // Both failed clients appear, each with its own reason: the not_home resource for one, the
        // typed text for the other.
        waitUntil(() -> names(FailedFragments.class).size() == 2);
        assertEquals(string(R.string.not_home), text(row(FailedFragments.class, "Amit Verma"), R.id.tv_reason));
        assertEquals("Gate closed", text(row(FailedFragments.class, "Neha Gupta"), R.id.tv_reason));
    }

    @Test
    public void aClientWhoFailedIsDeliveredFromTheFailedTab() throws IOException {
        pick("2", "1");
        // Seeds a failed "Not Home" delivery on the server before the screen opens, so the client
        // starts in the failed tab.
        APIClient.getRetrofit().setZeroDataApi("7", "driver", key(), "", "57", "Not Home", date(), "1").execute();
        openClients();
        click(home.findViewById(R.id.tv_failed));
        waitUntil(() -> names(FailedFragments.class).contains("Neha Gupta"));
        // Tapping ll_tap expands the row; the assertion below checks that rl_view is hidden then.
        click(row(FailedFragments.class, "Neha Gupta").findViewById(R.id.ll_tap));
        View neha = row(FailedFragments.class, "Neha Gupta");
        assertEquals(View.GONE, neha.findViewById(R.id.rl_view).getVisibility());
        // Her standing order is 2 of the 1 picked.
        click(neha.findViewById(R.id.tv_save));
        // The refusal toast is the product name, " ,", a newline, then the more_products_than_left
        // text.
        assertEquals("Full Cream Milk 500ml ,\n" + string(R.string.more_products_than_left), ShadowToast.getTextOfLatestToast());
        // Lowering to 1, the picked count, lets the same save succeed.
        quantity(neha, "Full Cream Milk 500ml").setText("1");
        click(neha.findViewById(R.id.tv_save));
        awaitToast(string(R.string.order_delivered));
        // The delivered client stays in the failed tab, now showing ll_delivered, and also appears
        // in the delivered tab.
        waitUntil(() -> row(FailedFragments.class, "Neha Gupta").findViewById(R.id.ll_delivered).getVisibility() == View.VISIBLE);

        click(home.findViewById(R.id.tv_delivered));
        waitUntil(() -> names(DelieveredFragments.class).equals(List.of("Neha Gupta")));
    }

    @Test
    public void savingChecksTheQuantitiesAgainstWhatIsLeft() throws IOException {
        // Picks products 1 × 3, 2 × 1 and 4 × 1.
        pick("1", "3", "2", "1", "4", "1");
        openClients();
        waitUntil(() -> names(UndeliveredFragments.class).contains("Mohan Das"));
        View mohan = row(UndeliveredFragments.class, "Mohan Das");
        quantity(mohan, "Paneer 200g").setText("");
        click(mohan.findViewById(R.id.tv_save));
        // An empty quantity field is refused with this literal text before any stock check.
        assertEquals("Please add Quantity", ShadowToast.getTextOfLatestToast());
        // Neha's standing order is 2 of the 1 Full Cream picked.
        click(row(UndeliveredFragments.class, "Neha Gupta").findViewById(R.id.tv_save));
        assertEquals("Full Cream Milk 500ml ,\n" + string(R.string.more_products_than_left), ShadowToast.getTextOfLatestToast());

        // The screen counts what is left from the dashboard's figures; after Kavita takes the 3
        // packets of milk they still show 3, and the server refuses Amit's.
        click(row(UndeliveredFragments.class, "Kavita Singh").findViewById(R.id.tv_save));
        awaitToast(string(R.string.order_delivered));
        waitUntil(() -> !names(UndeliveredFragments.class).contains("Kavita Singh"));
        click(row(UndeliveredFragments.class, "Amit Verma").findViewById(R.id.tv_save));
        // The server's refusal comes back as the sold_packets toast, and the client stays pending.
        awaitToast(string(R.string.sold_packets));
        assertTrue(names(UndeliveredFragments.class).contains("Amit Verma"));
    }

    /**
     * The intent that opened the correction screen, kept so receiveResult can answer it on the
     * home screen.
     */
    private Intent editing;

    /** Opens the correction screen from Sunita's row in the Delivered tab. */
    private UpdateOderActivity openCorrection() {
        // On a delivered row tv_save opens UpdateOderActivity instead of saving.
        click(row(DelieveredFragments.class, "Sunita Sharma").findViewById(R.id.tv_save));
        editing = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(UpdateOderActivity.class, editing).setup().get();
    }

    private static void confirmSave(Activity screen) {
        click(screen.findViewById(R.id.tv_save));
        // Saving asks for confirmation in an AlertDialog; the positive button sends the change.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void correct(Activity screen, String packets) {
        // The correction screen's product grid is found under cl_rootview, just as the quantity
        // helper expects inside a row.
        quantity(screen.findViewById(R.id.cl_rootview), "Toned Milk 500ml").setText(packets);
        confirmSave(screen);
    }

    @Test
    public void correctingADeliveredOrderChangesItsQuantities() throws IOException {
        pick("1", "4", "3", "1");
        APIClient.getRetrofit().setClientDetail("7", "driver", key(), "Delivered", "55", "3", "0", "Cash", "1", date(), "",
                lines("1", "2", "3", "1")).execute();
        openClients();
        click(home.findViewById(R.id.tv_delivered));
        waitUntil(() -> names(DelieveredFragments.class).contains("Sunita Sharma"));

        // 2 packets are left: 3 more is refused.
        UpdateOderActivity screen = openCorrection();
        correct(screen, "5");
        awaitToast(string(R.string.sold_packets));
        // A refused correction still closes the screen.
        assertTrue(screen.isFinishing());

        screen = openCorrection();
        correct(screen, "4");
        awaitToast(string(R.string.order_updated));
        // Success sets result code 101; the home row keeps showing 2 until receiveResult hands it
        // the result, and only then reloads to 4.
        assertEquals(101, shadowOf(screen).getResultCode());
        assertEquals("2", quantity(row(DelieveredFragments.class, "Sunita Sharma"), "Toned Milk 500ml").getText().toString());
        shadowOf(home).receiveResult(editing, 101, new Intent());
        waitUntil(() -> quantity(row(DelieveredFragments.class, "Sunita Sharma"), "Toned Milk 500ml").getText().toString().equals("4"));

        // The same correction made through the home screen's saveRecord, as the Delivered tab's saveProducts does.
        click(row(DelieveredFragments.class, "Sunita Sharma").findViewById(R.id.tv_save));
        // Reads the Delivered order the row put in the intent as "data", and rebuilds the product
        // list from the stored catalogue.
        Delivered sunita = shadowOf(home).getNextStartedActivity().getParcelableExtra("data");
        List<ProductsProduct> products = new Gson().fromJson(SharedPrefrence.getProductUnit("unit", ""), DriverInfoPojo.class).getProducts();
        // Toned Milk gets 3 and every other product 1, so the wait below can tell this save from
        // the earlier one at 4.
        products.forEach(p -> p.setQuantity(p.getName().equals("Toned Milk 500ml") ? "3" : "1"));
        // saveRecord runs on a new DriverHomeActivity object but takes home as its screen and the
        // delivered fragment as the page to refresh.
        new DriverHomeActivity().saveRecord(home, sunita, products, "delivered", page(DelieveredFragments.class));
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> quantity(row(DelieveredFragments.class, "Sunita Sharma"), "Toned Milk 500ml").getText().toString().equals("3"));

        // Every quantity cleared: the order goes and Sunita is pending again.
        UpdateOderActivity emptied = openCorrection();
        quantity(emptied.findViewById(R.id.cl_rootview), "Curd 400g").setText("");
        // Clears both quantities, then confirms with every field empty.
        correct(emptied, "");
        // Result 101 comes back even though nothing is left, and the order is removed, putting the
        // client back in the pending list.
        waitUntil(() -> shadowOf(emptied).getResultCode() == 101);
        click(home.findViewById(R.id.tv_pending));
        waitUntil(() -> names(UndeliveredFragments.class).contains("Sunita Sharma"));
    }

    @Test
    public void anOrderOutsideTheStoredCatalogueIsNotSavedEmpty() throws IOException {
        // The dashboard stored its catalogue before the van was loaded, so it lists no products.
        openClients();
        // Picking after openClients means the catalogue stored under "unit" predates the stock.
        pick("1", "4");
        APIClient.getRetrofit().setClientDetail("7", "driver", key(), "Delivered", "55", "2", "0", "Cash", "1", date(), "",
                lines("1", "2")).execute();
        click(home.findViewById(R.id.tv_delivered));
        waitUntil(() -> names(DelieveredFragments.class).contains("Sunita Sharma"));

        UpdateOderActivity screen = openCorrection();
        // Nothing to save produces the enter_quantity toast, and the screen stays open.
        confirmSave(screen);
        assertEquals(string(R.string.enter_quantity), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The screen's client dialog: a pause that fails, then a toggle back, resumes delivery.
        click(screen.findViewById(R.id.client_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With BASE_URL pointed away from the stub, the pause request fails and the check_internet
        // toast shows.
        APIClient.BASE_URL = "http://127.0.0.1:1/";
        ((SwitchCompat) dialog.findViewById(R.id.sw_pause)).toggle();
        awaitToast(string(R.string.check_internet));
        // Restores the stub address before the second toggle.
        APIClient.BASE_URL = stub.server.baseUrl();
        ((SwitchCompat) dialog.findViewById(R.id.sw_pause)).toggle();
        // After toggling back, the label reads pause_delivery, so the client is shown as still
        // delivered to.
        assertEquals(string(R.string.pause_delivery), text(dialog.getWindow().getDecorView(), R.id.tv_pause));
    }
}
