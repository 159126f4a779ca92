/*
 * Drives the driver app's client and money screens in Robolectric against the server of
 * StubServerRule, signing in and building the dashboard before each test. Tests reach screens the
 * way a user would: a tap queues an intent, started() pulls out the first one that names a screen,
 * and open() builds that screen from it. Lists are read only after list() has seen the expected
 * rows laid out, and toasts only after toast() has seen the expected text. Some setup, such as
 * loading the van or recording a delivery, goes to the server directly through
 * APIClient.getRetrofit() instead of through the screens.
 */
package com.dortavo.dairysaathi;

import static com.dortavo.dairysaathi.StubServerRule.click;
import static com.dortavo.dairysaathi.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.actvities.ClientPacketActivity;
import com.dortavo.dairysaathi.actvities.CreateClient;
import com.dortavo.dairysaathi.actvities.Deactivated;
import com.dortavo.dairysaathi.actvities.DriverDashBoardActivity;
import com.dortavo.dairysaathi.actvities.IncomeActivity;
import com.dortavo.dairysaathi.actvities.Payment;
import com.dortavo.dairysaathi.actvities.TransactionActivity;
import com.dortavo.dairysaathi.pojo.DeactivatedPOJO;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.ProductDetail;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** Clients and money: a new client, all clients with balances, deactivated clients, collections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ClientsAndMoneyTest {

    /**
     * The rule's server answers the app's calls; tests that point APIClient.BASE_URL elsewhere set
     * it back to stub.server.baseUrl() when they need the server again.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Today's date as GlobalFunction formats it, fixed when the test instance is created;
     * pickToday and pending send it to the server.
     */
    private final String today = GlobalFunction.getCurrentDate();
    /**
     * Kept so pickToday can pause and resume the dashboard and then wait for its reloaded
     * products.
     */
    private ActivityController<DriverDashBoardActivity> dashboardScreen;
    private DriverDashBoardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        // Sign-in comes first so the dashboard starts with a session, and every test waits until
        // the dashboard has filled in the mobile number.
        stub.signIn();
        dashboardScreen = Robolectric.buildActivity(DriverDashBoardActivity.class).setup();
        dashboard = dashboardScreen.get();
        waitUntil(() -> text(dashboard.getWindow().getDecorView(), R.id.tv_mobile_no).length() > 0);
    }

    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Skips started intents that carry no component, so the result is the first one that names
        // a screen class.
        while (next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Taps the view and opens the screen it starts. */
    private static <T extends Activity> T open(View button, Class<T> type) {
        click(button);
        Intent intent = started((Activity) button.getContext());
        // Fails the test at once if the tap started a different screen from the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** The rows of the screen's list, once it has some. */
    private static RecyclerView list(Activity screen, int id, int rows) {
        RecyclerView list = screen.findViewById(id);
        // Both the adapter's count and the laid-out children must equal rows, because rows are
        // read with getChildAt; the class's h3000dp qualifier gives a screen tall enough to lay
        // out every row. With rows 0 it waits for an emptied list.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so each toast must be waited for before the step that
        // could show the next one.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the new-client form from the dashboard and fills its required fields. */
    private CreateClient newClient(String serial, String name, String mobile) {
        CreateClient form = open(dashboard.findViewById(R.id.ll_create_client), CreateClient.class);
        // The form is filled only after the sales spinner holds two entries, the count it has once
        // its data has loaded.
        waitUntil(() -> ((Spinner) form.findViewById(R.id.sales_spinner)).getCount() == 2);
        type(form, R.id.edittext_sr_no, serial);
        type(form, R.id.edittext_name, name);
        type(form, R.id.edittext_mobile, mobile);
        return form;
    }

    @Test
    public void registeringAClientListsIt() throws Exception {
        // The serial is left empty first; the later fixes go one field at a time, so each
        // refusal's toast is checked on its own.
        CreateClient form = newClient("", "Pooja Rao", "9810000099");
        click(form.findViewById(R.id.submitText));
        toast("Please enter Serial Number");
        type(form, R.id.edittext_sr_no, "5");
        // A short mobile number with a space in it is refused as not valid.
        type(form, R.id.edittext_mobile, "98100 0");
        click(form.findViewById(R.id.submitText));
        toast("Please enter Valid Mobile Number");
        type(form, R.id.edittext_mobile, "9810000099");
        type(form, R.id.edittext_unique_id, "N-018");
        click(form.findViewById(R.id.radioButton2));
        click(form.findViewById(R.id.submitText));
        toast(form.getString(R.string.client_created));
        // A created client closes the form and becomes the sixth row of all clients, shown as its
        // unique id followed by its name.
        assertTrue(form.isFinishing());
        assertEquals("N-018 Pooja Rao", text(row(allClients(6), 5), R.id.client_name));
    }

    @Test
    public void aClientIsRefusedWhileTheAreasAreMissing() {
        // Port 1 on localhost refuses connections, so the form's loading call fails and it shows
        // the poor-connection toast.
        APIClient.BASE_URL = "http://localhost:1/";
        CreateClient form = open(dashboard.findViewById(R.id.ll_create_client), CreateClient.class);
        toast(form.getString(R.string.poor_connection));
        type(form, R.id.edittext_sr_no, "5");
        type(form, R.id.edittext_name, "Pooja Rao");
        type(form, R.id.edittext_mobile, "9810000099");
        // With nothing loaded no area can be chosen, and the submit is refused without closing the
        // form.
        click(form.findViewById(R.id.submitText));
        toast("Please select Area");
        assertFalse(form.isFinishing());
    }

    /** All the route's clients: the empty collections screen of today leads there. */
    private Deactivated allClients(int rows) {
        IncomeActivity income = open(dashboard.findViewById(R.id.ll_income), IncomeActivity.class);
        // The save button is tapped only after the income screen has made it visible.
        waitUntil(() -> income.findViewById(R.id.btn_save).getVisibility() == View.VISIBLE);
        Deactivated clients = open(income.findViewById(R.id.btn_save), Deactivated.class);
        list(clients, R.id.recycler_list, rows);
        return clients;
    }

    private static View row(Activity screen, int n) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_list)).getChildAt(n);
    }

    @Test
    public void allClientsShowTheirBalances() {
        Deactivated clients = allClients(5);
        assertEquals("Clients", text(clients.getWindow().getDecorView(), R.id.accounting_title_textView));
        // Sunita: 120 opening + 89 delivered - 200 paid; Amit paid 150 for 60 delivered.
        String[][] shown = {{"N-014 Sunita Sharma", "Due Amount", "₹ 9"}, {"M-001 Kavita Singh", "Advance Received", "₹ 0"},
                {"N-015 Amit Verma", "Advance Received", "₹ 90"}, {"M-002 Mohan Das", "Advance Received", "₹ 0"},
                {"N-016 Neha Gupta", "Advance Received", "₹ 0"}};
        // Each row is checked in the order the server's list gives: the name with its prefix,
        // whether money is due or in advance, and the amount.
        for (int n = 0; n < shown.length; n++) {
            assertEquals(shown[n][0], text(row(clients, n), R.id.client_name));
            assertEquals(shown[n][1], text(row(clients, n), R.id.tv_payment_type));
            assertEquals(shown[n][2], text(row(clients, n), R.id.tv_amount));
        }
        // The first row, the one with money due, shows its message block; the tracking block shows
        // for the last row and not for the second.
        assertEquals(View.VISIBLE, row(clients, 0).findViewById(R.id.cl_msg).getVisibility());
        assertEquals(View.VISIBLE, row(clients, 4).findViewById(R.id.ll_track).getVisibility());
        assertEquals(View.GONE, row(clients, 1).findViewById(R.id.ll_track).getVisibility());

        // A search by name; the found client's name opens that client.
        ((SearchView) clients.findViewById(R.id.searchView)).setQuery("gupta", false);
        // The match ignores case: lower-case gupta still finds Neha Gupta, leaving one row.
        list(clients, R.id.recycler_list, 1);
        click(row(clients, 0).findViewById(R.id.client_name));
        // Tapping the name opens that client's dialog, which is the latest dialog shown.
        assertEquals("Neha Gupta", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_name));
    }

    /** Opens the client's dialog from its name and flips its deactivate switch. */
    private static void flipActive(Deactivated clients, int n) {
        click(row(clients, n).findViewById(R.id.client_name));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sw_deactive));
    }

    @Test
    public void aPauseThatFailsAndIsToggledBackLeavesDeliveryOn() {
        // A new process has shown no spinner yet.
        ApiRequest.dialog = null;
        Deactivated clients = allClients(5);
        click(row(clients, 0).findViewById(R.id.client_name));
        // The client's dialog is opened before the base URL is broken, so the list and dialog load
        // normally and only the pause request fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        CompoundButton pause = dialog.findViewById(R.id.sw_pause);
        APIClient.BASE_URL = "http://127.0.0.1:1/";
        pause.toggle();
        toast(clients.getString(R.string.check_internet));
        // Restoring the stub's URL before toggling back lets the second request reach the server.
        APIClient.BASE_URL = stub.server.baseUrl();
        pause.toggle();
        // The label reads pause_delivery again straight after the second toggle, before its reply
        // toast arrives.
        assertEquals(clients.getString(R.string.pause_delivery), text(dialog.getWindow().getDecorView(), R.id.tv_pause));
        toast("Client Delivery Status Changed.");
        // Waits for the shared progress dialog to close, so the client dialog is reopened after
        // the request has finished.
        waitUntil(() -> !ApiRequest.dialog.isShowing());
        click(row(clients, 0).findViewById(R.id.client_name));
        // The reopened dialog shows the pause switch checked, which the test name reads as
        // delivery left on.
        assertTrue(((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.sw_pause)).isChecked());
    }

    @Test
    public void aDeactivatedClientIsListedThisMonthAndReactivated() {
        // The dashboard's deactivated item lists the deactivated clients; the stub has one.
        Deactivated deactivated = open(dashboard.findViewById(R.id.ll_deactivated), Deactivated.class);
        list(deactivated, R.id.recycler_list, 1);
        assertEquals("N-017 Rahul Jain", text(row(deactivated, 0), R.id.client_name));
        click(row(deactivated, 0).findViewById(R.id.client_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For a deactivated client the dialog offers re-activation, with its switch already on.
        assertEquals("Re-activate Customer", text(dialog.getWindow().getDecorView(), R.id.tv_deactive));
        assertTrue(((CompoundButton) dialog.findViewById(R.id.sw_deactive)).isChecked());
        click(dialog.findViewById(R.id.sw_deactive));
        toast("Client active successfully.");
        // Reactivating removes the client from this screen's list without a manual reload.
        list(deactivated, R.id.recycler_list, 0);

        // Back among all clients, where the switch deactivates again.
        Deactivated clients = allClients(6);
        // Rahul, now active, becomes the sixth row among all clients.
        assertEquals("N-017 Rahul Jain", text(row(clients, 5), R.id.client_name));
        flipActive(clients, 5);
        toast("Client deactivated successfully");
        // Deactivating drops him from all clients at once.
        list(clients, R.id.recycler_list, 5);
        // callApi reloads the deactivated screen opened earlier, which then lists him again.
        deactivated.callApi();
        list(deactivated, R.id.recycler_list, 1);

        // A reply with no client list empties the list too.
        deactivated.getJsonResult(new Gson().fromJson("{status:0}", DeactivatedPOJO.class), RequestCode.PRODUCTS);
        list(deactivated, R.id.recycler_list, 0);
    }

    /** Picks yesterday in the date picker the view opens. */
    private static String pickYesterday(View opener) {
        click(opener);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // DatePicker months count from 0, so LocalDate's month value is lowered by one, January's
        // 1 becoming 0.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        click(picker.getButton(Dialog.BUTTON_POSITIVE));
        // Returns the date as yyyy-MM-dd, the form the failed-status call is sent with.
        return yesterday.toString();
    }

    @Test
    public void collectionsOfADateListARecordedPaymentAndTheirTotal() {
        Deactivated clients = allClients(5);
        // The first row's payment link opens the payment form for Sunita; the amount goes into the
        // field with id et_packets.
        Payment payment = open(row(clients, 0).findViewById(R.id.tv_payment), Payment.class);
        type(payment, R.id.et_packets, "50");
        click(payment.findViewById(R.id.tv_save));
        toast("Amount Paid success");
        // Pull to refresh: Sunita's 9 due became 41 in advance.
        clients.callApi();
        // Waits on the amount, which changes only once the reloaded list arrives.
        waitUntil(() -> text(row(clients, 0), R.id.tv_amount).equals("₹ 41"));
        assertEquals("Advance Received", text(row(clients, 0), R.id.tv_payment_type));

        // The collection item opens the same IncomeActivity for today's payments, where the one
        // just made is the only row.
        IncomeActivity income = open(dashboard.findViewById(R.id.ll_collection), IncomeActivity.class);
        View paid = list(income, R.id.rv_list, 1).getChildAt(0);
        assertEquals("₹ 50", text(income.getWindow().getDecorView(), R.id.tv_current_income));
        assertEquals("Sunita Sharma", text(paid, R.id.client_name));
        // The client id column shows the plain id 55, not the prefixed serial.
        assertEquals("55", text(paid, R.id.client_id));
        assertEquals("₹ 50", text(paid, R.id.tv_amount));
        assertEquals("Cash Received", text(paid, R.id.tv_method));
        // A payment entered by the driver starts as not approved.
        assertEquals("Not Approved", text(paid, R.id.tv_status));

        // Yesterday: a delivery's cash, a guest's cash and a cheque.
        pickYesterday(income.findViewById(R.id.tv_filter));
        // Picking yesterday reloads the list with its three payments, which total 264.
        RecyclerView day = list(income, R.id.rv_list, 3);
        assertEquals("₹ 264", text(income.getWindow().getDecorView(), R.id.tv_current_income));
        assertEquals("Cheque Received", text(day.getChildAt(2), R.id.tv_method));
        ((SearchView) income.findViewById(R.id.searchView)).setQuery("amit", false);
        assertEquals("₹ 150", text(list(income, R.id.rv_list, 1).getChildAt(0), R.id.tv_amount));
    }

    @Test
    public void aClientsPaymentHistoryListsItsPayments() {
        Deactivated clients = allClients(5);
        // From a client's row the collection link opens IncomeActivity as that client's payment
        // history, with the date filter hidden.
        IncomeActivity history = open(row(clients, 0).findViewById(R.id.tv_collection), IncomeActivity.class);
        View paid = list(history, R.id.rv_list, 1).getChildAt(0);
        assertEquals("Payment History", text(history.getWindow().getDecorView(), R.id.back_arrow));
        assertEquals(View.INVISIBLE, history.findViewById(R.id.tv_filter).getVisibility());
        // Sunita's one payment of 200 is already approved.
        assertEquals("₹ 200", text(paid, R.id.tv_amount));
        assertEquals("Approved", text(paid, R.id.tv_status));

        // Neha never paid: no list, the total 0 and the way to all clients.
        IncomeActivity none = open(row(clients, 4).findViewById(R.id.tv_collection), IncomeActivity.class);
        // The error view showing marks the empty reply as handled; the total and the hidden list
        // are checked after it.
        waitUntil(() -> none.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertEquals("₹ 0", text(none.getWindow().getDecorView(), R.id.tv_current_income));
        assertEquals(View.GONE, none.findViewById(R.id.rv_list).getVisibility());
    }

    /** Loads the van for today and lets the dashboard store the products with their picked counts. */
    private void pickToday() throws Exception {
        // Loads the van for today through the API directly: 10 packets of product 1 and 5 of
        // product 3.
        APIClient.getRetrofit().updateProducts(APIClient.ADD_PRODUCTS, "7", "driver", key(), "1", "", today,
                Map.of("arr[0][packets]", "10", "arr[0][product_id]", "1", "arr[1][packets]", "5", "arr[1][product_id]", "3")).execute();
        // Pausing and resuming the dashboard makes it fetch again; the wait ends once the stored
        // product JSON shows the 10 picked.
        dashboardScreen.pause().resume();
        waitUntil(() -> SharedPrefrence.getProductUnit("unit", "").contains("\"packets_picked\":\"10\""));
    }

    private static String key() {
        // The stored session key, sent with each direct API call.
        return SharedPrefrence.getAuthenticate(SharedPrefrence.AUTHENTICATE, "");
    }

    /** A client as the day's lists hand it to the client screens. */
    private static Delivered client(List<Delivered> rows, String id) {
        // orElseThrow throws when no row has the id, which fails the test.
        return rows.stream().filter(c -> c.getClientId().equals(id)).findFirst().orElseThrow();
    }

    private Delivered pending(String id) throws Exception {
        // The client as it appears in today's not-delivered list from the server.
        return client(APIClient.getRetrofit().getDeliveryStatus("1", "7", key(), "driver", "", today).execute().body()
                .getNotDelivered(), id);
    }

    /** Submits the form and says yes to its question. */
    private static void submit(ClientPacketActivity form, String question) {
        click(form.findViewById(R.id.submitText));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation's message must match, which checks both the question's wording and its
        // language.
        assertEquals(question, shadowOf(confirm).getMessage());
        click(confirm.getButton(Dialog.BUTTON_POSITIVE));
    }

    /** Types a quantity into the product card's dialog. */
    private static void quantity(ClientPacketActivity form, int card, String value) {
        RecyclerView cards = form.findViewById(R.id.rv_list);
        // Tapping a card's quantity opens an entry dialog instead of editing in place, and save
        // applies what was typed.
        click(cards.getChildAt(card).findViewById(R.id.et_quantity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.product_quantity)).setText(value);
        click(dialog.findViewById(R.id.save));
    }

    private static String products(View order) {
        RecyclerView lines = order.findViewById(R.id.rv_list);
        StringBuilder shown = new StringBuilder();
        for (int n = 0; n < lines.getChildCount(); n++) {
            // Adds one "name quantity; " entry per laid-out line, so the result ends with a
            // separator, as in "Curd 400g 2; Toned Milk 500ml 2; ".
            shown.append(text(lines.getChildAt(n), R.id.tv_product_name)).append(" ").append(text(lines.getChildAt(n), R.id.tv_quantity)).append("; ");
        }
        return shown.toString();
    }

    @Test
    public void aClientsOrdersOpenTheFormWhereADeliveryIsSubmittedAndEdited() throws Exception {
        pickToday();
        // Sunita, id 55, is read from the server's pending list, in the form the delivery screens
        // would pass her.
        Delivered sunita = pending("55");
        // A curd delivered first puts the curd line ahead of the milk.
        APIClient.getRetrofit().setClientDetail("7", "driver", key(), "Delivered", "55", "1", "0", "Cash", "1", today, "",
                Map.of("arr[0][packets]", "1", "arr[0][product_id]", "3")).execute();
        // The packet form is built straight from an intent carrying the client, without tapping
        // through a list.
        ClientPacketActivity form = Robolectric.buildActivity(ClientPacketActivity.class,
                new Intent(dashboard, ClientPacketActivity.class).putExtra("client", sunita)).setup().get();
        // Submits her standing products for today and accepts the confirmation.
        submit(form, "Confirm packets order?");
        toast("success");
        assertTrue(form.isFinishing());

        sunita.getProductDetails().clear(); // the order's form, as for a client with no standing products
        ActivityController<TransactionActivity> orders = Robolectric.buildActivity(TransactionActivity.class,
                new Intent(dashboard, TransactionActivity.class).putExtra("client", sunita)).setup();
        // The order list holds one row, for today's delivery to Sunita.
        View order = list(orders.get(), R.id.rv_list, 1).getChildAt(0);
        assertEquals("Sunita Sharma", text(order, R.id.client_name));
        assertEquals("Curd 400g 2; Toned Milk 500ml 2; ", products(order));

        // Tapping the order opens the packet form again, with both products.
        ClientPacketActivity history = open(order, ClientPacketActivity.class);
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // The first card is set to 1; since the reloaded order then shows the milk at 1, the first
        // card is the milk.
        quantity(history, 0, "1");
        submit(history, "Confirm packets order?");
        toast(history.getString(R.string.data_updated));
        assertTrue(history.isFinishing());
        // Pausing and resuming makes the orders screen reload after the edit.
        orders.pause().resume();
        waitUntil(() -> products(orders.get().<RecyclerView>findViewById(R.id.rv_list).getChildAt(0)).equals("Curd 400g 2; Toned Milk 500ml 1; "));
        // Sunita's 9 due grows by what she now has: 70 + 27.
        assertEquals("₹ 106", text(row(allClients(5), 0), R.id.tv_amount));
    }

    @Test
    public void aDeliveryEnteredInHindiReachesTheServerAsADelivery() throws Exception {
        pickToday();
        // Switches the app to Hindi before the form is built, so the form's text is in Hindi.
        LocaleHelper.setLocale(dashboard, "hi");
        ClientPacketActivity form = Robolectric.buildActivity(ClientPacketActivity.class,
                new Intent(dashboard, ClientPacketActivity.class).putExtra("client", pending("55"))).setup().get();
        submit(form, "पुष्टि करें पैकेट का ऑर्डर?");
        toast("success");
        // Read back from the server's delivered list: the form filled in Hindi still filed client
        // 55 as delivered, with milk 2 and curd 1.
        List<ProductDetail> sent = client(APIClient.getRetrofit().getDeliveryStatus("1", "7", key(), "driver", "", today)
                .execute().body().getDelivered(), "55").getProductDetails();
        assertEquals("Toned Milk 500ml 2, Curd 400g 1", sent.get(0).getName() + " " + sent.get(0).getQuantity() + ", "
                + sent.get(1).getName() + " " + sent.get(1).getQuantity());
    }

    @Test
    public void theFormRefusesWhatIsNotLeftAndSavesAFailedDelivery() throws Exception {
        // Moves the dashboard's working date to yesterday; the wait for 5 picked confirms that
        // day's products have reloaded.
        String yesterday = pickYesterday(dashboard.findViewById(R.id.ll_cal));
        waitUntil(() -> SharedPrefrence.getProductUnit("unit", "").contains("\"packets_picked\":\"5\""));
        // Neha, id 57, from yesterday's failed list; getFailedStatus takes its arguments in a
        // different order from getDeliveryStatus.
        Delivered neha = client(APIClient.getRetrofit().getFailedStatus("1", "7", key(), yesterday, "", "driver")
                .execute().body().getNotDelivered(), "57");
        ClientPacketActivity form = Robolectric.buildActivity(ClientPacketActivity.class,
                new Intent(dashboard, ClientPacketActivity.class).putExtra("client", neha)).setup().get();

        // Yesterday's 5 Full Cream: 2 sold, the screen counts 3 left; the server knows 3 came back.
        submit(form, "Confirm packets order?");
        toast(form.getString(R.string.sold_packets));
        // Setting the second card to 4 asks for more than the 3 the screen counts as left.
        quantity(form, 1, "4");
        click(form.findViewById(R.id.submitText));
        // The refusal names the product, and the form stays open.
        toast("Full Cream Milk 500ml ,\nProducts more then left items");
        assertFalse(form.isFinishing());

        // Back to what the screen allows, then the client was not there.
        quantity(form, 1, "2");
        ((Spinner) form.findViewById(R.id.deliveryStatus_spinner)).setSelection(2);
        // Choosing the third delivery status makes the confirmation ask whether the customer is
        // not at home.
        submit(form, "Are you sure Customer is not available at home.");
        toast("success");
        assertTrue(form.isFinishing());
        // The server has stored Door locked as the reason for Neha's failed delivery.
        assertEquals("Door locked", client(APIClient.getRetrofit().getFailedStatus("1", "7", key(), yesterday, "", "driver")
                .execute().body().getNotDelivered(), "57").getReason());
    }
}
