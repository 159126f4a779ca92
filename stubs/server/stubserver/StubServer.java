// Stands in for the dairy's back end behind APIClient.BASE_URL (a PHP server answering
// index.php?controller/action) and, with LocationSocket, for the Socket.IO server behind
// APIClient.SOCKET_URL. It also serves the product images at BASE_URL + path.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs on a loopback port with data of its own, seeded from seed.json. Every route answers HTTP
 * 200 with one JSON document, failures included.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern ARR_KEY = Pattern.compile("arr\\[(\\d+)]\\[(\\w+)]");

    private final Store store = Store.seed();
    private final Map<String, Routes.Endpoint> routes = new HashMap<>();
    private final HttpServer http;
    private final LocationSocket socket;
    private final byte[] image;

    private StubServer(int port) throws IOException {
        new DriverRoutes(store).addTo(routes);
        new DeliveryRoutes(store).addTo(routes);
        new ClientRoutes(store).addTo(routes);
        new TrialRoutes(store).addTo(routes);
        try (InputStream in = StubServer.class.getResourceAsStream("placeholder.png")) {
            image = in.readAllBytes();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        socket = new LocationSocket(store, port == 0 ? 0 : port + 1);
    }

    /**
     * Starts a server with fresh seed data on the port (0: a free one); its socket listens on the
     * next port, or on a free one when the port is 0.
     */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** What APIClient.BASE_URL is set to; it ends in "/". */
    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** What APIClient.SOCKET_URL is set to. */
    public String socketUrl() {
        return "http://localhost:" + socket.port;
    }

    /** The driver's last location, "latitude,longitude" with six decimals, from the route or the socket. */
    public String driverLocation(String driverId) {
        synchronized (store) {
            Store.Driver d = store.driver(driverId);
            return d.latitudes + "," + d.longitudes;
        }
    }

    /** Sets the driver app versions app_settings reports (the seed has the installed "1.7"). */
    public void setDriverVersions(String force, String normal) {
        synchronized (store) {
            store.app_settings.get("2").put("driver_force_version", force);
            store.app_settings.get("2").put("driver_normal_version", normal);
        }
    }

    public void stop() {
        http.stop(0);
        socket.stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body;
            if (path.equals("index.php")) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                body = answer(exchange.getRequestURI().getRawQuery(), form).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else if (isImage(path)) {
                body = image;
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
    }

    private boolean isImage(String path) {
        synchronized (store) {
            return store.products.stream().anyMatch(p -> p.image.equals(path));
        }
    }

    /**
     * The JSON reply to the route named by the raw query string ("mobile/login"). As in PHP,
     * controller and method names match in any letter case ("Mobile/..." too).
     */
    private String answer(String query, String form) {
        String name = query == null ? "" : query;
        Routes.Endpoint route = routes.get(name.toLowerCase());
        if (route == null) {
            return GSON.toJson(Routes.obj("status", "0", "message", "Unknown route " + name));
        }
        Routes.Request request = parse(form);
        try {
            synchronized (store) {
                return GSON.toJson(route.work().apply(request));
            }
        } catch (Routes.Refused refused) {
            JsonObject reply = JsonParser.parseString(route.failure()).getAsJsonObject();
            if (refused.status != null || route.statusShown()) {
                reply.addProperty("status", refused.status != null ? refused.status : refused.getMessage());
            }
            reply.addProperty("message", refused.getMessage());
            return GSON.toJson(reply);
        }
    }

    /** A form body; arr[i][field] keys become rows of request.arr. */
    private static Routes.Request parse(String form) {
        Routes.Request request = new Routes.Request();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            Matcher m = ARR_KEY.matcher(key);
            if (m.matches()) {
                request.arr.computeIfAbsent(Integer.parseInt(m.group(1)), i -> new HashMap<>()).put(m.group(2), value);
            } else {
                request.fields.put(key, value);
            }
        }
        return request;
    }

    /** Runs the server alone: {@code StubServer PORT} (the socket takes PORT + 1). */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server: " + server.baseUrl() + " (socket " + server.socketUrl() + "); Ctrl-C stops it");
    }
}
