/*
 * Drives the trial-pack screens under Robolectric against the stub back end that the rule starts
 * for each test. setUp signs in as the seeded driver, opens the dashboard, taps its trials entry
 * and builds ActiveTrialsActivity from the intent that tap started, then waits for the client
 * list. Deeper tests tap the first pack row to build TrialsPackDetailsActivity and wait for its
 * seven day rows. After each tap the test runs the main looper until the reloaded screen shows the
 * expected state, since replies are delivered there. The tall screen set on the class lets all
 * seven day rows be laid out at once.
 */
package com.dortavo.dairysaathi;

import static com.dortavo.dairysaathi.StubServerRule.click;
import static com.dortavo.dairysaathi.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.actvities.ActiveTrialsActivity;
import com.dortavo.dairysaathi.actvities.DriverDashBoardActivity;
import com.dortavo.dairysaathi.actvities.TrialsPackDetailsActivity;
import com.dortavo.dairysaathi.retrofit.APIClient;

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

/** Trial packs: the assigned packs, a pack day by day, its deliveries, payments and free product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TrialPacksTest {

    /**
     * A fresh stub per test means deliveries and payments made in one test start from seed data
     * again in the next.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Kept as a controller rather than the activity so tests can pause and resume the list screen,
     * which makes it fetch the packs again.
     */
    private ActivityController<ActiveTrialsActivity> trials;
    private TrialsPackDetailsActivity pack;

    @Before
    public void setUp() throws Exception {
        // The session must be in the preferences before the dashboard is built, since the screens
        // send the stored key with their requests.
        stub.signIn();
        DriverDashBoardActivity dashboard = Robolectric.buildActivity(DriverDashBoardActivity.class).setup().get();
        click(dashboard.findViewById(R.id.ll_trials));
        // The list screen is built from the intent the dashboard's tap queued, so it gets whatever
        // extras the dashboard put on it.
        trials = Robolectric.buildActivity(ActiveTrialsActivity.class, started(dashboard)).setup();
        // A non-null adapter marks that the packs reply has been handled; tests read rows straight
        // after setUp.
        waitUntil(() -> clients().getAdapter() != null);
    }

    /**
     * Skips queued intents that name no component and returns the first that names an activity. If
     * the queue empties first, getNextStartedActivity returns null and the loop throws, failing
     * the test.
     */
    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    private RecyclerView clients() {
        return trials.get().findViewById(R.id.recycler_list);
    }

    /** The first client's first pack, as the list shows it. */
    private View packRow() {
        // Needs at least one laid-out client row holding at least one pack row; otherwise
        // getChildAt returns null and the lookup throws.
        return ((RecyclerView) clients().getChildAt(0).findViewById(R.id.rv_list)).getChildAt(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void openPack() {
        click(packRow());
        Intent intent = started(trials.get());
        // Client 57 is the seeded client who owns the first pack, so a wrong id here means the row
        // passed the wrong client.
        assertEquals("57", intent.getStringExtra("client_id"));
        pack = Robolectric.buildActivity(TrialsPackDetailsActivity.class, intent).setup().get();
        // Seven rows is the 7-day pack fully laid out; the day tests read rows by index and rely
        // on all seven being present.
        waitUntil(() -> days() != null && days().getChildCount() == 7);
    }

    private RecyclerView days() {
        RecyclerView list = pack.findViewById(R.id.recycler_list);
        // Returns null until the adapter is set, so wait conditions test days() != null before
        // counting rows.
        return list.getAdapter() == null ? null : list;
    }

    /** Day n's row (1-based), after the screen's reloads have settled. */
    private View day(int n) {
        // Runs work the screen posted, such as a reload, before reading; rows come from laid-out
        // children, so n must be on screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return days().getChildAt(n - 1);
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a button of day n's row and waits until the reloaded row shows the view given. */
    private void tapAndAwait(int n, int button, int shows) {
        click(day(n).findViewById(button));
        // The row count is rechecked before day(n) so the condition does not read a row while the
        // list is still being refilled.
        waitUntil(() -> days() != null && days().getChildCount() == 7 && shown(day(n), shows));
    }

    @Test
    public void assignedPacksAreListedAndSearchable() {
        View client = clients().getChildAt(0);
        assertEquals(1, clients().getAdapter().getItemCount());
        assertEquals("Neha Gupta", text(client, R.id.client_id));
        assertEquals(View.VISIBLE, client.findViewById(R.id.ll_track).getVisibility());
        assertEquals("A2 Milk 7-day", text(packRow(), R.id.names));
        assertEquals("Day 2 Delivered", text(packRow(), R.id.tvStatus));
        // The seeded trial started two days ago and its day 2 was delivered, so the status reads
        // Day 2 and the start line shows today minus two days.
        assertEquals("Trial started on " + GlobalFunction.formattedDate(LocalDate.now().minusDays(2).toString()),
                text(packRow(), R.id.tvDayStatus));

        SearchView search = trials.get().findViewById(R.id.searchView);
        // Filtering runs on the query text without submitting: the phone number and "GUPTA" match
        // Neha Gupta, showing matching ignores case, and "sharma" matches no client.
        search.setQuery("9810000057", false);
        waitUntil(() -> clients().getAdapter().getItemCount() == 1);
        search.setQuery("sharma", false);
        waitUntil(() -> clients().getAdapter().getItemCount() == 0);
        search.setQuery("GUPTA", false);
        waitUntil(() -> clients().getAdapter().getItemCount() == 1);

        // A refused session gives no list but the error line.
        SharedPrefrence.setAuthenticate(SharedPrefrence.AUTHENTICATE, "expired");
        // Pausing and resuming makes the screen fetch again with the replaced key, which the stub
        // refuses, so the error line replaces the list.
        trials.pause().resume();
        waitUntil(() -> trials.get().findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, clients().getVisibility());
    }

    @Test
    public void aPackShowsEachDay() {
        openPack();
        assertEquals("A2 Milk 7-day", text(pack.getWindow().getDecorView(), R.id.accounting_title_textView));
        assertEquals("A2 Milk 500ml Trial pack for 7 Days.", text(pack.getWindow().getDecorView(), R.id.tvpack));
        // The amount is seven days at 40 each: 7 × 40 = 280.
        assertEquals("Trial Pack Amount ₹ 280", text(pack.getWindow().getDecorView(), R.id.tvAmount));
        assertEquals("Pending", text(pack.getWindow().getDecorView(), R.id.tvPayment));
        assertEquals(View.VISIBLE, pack.findViewById(R.id.btn_payment).getVisibility());
        for (int n = 1; n <= 7; n++) {
            assertEquals("Day " + n, text(day(n), R.id.tv_day));
            assertEquals("Rs. 40/L", text(day(n), R.id.tv_date_time));
            // Only day 7 carries the free product, so its view is shown on that row alone.
            assertEquals(n == 7, shown(day(n), R.id.llFreeView));
        }
        // Day 1 delivered and paid, day 2 delivered and unpaid, day 3 neither.
        assertEquals(View.GONE, day(1).findViewById(R.id.rl_status).getVisibility());
        // Day 1 was paid two days ago at 07:01, so its status block is hidden and the collection
        // time is shown instead.
        assertEquals("Cash Collected", text(day(1), R.id.tvPaymentType));
        assertEquals(GlobalFunction.formattedDate(LocalDate.now().minusDays(2).toString()) + ", 07:01 AM",
                text(day(1), R.id.tv_payment_time));
        assertEquals(GlobalFunction.formattedDate(LocalDate.now().minusDays(1).toString()) + ", 07:05 AM",
                text(day(2), R.id.tv_delivered_time));
        assertEquals(false, shown(day(2), R.id.tv_delivered));
        assertEquals(true, shown(day(2), R.id.tv_payment));
        assertEquals(true, shown(day(3), R.id.tv_delivered));
        assertEquals("Free Product : Curd 400g", text(day(7), R.id.tv_free_product_name));
        assertEquals("Delivered 1", text(day(7), R.id.tv_free_delivered));
    }

    @Test
    public void deliveringADayMarksItAndReadsBack() {
        openPack();
        tapAndAwait(3, R.id.tv_delivered, R.id.llOrderDelivered);
        assertEquals(false, shown(day(3), R.id.tv_delivered));
        // Only the date part is compared, because the delivery time is the moment the test ran.
        assertEquals(GlobalFunction.formattedDate(LocalDate.now().toString()), text(day(3), R.id.tv_delivered_time).split(",")[0]);
        trials.pause().resume();
        // The list screen is reloaded to check that the delivery reached the server, not just the
        // detail row.
        waitUntil(() -> "Day 3 Delivered".equals(text(packRow(), R.id.tvStatus)));

        // Once every day is delivered the pack is completed.
        for (int n = 4; n <= 7; n++) {
            // Delivering days 4 to 7 leaves no day undelivered, which turns the pack's status on
            // the list to Completed.
            tapAndAwait(n, R.id.tv_delivered, R.id.llOrderDelivered);
        }
        trials.pause().resume();
        waitUntil(() -> "Completed".equals(text(packRow(), R.id.tvStatus)));
    }

    @Test
    public void paymentWaitsForTheDelivery() throws Exception {
        openPack();
        click(day(3).findViewById(R.id.tv_payment));
        // A day not yet delivered cannot be paid: the tap only shows a toast and the payment
        // button stays.
        assertEquals("Please deliver Order.", ShadowToast.getTextOfLatestToast());
        assertEquals(true, shown(day(3), R.id.tv_payment));

        tapAndAwait(2, R.id.tv_payment, R.id.llPaymentCollected);
        // Paying day 2, already delivered, hides its status block as day 1's is.
        assertEquals(View.GONE, day(2).findViewById(R.id.rl_status).getVisibility());
        assertEquals(GlobalFunction.formattedDate(LocalDate.now().toString()), text(day(2), R.id.tv_payment_time).split(",")[0]);

        // The whole pack at once: every day is paid, and the button goes.
        click(pack.findViewById(R.id.btn_payment));
        // Paying the whole pack hides the pack button and marks every day paid, day 5 included.
        waitUntil(() -> pack.findViewById(R.id.btn_payment).getVisibility() == View.GONE);
        assertEquals("Complete", text(pack.getWindow().getDecorView(), R.id.tvPayment));
        assertEquals(true, shown(day(5), R.id.llPaymentCollected));
        // Today's cash: day 2's 40, then the 280 pack less the 80 paid for days 1 and 2.
        assertEquals(240, APIClient.getRetrofit().getClientsIncome("1", "7", SharedPrefrence.getAuthenticate(SharedPrefrence.AUTHENTICATE, ""),
                LocalDate.now().toString(), "driver").execute().body().getTotalCollection(), 0);
    }

    @Test
    public void theFreeProductWaitsForPaymentAndDelivery() {
        openPack();
        click(day(7).findViewById(R.id.tv_free_delivered));
        // The free product is refused first while the pack is unpaid, then, after payment, while
        // day 7 is undelivered; each refusal is a toast only.
        assertEquals("Can't delivered. trial payment pending", ShadowToast.getTextOfLatestToast());

        click(pack.findViewById(R.id.btn_payment));
        waitUntil(() -> pack.findViewById(R.id.btn_payment).getVisibility() == View.GONE);
        click(day(7).findViewById(R.id.tv_free_delivered));
        assertEquals("Please delivered product first.", ShadowToast.getTextOfLatestToast());

        tapAndAwait(7, R.id.tv_delivered, R.id.llOrderDelivered);
        // The background resource shows the free product's state: light green once day 7 is
        // delivered, the disabled green once the free product is delivered.
        assertEquals(R.drawable.bg_light_green_round, drawableOf(day(7)));
        click(day(7).findViewById(R.id.tv_free_delivered));
        waitUntil(() -> days() != null && days().getChildCount() == 7 && drawableOf(day(7)) == R.drawable.bg_light_disable_green_round);
    }

    /** The last day's row, scrolled to on a screen too short for all seven. */
    private View lastDay() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Scrolling by far more than the list's height stops at its end, so the last child is the
        // last day.
        days().scrollBy(0, 10000);
        return days().getChildAt(days().getChildCount() - 1);
    }

    /** Two days fit on this screen, so the last day is shown in a row that showed an earlier day. */
    @Test
    @Config(qualifiers = "h470dp")
    public void aDeliveredFreeProductTakesNoMoreTaps() {
        click(packRow());
        pack = Robolectric.buildActivity(TrialsPackDetailsActivity.class, started(trials.get())).setup().get();
        // Only two rows fit on this screen, so the wait is for the adapter rather than seven rows.
        waitUntil(() -> days() != null);
        click(pack.findViewById(R.id.btn_payment));
        waitUntil(() -> pack.findViewById(R.id.btn_payment).getVisibility() == View.GONE);
        click(lastDay().findViewById(R.id.tv_delivered));
        waitUntil(() -> shown(lastDay(), R.id.llOrderDelivered));
        click(lastDay().findViewById(R.id.tv_free_delivered));
        waitUntil(() -> drawableOf(lastDay()) == R.drawable.bg_light_disable_green_round);
        // Tapping it again sends nothing: no request opens its progress dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(lastDay().findViewById(R.id.tv_free_delivered));
        // No new dialog means the second tap made no request.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    private static int drawableOf(View row) {
        // getCreatedFromResId returns the drawable resource the background was inflated from, so
        // it compares directly with R.drawable ids.
        return shadowOf(row.findViewById(R.id.tv_free_delivered).getBackground()).getCreatedFromResId();
    }
}
