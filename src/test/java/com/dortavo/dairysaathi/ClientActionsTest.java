/*
 * Runs Robolectric tests of the deliveries screen against the stub back end from StubServerRule.
 * setUp signs in and opens the dashboard. Once its data is stored, setUp taps the clients button,
 * builds the deliveries screen from the recorded intent and waits for five pending rows. Tests
 * find rows by client name, tap views with click and poll with waitUntil until the asynchronous
 * replies land. Steps within a test depend on each other: later checks read what the stub stored
 * after an earlier tap, such as a pause, deactivation, saved location or payment.
 */
package com.dortavo.dairysaathi;

import static com.dortavo.dairysaathi.StubServerRule.click;
import static com.dortavo.dairysaathi.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.actvities.Deactivated;
import com.dortavo.dairysaathi.actvities.DriverDashBoardActivity;
import com.dortavo.dairysaathi.actvities.DriverHomeActivity;
import com.dortavo.dairysaathi.actvities.OrderMessagesActivity;
import com.dortavo.dairysaathi.actvities.Payment;
import com.dortavo.dairysaathi.fragments.FailedFragments;
import com.dortavo.dairysaathi.location.LocationUpdatesService;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.dortavo.dairysaathi.retrofit.ApiRequest;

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

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.IntStream;

/** What a client row of the deliveries screen offers: its info dialog, messages and payments. */
@RunWith(RobolectricTestRunner.class)
public class ClientActionsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private DriverDashBoardActivity dashboard;
    /**
     * The controller is kept, not just the activity, so tests can drive lifecycle steps such as
     * pause, resume and destroy.
     */
    private ActivityController<DriverHomeActivity> screen;
    private DriverHomeActivity home;

    @Before
    public void setUp() throws Exception {
        stub.signIn();
        // Granted before any screen is built, so screens that check fine location see it as
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        dashboard = Robolectric.buildActivity(DriverDashBoardActivity.class).setup().get();
        // The dashboard loads asynchronously. The stored unit turning non-empty marks that its
        // reply was handled, and only then is the clients button tapped.
        waitUntil(() -> !SharedPrefrence.getProductUnit("unit", "").isEmpty());
        click(dashboard.findViewById(R.id.rl_client_btn));
        // Robolectric records started activities without launching them, so the deliveries screen
        // is built from the dashboard's intent to keep its extras.
        screen = Robolectric.buildActivity(DriverHomeActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        home = screen.get();
        waitUntil(() -> pending().size() == 5);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the
     * parent lacks the id.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The rows a list shows, laid out as on a tall screen. */
    private static List<View> items(RecyclerView list) {
        // Robolectric never lays out on its own. Measuring at a fixed width with unbounded height,
        // then laying out at the full measured height, makes every row a child, not just a
        // screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt).toList();
    }

    /**
     * Re-read on each call, so every lookup sees the list after the latest reply.
     */
    private List<View> pending() {
        return items(home.findViewById(R.id.recycler_view_undelivered));
    }

    private View client(String name) {
        // orElseThrow fails the test with NoSuchElementException when no row has exactly that
        // name.
        return pending().stream().filter(r -> text(r, R.id.client_name).equals(name)).findFirst().orElseThrow();
    }

    private boolean listed(String name) {
        return pending().stream().anyMatch(r -> text(r, R.id.client_name).equals(name));
    }

    /** Taps a client's name, which opens the client info dialog. */
    private Dialog info(String name) {
        // getLatestDialog returns the most recently created dialog, so it must be read right after
        // the tap, before anything else opens one.
        click(client(name).findViewById(R.id.ll_profile));
        return ShadowDialog.getLatestDialog();
    }

    private static void awaitToast(String text) {
        // Matches only the newest toast. An earlier toast with the same text would satisfy it at
        // once, so repeated messages need a different toast in between.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Intent started() {
        // Each call removes the intent from Robolectric's queue, so successive calls return
        // successive started activities.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void navigateOpensMapsAtTheClientsCoordinates() {
        // A client without saved coordinates has its navigate button hidden, as the location test
        // shows by saving one.
        assertEquals(View.GONE, client("Sunita Sharma").findViewById(R.id.ll_track).getVisibility());
        click(client("Neha Gupta").findViewById(R.id.ll_track));
        Intent maps = started();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // Coordinates are formatted with six decimals: 28.6139 becomes 28.613900.
        assertEquals("google.navigation:q=28.613900,77.209000", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void callDialsTheClientOnceTheUserAllowsCalls() {
        Dialog dialog = info("Sunita Sharma");
        assertEquals("9810000055", text(dialog.getWindow().getDecorView(), R.id.tv_phone));
        String[] asked = {Manifest.permission.CALL_PHONE};
        click(dialog.findViewById(R.id.iv_call));
        // With the call permission not yet granted, tapping call asks for CALL_PHONE instead of
        // dialing.
        assertEquals(asked[0], shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the test delivers the result itself,
        // using request code 100 as the screen does.
        home.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());

        click(info("Sunita Sharma").findViewById(R.id.iv_call));
        // The permission is also granted in the application, so later checks by the screen find it
        // allowed, as the third tap shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        home.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // The call goes out from the permission result itself, using the number from the dialog
        // tapped just before.
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810000055", call.getDataString());

        // Once allowed, a tap dials straight away.
        click(info("Neha Gupta").findViewById(R.id.iv_call));
        assertEquals("tel:9810000057", started().getDataString());
    }

    private int dot(String name) {
        // Compares the resource id the status icon was created from, since Robolectric drawables
        // cannot be compared by pixels.
        return shadowOf(((ImageView) client(name).findViewById(R.id.iv_required)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pausingAndResumingTogglesTheDailyDelivery() {
        // Delivery starts on: the row shows ic_dot and the dialog offers to pause.
        assertEquals(R.drawable.ic_dot, dot("Sunita Sharma"));
        Dialog dialog = info("Sunita Sharma");
        assertEquals(string(R.string.pause_delivery), text(dialog.getWindow().getDecorView(), R.id.tv_pause));
        ((SwitchCompat) dialog.findViewById(R.id.sw_pause)).toggle();
        // The toast marks the server reply, but the row's icon refreshes afterwards, so the icon
        // is polled separately.
        awaitToast(string(R.string.data_updated));
        waitUntil(() -> dot("Sunita Sharma") == R.drawable.ic_red_dot);
        // A successful change closes the dialog.
        assertFalse(dialog.isShowing());

        dialog = info("Sunita Sharma");
        SwitchCompat pause = dialog.findViewById(R.id.sw_pause);
        // A reopened dialog shows the paused state: the switch is unchecked and the label offers
        // to start.
        assertFalse(pause.isChecked());
        assertEquals(string(R.string.start_delivery), text(dialog.getWindow().getDecorView(), R.id.tv_pause));
        pause.toggle();
        waitUntil(() -> dot("Sunita Sharma") == R.drawable.ic_dot);

        // A pause that fails to reach the server, then a toggle back: delivery stays on.
        dialog = info("Sunita Sharma");
        pause = dialog.findViewById(R.id.sw_pause);
        // getRetrofit rebuilds its Retrofit whenever BASE_URL differs from the built one's base
        // URL, so this request goes to an address where it fails.
        APIClient.BASE_URL = "http://127.0.0.1:1/";
        pause.toggle();
        awaitToast(string(R.string.check_internet));
        // Restores the stub address; the next getRetrofit call notices the change and rebuilds
        // again.
        APIClient.BASE_URL = stub.server.baseUrl();
        pause.toggle();
        // Toggling back returns the label to offering a pause.
        assertEquals(string(R.string.pause_delivery), text(dialog.getWindow().getDecorView(), R.id.tv_pause));
        // This data_updated toast is a new one: check_internet came in between, so the earlier
        // data_updated cannot match.
        awaitToast(string(R.string.data_updated));
        // ApiRequest.dialog is a shared static progress dialog; its closing means the request
        // finished before the icon is read.
        waitUntil(() -> !ApiRequest.dialog.isShowing());
        assertEquals(R.drawable.ic_dot, dot("Sunita Sharma"));
    }

    @Test
    public void deactivatingRemovesTheClientAndTheDeactivatedListReactivates() {
        // Deactivating from the info dialog removes the row once the list reloads.
        click(info("Sunita Sharma").findViewById(R.id.tv_deactivate_user));
        awaitToast(string(R.string.data_updated));
        waitUntil(() -> !listed("Sunita Sharma"));

        // The dashboard is still alive beneath the deliveries screen, so its deactivated-list
        // button can still be tapped.
        click(dashboard.findViewById(R.id.ll_deactivated));
        Activity deactivated = Robolectric.buildActivity(Deactivated.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView list = deactivated.findViewById(R.id.recycler_list);
        // The list holds two now and one after reactivation, so one other client was already
        // deactivated.
        waitUntil(() -> items(list).size() == 2);
        // Matched with contains rather than equals, since this list's name text may hold more than
        // the name.
        View sunita = items(list).stream().filter(r -> text(r, R.id.client_name).contains("Sunita Sharma")).findFirst().orElseThrow();
        click(sunita.findViewById(R.id.client_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.re_active_customer), text(dialog.getWindow().getDecorView(), R.id.tv_deactive));
        ((SwitchCompat) dialog.findViewById(R.id.sw_deactive)).toggle();
        // The toast text is the stub's own message, not a string resource.
        awaitToast("Client active successfully.");
        waitUntil(() -> items(list).size() == 1);

        // Pausing and resuming makes the deliveries screen reload its list, which brings the
        // reactivated client back.
        screen.pause().resume();
        waitUntil(() -> listed("Sunita Sharma"));
    }

    @Test
    public void savingTheLocationSendsTheLastFix() {
        // Robolectric records the location service the screens started without running it, so the
        // test builds and starts it here with no flags and start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(LocationUpdatesService.class, service).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.62);
        fix.setLongitude(77.21);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Delivers the fix through the shadow LocationManager as if GPS had reported it.
        shadowOf(manager).simulateLocation(fix);

        Dialog dialog = info("Sunita Sharma");
        // The prompt is the set_location text, a space, the client's name, a space, then the
        // address text.
        assertEquals(string(R.string.set_location) + " Sunita Sharma " + string(R.string.address),
                text(dialog.getWindow().getDecorView(), R.id.tv_message));
        click(dialog.findViewById(R.id.rl_update_location));
        awaitToast(string(R.string.location_update));
        // Once a location is saved, the row shows its navigate button.
        waitUntil(() -> client("Sunita Sharma").findViewById(R.id.ll_track).getVisibility() == View.VISIBLE);
        click(client("Sunita Sharma").findViewById(R.id.ll_track));
        // The fix 28.62, 77.21 comes back as 28.620000,77.210000, showing that this fix was the
        // one sent.
        assertEquals("google.navigation:q=28.620000,77.210000", started().getDataString());

        // The same fix again changes nothing.
        click(info("Sunita Sharma").findViewById(R.id.rl_update_location));
        // A different toast from the first save, so awaitToast cannot match the earlier one.
        awaitToast(string(R.string.location_already_updated));
    }

    /** How many receivers take location fixes (earlier tests leave their screens open). */
    @SuppressWarnings("unchecked")
    private static int fixReceivers() throws ReflectiveOperationException {
        // mActions is LocalBroadcastManager's private map from each action to its registrations;
        // it is read by reflection because the class exposes no count.
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        Map<String, List<?>> byAction = (Map<String, List<?>>) actions.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()));
        // The action constant lives in a Kotlin companion object. A missing entry counts as zero
        // receivers.
        return byAction.getOrDefault(LocationUpdatesService.Companion.getACTION_BROADCAST(), List.of()).size();
    }

    @Test
    public void closedScreensTakeNoMoreFixes() throws ReflectiveOperationException {
        int open = fixReceivers();
        // The deactivated screen is built and destroyed at once, so any receiver it registers must
        // be gone again before the count is taken.
        Robolectric.buildActivity(Deactivated.class).setup().destroy();
        screen.destroy();
        // open - 1: the deliveries screen held exactly one receiver, and the deactivated screen
        // left none behind.
        assertEquals(open - 1, fixReceivers());
    }

    @Test
    public void theFailedTabsDialogOnlyCallsAndSavesTheLocation() {
        // Marks a client as failed with the not-home reason; the literal toast is the stub's
        // reply.
        click(client("Amit Verma").findViewById(R.id.tv_failed));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_home));
        awaitToast("success");
        click(home.findViewById(R.id.tv_failed));
        // The failed tab's fragment is found among the attached fragments by its type.
        Fragment failed = home.getSupportFragmentManager().getFragments().stream()
                .filter(FailedFragments.class::isInstance).findFirst().orElseThrow();
        waitUntil(() -> items(failed.getView().findViewById(R.id.recycler_view_undelivered)).size() == 1);
        click(items(failed.getView().findViewById(R.id.recycler_view_undelivered)).get(0).findViewById(R.id.ll_profile));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("9810000056", text(dialog, R.id.tv_phone));
        assertEquals("B-20,Sector 4", text(dialog, R.id.tv_address));
        // The failed tab's dialog hides the service and deactivation sections but keeps the
        // location section, so calling and saving the location are what remain.
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_service).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_deactivare).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_update_location).getVisibility());
    }

    @Test
    public void theMessagesScreenListsTheClientsMessagesAndOpensOne() {
        assertEquals(View.GONE, client("Neha Gupta").findViewById(R.id.cl_msg).getVisibility());
        View badge = client("Sunita Sharma").findViewById(R.id.cl_msg);
        // The badge shows the client's message count.
        assertEquals("1", text(badge, R.id.tv_msg));
        click(badge);
        // The tap starts the messages screen, which is built from that intent so the client's
        // extras reach it.
        Activity messages = Robolectric.buildActivity(OrderMessagesActivity.class, started()).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv_list);
        // The adapter is set only once the reply arrives, so a non-null adapter means the list is
        // loaded.
        waitUntil(() -> list.getAdapter() != null);
        View message = items(list).get(0);
        assertEquals(1, items(list).size());
        assertEquals("No milk on Sunday", text(message, R.id.message_sub));
        click(message.findViewById(R.id.btn_view));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No milk on Sunday", shadowOf(dialog).getTitle().toString());
        // AlertDG builds the message as the time, a blank line, then the text.
        assertEquals("06:10:00\n\nWe are away this Sunday.", shadowOf(dialog).getMessage().toString());
    }

    private Payment openPayment() {
        click(client("Sunita Sharma").findViewById(R.id.tv_payment));
        Payment payment = Robolectric.buildActivity(Payment.class, started()).setup().get();
        // Waiting for the balance text ensures the reply has filled the screen before the test
        // reads it.
        waitUntil(() -> text(payment.getWindow().getDecorView(), R.id.tv_new_amount).length() > 0);
        return payment;
    }

    @Test
    public void aPaymentIsRecordedAndLowersTheBalance() {
        Payment payment = openPayment();
        TextView balance = payment.findViewById(R.id.tv_new_amount);
        // Shown in red with no advance label, the 9 is an amount due.
        assertEquals("₹ 9", balance.getText().toString());
        assertEquals(payment.getColor(R.color.red_color), balance.getCurrentTextColor());
        View month = items(payment.findViewById(R.id.rv_list)).get(0);
        // Yesterday's order: 2 x 27 + 35.
        assertEquals(LocalDate.now().minusDays(1).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH), text(month, R.id.tv_month));
        // 2 x 27 = 54, plus 35 gives 89.
        assertEquals("₹89", text(month, R.id.tv_amount));
        click(payment.findViewById(R.id.tv_save));
        // An empty amount is refused on the spot with a toast; the assertion does not wait for any
        // reply.
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());

        // The server refuses a zero amount and the screen stays open.
        ((TextView) payment.findViewById(R.id.et_packets)).setText("0");
        click(payment.findViewById(R.id.tv_save));
        // The test waits for the progress dialog rather than a toast, since a refused amount shows
        // no success message.
        waitUntil(() -> !ApiRequest.dialog.isShowing());
        assertFalse(payment.isFinishing());

        ((TextView) payment.findViewById(R.id.et_packets)).setText("100");
        ((Spinner) payment.findViewById(R.id.sales_spinner)).setSelection(1);
        ((TextView) payment.findViewById(R.id.enter_reason)).setText("Cheque 1234");
        // Spinner position 1 and the reason go with the amount; the dashboard later counts the
        // payment as a cheque.
        click(payment.findViewById(R.id.tv_save));
        awaitToast("Amount Paid success");
        // A successful save finishes the screen.
        assertTrue(payment.isFinishing());

        balance = openPayment().findViewById(R.id.tv_new_amount);
        // 9 due minus 100 paid leaves 91 in advance, so the text gains the advance label and the
        // colour changes.
        assertEquals("₹ 91 " + string(R.string.advance), balance.getText().toString());
        assertEquals(payment.getColor(R.color.login_btn_color), balance.getCurrentTextColor());
        // The dashboard's totals count it as a cheque in hand.
        Activity totals = Robolectric.buildActivity(DriverDashBoardActivity.class).setup().get();
        // A fresh dashboard fetches its totals after the payment, so the cheque total shows the
        // 100 just paid.
        waitUntil(() -> text(totals.getWindow().getDecorView(), R.id.tv_cheque_received).equals("₹ 100"));
    }
}
