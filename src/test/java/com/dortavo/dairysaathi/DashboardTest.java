/*
 * Tests the driver dashboard in Robolectric against StubServerRule's server, signed in and with
 * location permission granted before each test builds the screen. The date picked in the calendar
 * dialog is stored in SharedPrefrence and decides the packet figures, the route still allowed and
 * the date sent to the server. Other tests cover logout and a fresh login, switching between Hindi
 * and English, and a location fix that LocationUpdatesService carries over the socket to the
 * server and that the dashboard then uploads on request.
 */
package com.dortavo.dairysaathi;

import static com.dortavo.dairysaathi.StubServerRule.click;
import static com.dortavo.dairysaathi.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.actvities.DriverDashBoardActivity;
import com.dortavo.dairysaathi.actvities.LoginActivity;
import com.dortavo.dairysaathi.location.LocationUpdatesService;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.dortavo.dairysaathi.util.LocaleHelper;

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

import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;

/** The dashboard: the day's figures, route and date, drawer, and the driver's location. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private ActivityController<DriverDashBoardActivity> screen;
    private DriverDashBoardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        stub.signIn();
        // Granted before the dashboard is built, so the location service the dashboard starts can
        // be picked up by the location test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen = Robolectric.buildActivity(DriverDashBoardActivity.class).setup();
        dashboard = screen.get();
        // Each test begins only once the dashboard has filled in the mobile number.
        waitUntil(() -> text(R.id.tv_mobile_no).length() > 0);
    }

    private String text(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    @Test
    public void theWorkingDateDecidesTheFigures() {
        // Today has nothing picked yet.
        assertEquals("0", text(R.id.tvPacketPicked));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDate(yesterday);
        // The picked date is stored as yyyy-MM-dd and shown in GlobalFunction's format.
        assertEquals(yesterday.toString(), SharedPrefrence.getDate("date", ""));
        assertEquals(GlobalFunction.formattedDate(yesterday.toString()), text(R.id.tv_change_status));
        // Yesterday's seeded stock: 19 picked, 9 returned, 1 damaged, 9 sold, nothing left.
        waitUntil(() -> text(R.id.tvPacketPicked).equals("19"));
        assertEquals("9", text(R.id.tvPacketReturn));
        assertEquals("0", text(R.id.tv_packets));

        // The today button goes back to the current date and its empty figures.
        click(dashboard.findViewById(R.id.btn_today));
        waitUntil(() -> text(R.id.tvPacketPicked).equals("0"));
        assertEquals(LocalDate.now().toString(), SharedPrefrence.getDate("date", ""));
    }

    @Test
    public void choosingARouteStoresItForTheOtherScreens() {
        click(dashboard.findViewById(R.id.rl_route));
        RecyclerView routes = findRecycler(ShadowDialog.getLatestDialog());
        // The dialog's list is measured and laid out by hand, so its rows exist as children to
        // tap.
        routes.measure(0, 0);
        routes.layout(0, 0, 1000, 1000);
        // The second route stores id 4 at position 1 and keeps the whole route list as JSON.
        click(routes.getChildAt(1));
        assertEquals("4", SharedPrefrence.getAuthenticate("route_id", ""));
        assertEquals("1", SharedPrefrence.getAuthenticate("route_position", ""));
        assertTrue(SharedPrefrence.getAuthenticate("route_list", "").contains("\"route_no\":\"15\""));
        assertEquals("Route No. -  15", text(R.id.tv_number));
        assertEquals(dashboard.getColor(R.color.lightOrangeColor),
                ((ColorDrawable) dashboard.findViewById(R.id.cl).getBackground()).getColor());

        // Route 15 is a temporary one that starts a week ago: a date before it has no route chosen.
        pickDate(LocalDate.now().minusDays(8));
        // A date eight days back lies before the route's start, so the dashboard clears the stored
        // route and asks for one again.
        waitUntil(() -> text(R.id.tv_number).equals(dashboard.getString(R.string.select_route)));
        assertEquals("", SharedPrefrence.getAuthenticate("route_id", ""));
    }

    @Test
    public void aDatePickedInMarathiReachesTheServerInLatinDigits() {
        Locale device = Locale.getDefault();
        // The default locale is Marathi only while the date is picked; the finally block restores
        // it for the rest of the run.
        Locale.setDefault(new Locale("mr"));
        try {
            pickDate(LocalDate.now().minusDays(1));
        } finally {
            Locale.setDefault(device);
        }
        // The stored date matches LocalDate's ASCII digits, not Marathi numerals.
        assertEquals(LocalDate.now().minusDays(1).toString(), SharedPrefrence.getDate("date", ""));
    }

    private void pickDate(LocalDate date) {
        click(dashboard.findViewById(R.id.ll_cal));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so the month value is lowered by one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker.getButton(Dialog.BUTTON_POSITIVE));
    }

    private static RecyclerView findRecycler(Dialog dialog) {
        // Finds the list by its type, since the test refers to no id for it.
        return (RecyclerView) findByClass(dialog.getWindow().getDecorView(), RecyclerView.class);
    }

    private static android.view.View findByClass(android.view.View view, Class<?> type) {
        // Depth-first search: returns the first matching view in preorder, or null when the tree
        // has none.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findByClass(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logoutClearsTheSessionAndTheNextLoginSeesToday() throws Exception {
        pickDate(LocalDate.now().minusDays(1));
        click(dashboard.findViewById(R.id.ll_logout));
        // Logout clears the login user id, starts the login screen and finishes the dashboard.
        assertEquals("", SharedPrefrence.getLoginUserId("login_user_id", ""));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // Skips intents without a component, to reach the screen that was started.
        while (next.getComponent() == null) {
            next = shadowOf(dashboard).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());

        stub.signIn();
        // Signs in again and loads 10 packets for today, so the new dashboard showing 10 proves it
        // read today and not the yesterday picked before logout.
        APIClient.getRetrofit().updateProducts(APIClient.ADD_PRODUCTS, "7", "driver", SharedPrefrence.getAuthenticate(SharedPrefrence.AUTHENTICATE, ""),
                "1", "", LocalDate.now().toString(), Map.of("arr[0][packets]", "10", "arr[0][product_id]", "1")).execute();
        dashboard = Robolectric.buildActivity(DriverDashBoardActivity.class).setup().get();
        waitUntil(() -> text(R.id.tvPacketPicked).equals("10"));
        assertEquals(GlobalFunction.formattedDate(LocalDate.now().toString()), text(R.id.tv_change_status));
    }

    @Test
    public void theLanguageItemShowsTheScreensInHindiAndBackInEnglish() {
        click(dashboard.findViewById(R.id.ll_language));
        // The dashboard is read again from the controller after each tap, before its text is
        // checked.
        dashboard = screen.get();
        assertEquals("hi", LocaleHelper.getLanguage(dashboard));
        // The route label appears in Hindi, and a second tap brings back English.
        assertEquals("रूट चुनें", text(R.id.tv_number));
        click(dashboard.findViewById(R.id.ll_language));
        dashboard = screen.get();
        assertEquals("Select Route", text(R.id.tv_number));
    }

    @Test
    public void locationFixesReachTheScreensAndTheServer() {
        // The dashboard started the location service when it was created; the test builds that
        // service from the same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationUpdatesService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LocationUpdatesService.class, started).create().startCommand(0, 1);
        // Fixes are sent only once the socket reports connected.
        waitUntil(() -> com.dortavo.dairysaathi.location.AppSocket.get().isConnected());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.613912);
        fix.setLongitude(77.209021);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The socket carries the fix to the server... A fix emitted while the socket is still
        // switching transports can be lost, so the device sends it again each second until it lands.
        long[] sent = {0};
        // sent keeps the last send time in an array so the lambda can change it; starting at 0
        // sends a fix on the first poll.
        waitUntil(() -> {
            if (stub.server.driverLocation("7").equals("28.613912,77.209021")) {
                return true;
            }
            if (System.currentTimeMillis() - sent[0] > 1000) {
                shadowOf(manager).simulateLocation(fix);
                sent[0] = System.currentTimeMillis();
            }
            return false;
        });
        // The fix is also stored as latitude,longitude under ADDRESS.
        assertEquals("28.613912,77.209021", SharedPrefrence.getAuthenticate("ADDRESS", ""));

        // ...and the dashboard, which got it as a local broadcast, uploads it on request.
        click(dashboard.findViewById(R.id.ll_update_location));
        // The first request uploads the fix and toasts location_update; a second request with the
        // same fix toasts location_already_updated.
        waitUntil(() -> dashboard.getString(R.string.location_update).equals(ShadowToast.getTextOfLatestToast()));
        click(dashboard.findViewById(R.id.ll_update_location));
        waitUntil(() -> dashboard.getString(R.string.location_already_updated).equals(ShadowToast.getTextOfLatestToast()));
    }
}
