// Stands in for the dairy back end's database: every table the routes read and write, held in
// memory and seeded from seed.json beside this file. Field names are the JSON keys.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static class Driver {
        String id, admin_id, name, mobile, password, status = "active", login_type = "driver";
        String authentication_key = "", latitudes = "0.000000", longitudes = "0.000000", location_time = "";
        String address = ""; // the last location sent by the dashboard's update
    }

    static class Route { String id, admin_id, route_no, name; }

    /** A route given to a driver; a temporary one holds from from_date to to_date. */
    static class DriverRoute {
        String id, driver_id, route_id, from_date = "", to_date = "";
        boolean is_temp;
    }

    static class Area { String id, admin_id, name; }

    static class Product {
        String id, admin_id, name, image, unit, per_unit_packing, price, status = "1";
        String created_at = "", updated_at = "";
    }

    static class Client {
        String id, admin_id, route_id, area_id, sr_no, client_unique_id, name, mobile;
        String alternative_mobile = "", email = "", password = "", house_no = "", address = "";
        String latitudes = "0.000000", longitudes = "0.000000", status = "active", deactivated_at = "";
        String daily_order = "1", notification_type = "1", opening_balance = "0", created_by_driver_id = "";
        /** The standing daily order: product id to quantity. */
        Map<String, String> products = new LinkedHashMap<>();
    }

    static class Message { String id, client_id, subject, description = "", date, time; }

    /** What one driver took out on one day of one product. */
    static class Stock {
        String driver_id, date, product_id, route_id = "";
        double picked, damaged, returned;
    }

    static class Guest { String id, admin_id, area_id, name, mobile; }

    /** A delivery to a client (kind "client") or a sale to a guest (kind "guest"). */
    static class Order {
        String id, admin_id, kind = "client", client_id = "", guest_id = "", driver_id, route_id = "";
        String date, time, status = "Delivered", method = "Cash";
        double paid;
        List<Line> lines = new ArrayList<>();
    }

    /** One product of an order (a transaction), with the name and price as they were. */
    static class Line {
        String id, product_id, name;
        double price, packets;
    }

    static class Failure { String id, client_id, driver_id, route_id = "", date, time, reason; }

    static class Collection {
        String id, admin_id, driver_id, route_id = "", client_id = "", client_name = "N/A";
        String source = "collection", date, time, method = "cash", remarks = "", status = "0";
        double amount;
    }

    /** A trial pack the dairy sells. */
    static class Trial {
        String id, admin_id, trial_name, trial_description = "", product_id, days, price, total_price;
        String payment_type = "1", free_product_id = "", free_product_quantity = "0", status = "1";
    }

    /** A client's purchase of a trial pack; its id is the trial_id the app sends back. */
    static class Purchase {
        String id, trial_id, client_id, driver_id = "", purchase_date, trial_start_date = "";
        String current_trial_status = "0", payment_one_time = "Pending", is_free_product_delivered = "Pending";
        String free_product_delivery_date = "", free_product_delivery_time = "";
        List<TrialDay> days = new ArrayList<>();
    }

    static class TrialDay {
        String day, status = "Delivered", amount, date = "", time = "", payment_status = "Pending";
        String payment_date, payment_time, is_free_product_delivered = "Pending";
    }

    Map<String, String> admin = new LinkedHashMap<>();
    /** device_platform to its driver_force_version and driver_normal_version. */
    Map<String, Map<String, String>> app_settings = new LinkedHashMap<>();
    List<Driver> drivers = new ArrayList<>();
    List<Route> routes = new ArrayList<>();
    List<DriverRoute> driver_routes = new ArrayList<>();
    List<Area> areas = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Client> clients = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Stock> stock = new ArrayList<>();
    List<Guest> guests = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Failure> failures = new ArrayList<>();
    List<Collection> collections = new ArrayList<>();
    List<Trial> trials = new ArrayList<>();
    List<Purchase> purchases = new ArrayList<>();
    int lastId = 1000;

    private static final Pattern RELATIVE_DAY = Pattern.compile("today([+-]\\d+)?");

    /** Reads seed.json, where a date written "today", "today-3" or "today+1" counts from now. */
    static Store seed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            JsonElement tree = JsonParser.parseReader(new InputStreamReader(
                    Objects.requireNonNull(in, "stubserver/seed.json is not on the class path"), StandardCharsets.UTF_8));
            return new Gson().fromJson(datesFromToday(tree), Store.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement datesFromToday(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(en -> en.setValue(datesFromToday(en.getValue())));
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, datesFromToday(e.getAsJsonArray().get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DAY.matcher(e.getAsString());
            if (m.matches()) {
                long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                return new JsonPrimitive(LocalDate.now().plusDays(days).toString());
            }
        }
        return e;
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    /** A count or an amount as the app compares it: "5", "2.5", "0". */
    static String num(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A number the app sent; "" and anything not numeric count as 0. */
    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String coordinate(double v) {
        return String.format(Locale.US, "%.6f", v);
    }

    Driver driverByKey(String key) {
        return key.isEmpty() ? null
                : drivers.stream().filter(d -> d.authentication_key.equals(key)).findFirst().orElse(null);
    }

    Driver driver(String id) {
        return drivers.stream().filter(d -> d.id.equals(id)).findFirst().orElse(null);
    }

    /** Keeps a driver's last location, sent by update_driver_address or over the socket. */
    void locate(Driver d, double lat, double lng) {
        d.latitudes = coordinate(lat);
        d.longitudes = coordinate(lng);
        d.location_time = today() + " " + now();
    }

    Client client(String adminId, String id) {
        return clients.stream().filter(c -> c.id.equals(id) && c.admin_id.equals(adminId)).findFirst().orElse(null);
    }

    Product product(String adminId, String id) {
        return products.stream().filter(p -> p.id.equals(id) && p.admin_id.equals(adminId)).findFirst().orElse(null);
    }

    Route route(String id) {
        return routes.stream().filter(r -> r.id.equals(id)).findFirst().orElse(null);
    }

    List<Product> catalogue(String adminId) {
        return products.stream().filter(p -> p.admin_id.equals(adminId) && p.status.equals("1")).toList();
    }

    /** The driver's permanent routes, and the temporary ones that hold on the date. */
    List<DriverRoute> routesOn(Driver d, String date) {
        return driver_routes.stream().filter(r -> r.driver_id.equals(d.id)
                && (!r.is_temp || (r.from_date.compareTo(date) <= 0 && r.to_date.compareTo(date) >= 0))).toList();
    }

    /** The route the app chose, or all the driver's routes on the date when it chose none. */
    List<String> routeIds(Driver d, String routeId, String date) {
        return routeId.isEmpty() ? routesOn(d, date).stream().map(r -> r.route_id).toList() : List.of(routeId);
    }

    String permanentRoute(Driver d) {
        return driver_routes.stream().filter(r -> r.driver_id.equals(d.id) && !r.is_temp)
                .map(r -> r.route_id).findFirst().orElse("");
    }

    /** Clients of the routes with the given status, in the driver's round order (sr_no). */
    List<Client> clientsOn(List<String> routeIds, String adminId, String status) {
        return clients.stream().filter(c -> c.admin_id.equals(adminId) && c.status.equals(status)
                        && routeIds.contains(c.route_id))
                .sorted((a, b) -> Double.compare(number(a.sr_no), number(b.sr_no))).toList();
    }

    Stock stock(String driverId, String date, String productId) {
        return stock.stream().filter(s -> s.driver_id.equals(driverId) && s.date.equals(date)
                && s.product_id.equals(productId)).findFirst().orElse(null);
    }

    double sold(String driverId, String date, String productId) {
        return orders.stream().filter(o -> o.driver_id.equals(driverId) && o.date.equals(date))
                .flatMap(o -> o.lines.stream()).filter(l -> l.product_id.equals(productId))
                .mapToDouble(l -> l.packets).sum();
    }

    /** What the driver still has of a product on the date; -1 when nothing was picked. */
    double left(String driverId, String date, String productId) {
        Stock s = stock(driverId, date, productId);
        return s == null ? -1 : s.picked - sold(driverId, date, productId) - s.damaged - s.returned;
    }

    Order clientOrder(String clientId, String date) {
        return orders.stream().filter(o -> o.kind.equals("client") && o.client_id.equals(clientId)
                && o.date.equals(date)).findFirst().orElse(null);
    }

    Failure failure(String clientId, String date) {
        return failures.stream().filter(f -> f.client_id.equals(clientId) && f.date.equals(date))
                .findFirst().orElse(null);
    }

    static double value(Order o) {
        return o.lines.stream().mapToDouble(l -> l.packets * l.price).sum();
    }

    /** What the client owes: the opening balance plus all deliveries less all payments. */
    double balance(Client c) {
        double billed = orders.stream().filter(o -> o.client_id.equals(c.id)).mapToDouble(Store::value).sum();
        double paid = collections.stream().filter(p -> p.client_id.equals(c.id)).mapToDouble(p -> p.amount).sum();
        return number(c.opening_balance) + billed - paid;
    }

    long messageCount(String clientId, String date) {
        return messages.stream().filter(m -> m.client_id.equals(clientId) && m.date.equals(date)).count();
    }

    Collection collect(Driver d, String routeId, Client c, String source, String date, double amount, String method) {
        Collection p = new Collection();
        p.id = newId();
        p.admin_id = d.admin_id;
        p.driver_id = d.id;
        p.route_id = routeId;
        if (c != null) {
            p.client_id = c.id;
            p.client_name = c.name;
        }
        p.source = source;
        p.date = date;
        p.time = now();
        p.amount = amount;
        p.method = method;
        collections.add(p);
        return p;
    }
}
