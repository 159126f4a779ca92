/*
 * Exercises walk-in sales: OrderActivity, opened from the dashboard's add-order button, records a
 * sale; GuestTranscationsActivity lists one day's guest sales; and GuestTransactionRecordActivity
 * lists one mobile number's history. Each test signs in, grants fine location, seeds picked stock
 * through updateProducts, and chains screens through the intent Robolectric captured from the
 * previous one. The dashboard controller is kept across openOrder calls, so later orders and the
 * pause-and-resume refresh use the same instance. Refusals are checked by the latest toast
 * together with the absence of a new dialog.
 */
package com.dortavo.dairysaathi;

import static com.dortavo.dairysaathi.StubServerRule.click;
import static com.dortavo.dairysaathi.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.actvities.DriverDashBoardActivity;
import com.dortavo.dairysaathi.actvities.GuestTransactionRecordActivity;
import com.dortavo.dairysaathi.actvities.GuestTranscationsActivity;
import com.dortavo.dairysaathi.actvities.OrderActivity;
import com.dortavo.dairysaathi.pojo.GuestTransactionPojo;
import com.dortavo.dairysaathi.retrofit.APIClient;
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
import java.util.HashMap;
import java.util.Map;

/** Walk-in customers: a sale to a guest, the day's guest sales and one guest's history. */
@RunWith(RobolectricTestRunner.class)
public class GuestSalesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Taken from signIn and passed by pick to the API.
     */
    private String key;
    private ActivityController<DriverDashBoardActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        key = stub.signIn().getAuthenticationKey();
        // Granted before any screen opens, so the screens start with fine location already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Sets today's picked packets (product id, packets, ...) as the add-products screen sends them. */
    private void pick(String... idAndPackets) throws IOException {
        // Keys are indexed by argument position because i steps by 2: pick("1", "5", "2", "4")
        // writes arr[0] and arr[2].
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < idAndPackets.length; i += 2) {
            rows.put("arr[" + i + "][product_id]", idAndPackets[i]);
            rows.put("arr[" + i + "][packets]", idAndPackets[i + 1]);
        }
        assertEquals("1", APIClient.getRetrofit().updateProducts(APIClient.ADD_PRODUCTS, "7", "driver", key, "1", "3",
                SharedPrefrence.getDate("date", ""), rows).execute().body().getStatus());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the class of the captured intent before building it, so a wrong navigation fails
        // here and not as a later missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dashboard (which stores the day's products as "unit"), then its add-order button. */
    private OrderActivity openOrder() {
        // The dashboard is built only once per test; waiting for its mobile number means its reply
        // has arrived and been stored.
        if (dashboard == null) {
            dashboard = Robolectric.buildActivity(DriverDashBoardActivity.class).setup();
            waitUntil(() -> text(dashboard.get().getWindow().getDecorView(), R.id.tv_mobile_no).length() > 0);
        }
        click(dashboard.get().findViewById(R.id.button_add_order));
        OrderActivity order = next(dashboard.get(), OrderActivity.class);
        // A set adapter on the sales spinner means the areas list has loaded.
        waitUntil(() -> ((Spinner) order.findViewById(R.id.sales_spinner)).getAdapter() != null);
        return order;
    }

    /** The list's item at the position, after a layout pass. */
    private static View item(RecyclerView list, int position) {
        // The height is capped at 1920, and findViewByPosition returns null for positions laid out
        // beyond it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void fill(OrderActivity order, String name, String mobile, String amount) {
        ((EditText) order.findViewById(R.id.edittext_name)).setText(name);
        ((EditText) order.findViewById(R.id.edittext_mobile)).setText(mobile);
        ((EditText) order.findViewById(R.id.ruppee_editText)).setText(amount);
    }

    /** Taps the product's quantity field and saves the quantity in the dialog it opens. */
    private static void quantity(OrderActivity order, int position, String quantity) {
        // The quantity field opens a dialog; the quantity is typed there, not into the row.
        click(item(order.findViewById(R.id.rv_list), position).findViewById(R.id.et_quantity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.product_quantity)).setText(quantity);
        click(dialog.findViewById(R.id.save));
    }

    private static void submitAndConfirm(OrderActivity order) {
        click(order.findViewById(R.id.submitText));
        // Submitting shows an AlertDialog; the positive button sends the sale.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
    }

    @Test
    public void aWalkInSaleShowsInTodaysGuestSalesAndOnTheDashboard() throws Exception {
        // 5 + 4 = 9 packets picked.
        pick("1", "5", "2", "4");
        OrderActivity order = openOrder();
        fill(order, "Meena", "9123456789", "87");
        quantity(order, 0, "2");
        // Tapping the second product adds it to the sale before its quantity is set.
        click(item(order.findViewById(R.id.rv_list), 1));
        quantity(order, 1, "1");
        // The total is checked before submitting.
        assertEquals("Total Price: 87.0", text(order.getWindow().getDecorView(), R.id.total_price));
        ((Spinner) order.findViewById(R.id.sales_spinner)).setSelection(1);
        submitAndConfirm(order);
        waitUntil(order::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());

        dashboard.pause().resume();
        View board = dashboard.get().getWindow().getDecorView();
        // Sold reads 3 (2 + 1 just sold); tv_packets reads 6, that is 9 picked minus 3 sold.
        waitUntil(() -> text(board, R.id.tvPacketSold).equals("3"));
        assertEquals("6", text(board, R.id.tv_packets));
        assertEquals("₹ 87", text(board, R.id.tv_cash_received));

        OrderActivity again = openOrder();
        click(again.findViewById(R.id.tv_order_transcation));
        GuestTranscationsActivity sales = next(again, GuestTranscationsActivity.class);
        waitUntil(() -> text(sales.getWindow().getDecorView(), R.id.tv_current_income).equals("₹ 87"));
        View row = item(sales.findViewById(R.id.rv_guest_list), 0);
        assertEquals("Meena", text(row, R.id.client_name));
        assertEquals("9123456789", text(row, R.id.tv_number));
        // The sale's second line is the second product, with quantity 1.
        View line = item(row.findViewById(R.id.rv_list), 1);
        assertEquals("Full Cream Milk 500ml", text(line, R.id.tv_product_name));
        assertEquals("1", text(line, R.id.tv_quantity));
    }

    /** Submits, expecting the toast and no confirmation. */
    private static void refused(OrderActivity order, String toast) {
        // The same latest dialog before and after the click means no confirmation was opened.
        Dialog before = ShadowDialog.getLatestDialog();
        click(order.findViewById(R.id.submitText));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSaleIsRefusedUntilComplete() throws Exception {
        pick("1", "2", "2", "1");
        OrderActivity order = openOrder();
        // A name of a single space is refused as if empty.
        fill(order, " ", "9123456789", "54");
        refused(order, order.getString(R.string.client_name_enter));
        fill(order, "Meena", "", "54");
        refused(order, order.getString(R.string.v_mobile));
        fill(order, "Meena", "9123456789", "");
        refused(order, order.getString(R.string.v_amount));
        // Nine digits pass the empty check but fail mobile_length_limit.
        fill(order, "Meena", "912345678", "54");
        refused(order, order.getString(R.string.mobile_length_limit));
        fill(order, "Meena", "9123456789", "54");
        refused(order, order.getString(R.string.enter_quantity));
        // A later product's quantity doesn't let the first, still empty, drop out of the sale.
        click(item(order.findViewById(R.id.rv_list), 1));
        quantity(order, 1, "1");
        // With the second product set, the first product's empty quantity still blocks the sale.
        refused(order, order.getString(R.string.enter_quantity));
        quantity(order, 0, "3");
        // 3 of the first product against 2 picked is refused with this literal text.
        refused(order, "Toned Milk 500ml ,\nProducts more then left items");

        // The screen counts what was left when it opened; the server counts what is left now.
        quantity(order, 0, "2");
        pick("1", "1");
        submitAndConfirm(order);
        // The screen allowed 2 because 2 were left when it opened; after pick lowers stock to 1,
        // the server refuses with sold_packets and the screen stays open.
        waitUntil(() -> order.getString(R.string.sold_packets).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
    }

    @Test
    public void aSaleIsRefusedWhileTheAreasAreMissing() throws Exception {
        pick("1", "2");
        openOrder();
        // The first openOrder ran against the stub, so the dashboard exists; this second order
        // screen can't load its areas.
        APIClient.BASE_URL = "http://localhost:1/";
        click(dashboard.get().findViewById(R.id.button_add_order));
        OrderActivity order = next(dashboard.get(), OrderActivity.class);
        waitUntil(() -> order.getString(R.string.poor_connection).equals(ShadowToast.getTextOfLatestToast()));
        fill(order, "Meena", "9123456789", "27");
        quantity(order, 0, "1");
        // Without areas the complete sale is refused with "Please select area".
        refused(order, "Please select area");
    }

    @Test
    public void guestSalesAreThoseOfTheWorkingDate() {
        OrderActivity order = openOrder();
        click(order.findViewById(R.id.tv_order_transcation));
        GuestTranscationsActivity today = next(order, GuestTranscationsActivity.class);
        // No guest sales for today shows tv_no_orders and hides the list.
        waitUntil(() -> today.findViewById(R.id.tv_no_orders).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, today.findViewById(R.id.rv_guest_list).getVisibility());

        // The date the dashboard stores when the driver picks yesterday.
        SharedPrefrence.setDate("date", LocalDate.now().minusDays(1).toString());
        click(order.findViewById(R.id.tv_order_transcation));
        GuestTranscationsActivity yesterday = next(order, GuestTranscationsActivity.class);
        // The stub's sales for the previous day total ₹ 33.
        waitUntil(() -> text(yesterday.getWindow().getDecorView(), R.id.tv_current_income).equals("₹ 33"));
        View row = item(yesterday.findViewById(R.id.rv_guest_list), 0);
        // Fields are joined with single spaces, so the three spaces after "1." mean the serial
        // text itself ends in two spaces.
        assertEquals("1.   Ravi 9000000001 08:30:00 ₹ 33", String.join(" ", text(row, R.id.tv_serial_order),
                text(row, R.id.client_name), text(row, R.id.tv_number), text(row, R.id.tv_transcation_time),
                text(row, R.id.tv_transcation_paid)));
        assertEquals("Full Cream Milk 500ml", text(item(row.findViewById(R.id.rv_list), 0), R.id.tv_product_name));
    }

    private static GuestTransactionRecordActivity history(String mobile) {
        // The history screen needs only a mobile number, so the DataPojo is built from JSON
        // holding just that field.
        GuestTransactionPojo.DataPojo guest = new Gson().fromJson("{mobile:'" + mobile + "'}", GuestTransactionPojo.DataPojo.class);
        return Robolectric.buildActivity(GuestTransactionRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GuestTransactionRecordActivity.class).putExtra("client", guest)).setup().get();
    }

    @Test
    public void aGuestsHistoryListsTheirSalesNewestFirst() throws Exception {
        pick("1", "5");
        OrderActivity order = openOrder();
        fill(order, "Ravi", "9000000001", "54");
        quantity(order, 0, "2");
        submitAndConfirm(order);
        waitUntil(order::isFinishing);

        GuestTransactionRecordActivity record = history("9000000001");
        assertEquals("9000000001", text(record.getWindow().getDecorView(), R.id.client_number));
        RecyclerView list = record.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter() != null);
        // The new sale (2 packets for 54) comes first, the stub's earlier one (1 for 33) second,
        // both paid in cash.
        String[] expected = {"2 54 Cash", "1 33 Cash"};
        for (int i = 0; i < 2; i++) {
            View row = item(list, i);
            assertEquals(expected[i], String.join(" ", text(row, R.id.tv_transcation_packets),
                    text(row, R.id.tv_transcation_paid), text(row, R.id.tv_via)));
        }
        // The older sale keeps its recorded time.
        assertEquals("08:30:00", text(item(list, 1), R.id.tv_transcation_time));

        GuestTransactionRecordActivity stranger = history("9000000009");
        waitUntil(() -> stranger.findViewById(R.id.tv_no_orders).getVisibility() == View.VISIBLE);
        // A number with no sales shows tv_no_orders and hides the list.
        assertEquals(View.GONE, stranger.findViewById(R.id.rv_list).getVisibility());
    }
}
