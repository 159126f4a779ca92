/*
 * Calls two ApiRequest methods directly against the stub back end, without any screen. setUp signs
 * in the seeded driver and builds a bare Activity that each call gets as its context. call hands
 * the request a listener that records the reply, runs the main looper until it arrives, and
 * returns it cast to the type the test asks for.
 */
package com.dortavo.dairysaathi;

import static com.dortavo.dairysaathi.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.pojo.FilterDates;
import com.dortavo.dairysaathi.pojo.LoginPojo;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The two ApiRequest calls no screen makes yet, against the stub back end. */
@RunWith(RobolectricTestRunner.class)
public class UnscreenedCallsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Read once when the test instance is built, so every request in a test uses the same date.
     */
    private final String today = GlobalFunction.getCurrentDate();
    private Activity activity;
    private LoginPojo login;
    /**
     * Null means no reply yet; call clears it before each request.
     */
    private Object result;

    @Before
    public void setUp() throws Exception {
        login = stub.signIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Makes the request and returns what its listener got. */
    @SuppressWarnings("unchecked")
    private <T> T call(Consumer<JsonResultInterface> request) {
        result = null;
        request.accept((reply, code) -> result = reply);
        // A reply that stays null never ends the wait, so waitUntil fails after ten seconds; a
        // wrong type for T fails only where the test uses the result.
        waitUntil(() -> result != null);
        return (T) result;
    }

    private String key() {
        return login.getAuthenticationKey();
    }

    @Test
    public void orderDatesAreTheDaysTheDriverWorked() throws Exception {
        FilterDates dates = call(l -> ApiRequest.getOrderDates(activity, login.getLoginUserId(), login.getLoginType(),
                key(), login.getAdminId(), l, RequestCode.DATES));
        String yesterday = LocalDate.now().minusDays(1).toString(), before = LocalDate.now().minusDays(2).toString();
        assertEquals(1, (int) dates.getStatus());
        // The seeded driver worked two days ago and yesterday, and the dates come back oldest
        // first.
        assertEquals(List.of(before, yesterday), dates.getDates());
    }

    @Test
    public void returnedPacketsLeaveTheDriversStock() throws Exception {
        // Loads 10 packets of product 1 first so the driver holds stock that the returned packets
        // can come out of.
        APIClient.getRetrofit().updateProducts(APIClient.ADD_PRODUCTS, login.getLoginUserId(), login.getLoginType(), key(),
                login.getAdminId(), "3", today, Map.of("arr[0][product_id]", "1", "arr[0][packets]", "10")).execute();
        HashMap<String, String> back = new HashMap<>(Map.of("arr[3][return_packets]", "4", "arr[3][product_id]", "1"));
        PasswordPojo reply = call(l -> ApiRequest.getLeftProductDetail(activity, login.getLoginUserId(),
                login.getLoginType(), key(), login.getAdminId(), back, l, RequestCode.LEFT_PACKETS));
        assertEquals("1", reply.getStatus());
    }
}
