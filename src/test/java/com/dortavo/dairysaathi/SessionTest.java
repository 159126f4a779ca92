/*
 * Covers the path from process start to the dashboard: the working date set at start,
 * SplashScreen's routing and update check, LoginActivity storing the session, the password reset
 * and the terms link to WebViewActivity. There is no @Before sign-in, so each test starts with no
 * stored user. nextActivity advances the main looper in 100 ms steps and skips started intents
 * that have no component, so only an explicit screen counts as the next one. Server behaviour is
 * switched per test through stub.server or by pointing APIClient.BASE_URL elsewhere.
 */
package com.dortavo.dairysaathi;

import static com.dortavo.dairysaathi.StubServerRule.click;
import static com.dortavo.dairysaathi.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.actvities.DriverDashBoardActivity;
import com.dortavo.dairysaathi.actvities.ForgotPasswordActivity;
import com.dortavo.dairysaathi.actvities.LoginActivity;
import com.dortavo.dairysaathi.actvities.SplashScreen;
import com.dortavo.dairysaathi.actvities.WebViewActivity;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.dortavo.dairysaathi.util.LocaleHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Launch, version check, login, password reset, privacy page and process start. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The next screen the activity opens (the permission request is not one). */
    private static Intent nextActivity(Activity activity) {
        // A one-element array lets the lambda hand back the intent it found, since it can't assign
        // a local.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            // Advancing the clock lets delayed posts run before the started intents are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next[0] = shadowOf(activity).getNextStartedActivity();
            // Drops intents without a component, such as the permission request, and keeps reading
            // the queue until an explicit one or none is left.
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadowOf(activity).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void processStartSetsTheWorkingDateToToday() {
        // No screen is opened, so the date must be set by the app's start-up code.
        assertEquals(GlobalFunction.getCurrentDate(), SharedPrefrence.getDate("date", ""));
    }

    @Test
    public void splashOpensLoginWithNoStoredUser() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAsksForAnUpdateWhenTheServerVersionDiffers() {
        // This version pair yields the forced dialog, whose cancel button is hidden.
        stub.server.setDriverVersions("1.8", "1.8");
        Robolectric.buildActivity(SplashScreen.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.force_update_app), ((TextView) forced.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, forced.findViewById(R.id.tv_cancel).getVisibility());

        stub.server.setDriverVersions("1.7", "1.8");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Waits for a dialog other than the forced one, compared by identity.
        waitUntil(() -> ShadowDialog.getLatestDialog() != forced);
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.normal_update_msg), ((TextView) optional.findViewById(R.id.tv_message)).getText().toString());
        click(optional.findViewById(R.id.tv_cancel));
        // Cancelling the optional update goes on to login.
        assertEquals(LoginActivity.class.getName(), nextActivity(splash).getComponent().getClassName());

        // Update instead: the store opens and the splash closes rather than stay empty.
        SplashScreen updating = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != optional);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // Update opens the store page by its data string, and the splash finishes.
        assertEquals("market://details?id=com.samurai.dairysaathi", shadowOf(updating).getNextStartedActivity().getDataString());
        assertTrue(updating.isFinishing());
    }

    private LoginActivity login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The click starts the field checks and, when they pass, the login request.
        click(login.findViewById(R.id.login_button));
        return login;
    }

    @Test
    public void loginStoresTheSessionAndOpensTheDashboard() {
        LoginActivity login = login(StubServerRule.MOBILE, StubServerRule.PASSWORD);
        Intent next = nextActivity(login);
        assertEquals(DriverDashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", SharedPrefrence.getLoginUserId("login_user_id", ""));
        assertEquals("driver", SharedPrefrence.getLoginType("login_type", ""));
        // Only checks that some authentication value was stored, not its contents.
        assertFalse(SharedPrefrence.getAuthenticate(SharedPrefrence.AUTHENTICATE, "").isEmpty());

        DriverDashBoardActivity dashboard = Robolectric.buildActivity(DriverDashBoardActivity.class, next).setup().get();
        TextView mobile = dashboard.findViewById(R.id.tv_mobile_no);
        waitUntil(() -> mobile.getText().length() > 0);
        assertEquals(StubServerRule.MOBILE, mobile.getText().toString());
        assertEquals("Ramesh Kumar", ((TextView) dashboard.findViewById(R.id.tvDriverName)).getText().toString());
        // The order screens rebuild their products from the stored dashboard reply: none before the van is loaded.
        assertTrue(SharedPrefrence.getProductUnit("unit", "").contains("\"products\":[]"));
    }

    @Test
    public void loginRefusesAWrongPasswordAndChecksTheMobile() {
        login(StubServerRule.MOBILE, "wrong");
        waitUntil(() -> string(R.string.check_mobile_password).equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no user id.
        assertEquals("", SharedPrefrence.getLoginUserId("login_user_id", ""));

        LoginActivity empty = login("", "x");
        // An empty mobile is flagged as an error on the field, while a five-digit one is refused
        // by toast.
        assertEquals(string(R.string.enterEmail), ((EditText) empty.findViewById(R.id.et_mobile)).getError().toString());
        login("98765", "x");
        assertEquals(string(R.string.mobile_length_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerErrorOnLoginClosesTheSpinner() {
        // The server answers 404 at this address.
        APIClient.BASE_URL = stub.server.baseUrl() + "down/";
        login(StubServerRule.MOBILE, StubServerRule.PASSWORD);
        // Right after the click the latest dialog is the login spinner, which must close when the
        // 404 comes back.
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitUntil(() -> !spinner.isShowing());
    }

    @Test
    public void passwordResetReturnsToLogin() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.et_mobile_no)).setText(StubServerRule.MOBILE);
        click(forgot.findViewById(R.id.button_submit));
        Intent next = nextActivity(forgot);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags, so the reset screen is cleared from the task and back doesn't
        // return to it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
    }

    @Test
    public void termsOpenThePrivacyPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView terms = login.findViewById(R.id.tv_terms);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(string(R.string.privacy), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // The back arrow finishes the page.
        click(page.findViewById(R.id.ivBack));
        assertTrue(page.isFinishing());
    }
}
