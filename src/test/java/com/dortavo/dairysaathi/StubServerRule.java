package com.dortavo.dairysaathi;

import static org.junit.Assert.fail;

import android.os.Looper;
import android.view.View;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.location.AppSocket;
import com.dortavo.dairysaathi.pojo.LoginPojo;
import com.dortavo.dairysaathi.retrofit.APIClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stub back end (stubs/server) with fresh seed data for each test and points the app's
 * APIClient.BASE_URL and SOCKET_URL at it. Use as {@code @Rule public StubServerRule stub = new
 * StubServerRule();}.
 */
public class StubServerRule extends ExternalResource {

    /** The seeded driver (stubs/server/stubserver/seed.json). */
    public static final String MOBILE = "9876543210", PASSWORD = "driver123";

    public StubServer server;

    @Override
    protected void before() throws IOException {
        server = StubServer.start(0);
        APIClient.BASE_URL = server.baseUrl();
        APIClient.SOCKET_URL = server.socketUrl();
    }

    @Override
    protected void after() {
        // ButterKnife re-enables clicks from a task on the main looper; running it here keeps a
        // click at the end of one test from swallowing the next test's clicks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The app opens its preferences once per process; the next test is a new process.
        SharedPrefrence.mSharedPrefrence = null;
        // A test that started the location service leaves no socket reconnecting to the stopped stub.
        AppSocket.get().disconnect();
        server.stop();
    }

    /** Taps the view as a user would, then lets the main looper run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded driver in and keeps the session in the preferences, as LoginActivity does. */
    public LoginPojo signIn() throws IOException {
        LoginPojo login = APIClient.getRetrofit().login(MOBILE, PASSWORD, false).execute().body();
        SharedPrefrence.setAuthenticate(SharedPrefrence.AUTHENTICATE, login.getAuthenticationKey());
        SharedPrefrence.setLoginType(SharedPrefrence.LOGIN_TYPE, login.getLoginType());
        SharedPrefrence.setLoginUserId(SharedPrefrence.LOGIN_USER_ID, login.getLoginUserId());
        SharedPrefrence.setName(SharedPrefrence.NAME, login.getName());
        SharedPrefrence.setAdminId(SharedPrefrence.ADMIN_ID, login.getAdminId());
        return login;
    }

    /**
     * Runs the main looper (where Retrofit delivers its callbacks) until the condition holds;
     * fails the test after ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for the condition");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
