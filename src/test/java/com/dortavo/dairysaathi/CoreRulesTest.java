package com.dortavo.dairysaathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.dortavo.dairysaathi.Global.Common;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.pojo.LoginPojo;
import com.dortavo.dairysaathi.pojo.VersionPOJO;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.dortavo.dairysaathi.util.DataUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The rules of the core packages that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void getUnitsKeepsPacketsAndConvertsOtherUnitsByPacking() {
        SharedPrefrence.setName("unit", "Packets");
        assertEquals(3.0, Common.getUnits("3"), 0);
        SharedPrefrence.setName("unit", "litre");
        SharedPrefrence.setName("per_unit_packing", "500");
        assertEquals(1.0, Common.getUnits("2"), 0);
        assertThrows(NumberFormatException.class, () -> Common.getUnits("two"));
    }

    @Test
    public void trimStringKeepsTwoDecimalsWithoutTrailingZeros() {
        assertEquals("12.5", DataUtil.Companion.trimString("12.50"));
        assertEquals("7", DataUtil.Companion.trimString("7.0"));
        assertEquals("", DataUtil.Companion.trimString(""));
    }

    @Test
    public void apiClientParsesLoginAndVersionReplies() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String route = exchange.getRequestURI().getRawQuery();
            String body = route.endsWith("login")
                    ? "{\"status\":\"success\",\"authentication_key\":\"k1\",\"login_type\":\"driver\",\"login_user_id\":\"7\",\"name\":\"Ravi\",\"admin_id\":\"3\"}"
                    : "{\"status\":1,\"versioning\":{\"driver_force_version\":\"1.7\",\"driver_normal_version\":\"1.8\"}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            APIClient.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
            LoginPojo login = APIClient.getRetrofit().login("9876543210", "secret", false).execute().body();
            assertEquals("success", login.getStatus());
            assertEquals("k1", login.getAuthenticationKey());
            assertEquals("7", login.getLoginUserId());
            assertEquals("3", login.getAdminId());
            VersionPOJO version = APIClient.getRetrofit().versionAppApi("2").execute().body();
            assertEquals(1, (int) version.getStatus());
            assertEquals("1.8", version.getVersioning().getDriverNormalVersion());
        } finally {
            server.stop(0);
        }
    }
}
