// Stands in for the back end's driver routes: login, password reset, app settings, the dashboard,
// the calendar's highlighted dates, the driver's location, the day's stock (picked, damaged,
// returned packets) and the driver's collections of a day.
package stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

import stubserver.Store.Collection;
import stubserver.Store.Driver;
import stubserver.Store.DriverRoute;

import stubserver.Store.Stock;

final class DriverRoutes extends Routes {

    DriverRoutes(Store store) {
        super(store);
    }

    @Override
    void addTo(Map<String, Endpoint> t) {
        t.put("mobile/login", new Endpoint("{status:'failed'}", this::login));
        t.put("mobile/reset_password", new Endpoint("{status:'false'}", this::resetPassword));
        t.put("clientapis/app_settings", new Endpoint("{status:0,versioning:{}}", this::appSettings));
        t.put("mobile/get_driver_dashboard_info", new Endpoint(
                "{status:'0',packets_remaining:'0',driver_routes:[],admin_details:{},products:[]}", this::dashboard));
        t.put("mobile/highlights_date", new Endpoint("{status:0,dates:[]}", this::highlightedDates));
        t.put("mobile/update_driver_address", new Endpoint(PASSWORD_POJO, this::driverLocation));
        t.put("mobile/totalproductlist", new Endpoint("{status:0,data:[]}", this::productList));
        t.put("mobile/driveraddpickedpackets", new Endpoint(PASSWORD_POJO, this::picked));
        t.put("mobile/drivereditpickedpackets", new Endpoint(PASSWORD_POJO, this::picked));
        t.put("mobile/driverdamagedreturnedpackets", new Endpoint(PASSWORD_POJO, this::damagedAndReturned));
        t.put("mobile/driverreturnpackets", new Endpoint(PASSWORD_POJO, this::returned));
        t.put("mobile/driver_collection_list", new Endpoint(
                "{status:0,total_collection:0,driver_collections:[]}", this::collections));
    }

    private Map<String, Object> login(Request r) {
        Driver d = store.drivers.stream().filter(x -> x.mobile.equals(r.get("mobile").trim())
                && x.password.equals(r.get("password")) && x.status.equals("active")).findFirst()
                .orElseThrow(() -> refuse("Wrong mobile number or password"));
        d.authentication_key = UUID.randomUUID().toString().replace("-", "");
        return obj("status", "success", "message", "Login successful", "authentication_key", d.authentication_key,
                "login_type", d.login_type, "login_user_id", d.id, "name", d.name, "admin_id", d.admin_id,
                "driver_routes", driverRoutes(d, Store.today()));
    }

    private Map<String, Object> resetPassword(Request r) {
        Driver d = store.drivers.stream().filter(x -> x.mobile.equals(r.get("mobile").trim())).findFirst()
                .orElseThrow(() -> refuse("Mobile not registered"));
        d.password = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        System.out.println("stub server: new password of driver " + d.mobile + " is " + d.password);
        return obj("status", "true", "message", "A new password has been sent to your mobile");
    }

    private Map<String, Object> appSettings(Request r) {
        Map<String, String> versions = store.app_settings.get(r.get("device_platform"));
        if (versions == null) {
            throw refuse("Unknown device platform");
        }
        return obj("status", 1, "message", "", "versioning", versions);
    }

    private List<Map<String, Object>> driverRoutes(Driver d, String date) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (DriverRoute dr : store.routesOn(d, date)) {
            Store.Route route = store.route(dr.route_id);
            list.add(obj("id", dr.id, "driver_id", d.id, "route_id", dr.route_id, "is_temp", dr.is_temp,
                    "route_details", obj("id", route.id, "route_no", route.route_no, "name", route.name)));
        }
        return list;
    }

    private Map<String, Object> dashboard(Request r) {
        Driver d = driver(r);
        String date = r.get("date");
        List<String> routeIds = store.routeIds(d, "", date);
        List<Map<String, Object>> products = new ArrayList<>();
        double picked = 0, returned = 0, remaining = 0;
        for (Store.Product p : store.catalogue(d.admin_id)) {
            Stock s = store.stock(d.id, date, p.id);
            if (s != null) {
                products.add(productRow(p, d, date, routeIds));
                picked += s.picked;
                returned += s.returned;
                remaining += store.left(d.id, date, p.id);
            }
        }
        List<Collection> day = collectionsOf(d, date);
        Map<String, Object> admin = new LinkedHashMap<>(store.admin);
        admin.put("password", "");
        admin.put("authentication_key", "");
        return obj("status", "success", "message", "",
                "collection", Store.num(sum(day, c -> true)),
                "packets_picked", Store.num(picked), "packets_returned", Store.num(returned),
                "packets_remaining", Store.num(remaining),
                "cash_in_hand", Store.num(sum(day, c -> c.method.equals("cash") && c.status.equals("0"))),
                "cheque_in_hand", Store.num(sum(day, c -> c.method.equals("cheque") && c.status.equals("0"))),
                "cheque_payment", Store.num(sum(day, c -> c.method.equals("cheque"))),
                "online_payment", Store.num(sum(day, c -> c.method.equals("online"))),
                "route_id", store.permanentRoute(d), "driver_mobile", d.mobile,
                "driver_routes", driverRoutes(d, date), "admin_details", admin, "products", products);
    }

    private List<Collection> collectionsOf(Driver d, String date) {
        return store.collections.stream().filter(c -> c.driver_id.equals(d.id) && c.date.equals(date)).toList();
    }

    private static double sum(List<Collection> list, Predicate<Collection> which) {
        return list.stream().filter(which).mapToDouble(c -> c.amount).sum();
    }

    /** The days of the last 30 up to the date on which the driver delivered, failed or collected. */
    private Map<String, Object> highlightedDates(Request r) {
        Driver d = driver(r);
        String to = r.get("date").isEmpty() ? Store.today() : r.get("date");
        String from = LocalDate.parse(to).minusDays(29).toString();
        TreeSet<String> dates = new TreeSet<>();
        store.orders.stream().filter(o -> o.driver_id.equals(d.id)).forEach(o -> dates.add(o.date));
        store.failures.stream().filter(f -> f.driver_id.equals(d.id)).forEach(f -> dates.add(f.date));
        store.collections.stream().filter(c -> c.driver_id.equals(d.id)).forEach(c -> dates.add(c.date));
        return obj("status", 1, "message", "", "dates", new ArrayList<>(dates.subSet(from, true, to, true)));
    }

    private Map<String, Object> driverLocation(Request r) {
        Driver d = driver(r);
        double lat = Store.number(r.get("latitudes")), lng = Store.number(r.get("longitudes"));
        if (lat == 0 && lng == 0) {
            throw refuse("No location fix");
        }
        String address = Store.coordinate(lat) + "," + Store.coordinate(lng);
        if (address.equals(d.address)) {
            throw refuse("Location already updated");
        }
        d.address = address;
        store.locate(d, lat, lng);
        return obj("status", "1", "message", "Location updated");
    }

    private Map<String, Object> productList(Request r) {
        Driver d = driver(r);
        String date = r.get("date");
        List<String> routeIds = store.routeIds(d, r.get("route_id"), date);
        return obj("status", 1, "message", "", "data",
                store.catalogue(d.admin_id).stream().map(p -> productRow(p, d, date, routeIds)).toList());
    }

    private Stock stockToChange(Driver d, String date, String productId, boolean create) {
        if (store.product(d.admin_id, productId) == null) {
            throw refuse("Unknown product " + productId);
        }
        Stock s = store.stock(d.id, date, productId);
        if (s == null && create) {
            s = new Stock();
            s.driver_id = d.id;
            s.date = date;
            s.product_id = productId;
            store.stock.add(s);
        }
        return s;
    }

    /** ADD_PRODUCTS and EDIT_PRODUCTS: sets what was picked of each product sent. */
    private Map<String, Object> picked(Request r) {
        Driver d = driver(r);
        String date = r.get("date");
        Map<String, Double> picked = quantities(r, "packets");
        picked.forEach((productId, packets) -> {
            Stock s = stockToChange(d, date, productId, false);
            double used = s == null ? 0 : s.picked - store.left(d.id, date, productId);
            if (packets < used) {
                throw refuse("Already " + Store.num(used) + " of product " + productId + " sold, damaged or returned");
            }
        });
        picked.forEach((productId, packets) -> {
            Stock s = stockToChange(d, date, productId, true);
            s.picked = packets;
            s.route_id = r.get("route_id");
        });
        return obj("status", "1", "message", "Packets updated");
    }

    /** The day's close: sets the damaged packets and takes back what is left. */
    private Map<String, Object> damagedAndReturned(Request r) {
        Driver d = driver(r);
        String date = r.get("date");
        Map<String, Double> damaged = quantities(r, "damage_packets"), returned = quantities(r, "return_packets");
        for (String productId : damaged.keySet()) {
            Stock s = stockToChange(d, date, productId, false);
            double change = damaged.get(productId) - (s == null ? 0 : s.damaged) + returned.get(productId);
            if (change > 0 && change > store.left(d.id, date, productId) + 1e-9) {
                throw new Refused("packetnotpicked", "More than is left of product " + productId);
            }
        }
        for (String productId : damaged.keySet()) {
            Stock s = stockToChange(d, date, productId, false);
            if (s != null) {
                s.damaged = damaged.get(productId);
                s.returned += returned.get(productId);
            }
        }
        return obj("status", "1", "message", "Orders completed");
    }

    private Map<String, Object> returned(Request r) {
        Driver d = driver(r);
        String date = r.get("date");
        Map<String, Double> returned = quantities(r, "return_packets");
        checkLeft(d, date, returned);
        returned.forEach((productId, packets) -> {
            Stock s = stockToChange(d, date, productId, false);
            if (s != null) {
                s.returned += packets;
            }
        });
        return obj("status", "1", "message", "Packets returned");
    }

    private Map<String, Object> collections(Request r) {
        Driver d = driver(r);
        List<Map<String, Object>> rows = collectionsOf(d, r.get("date")).stream().map(DriverRoutes::income).toList();
        return obj("status", rows.isEmpty() ? 0 : 1, "message", rows.isEmpty() ? "No collections" : "",
                "total_collection", sum(collectionsOf(d, r.get("date")), c -> true), "driver_collections", rows);
    }

    /** A collection as IncomePOJO reads it. */
    static Map<String, Object> income(Collection c) {
        return obj("id", c.id, "client_id", c.client_id, "client_name", c.client_name, "amount", Store.num(c.amount),
                "method", c.method, "status", c.status, "date", c.date, "time", c.time, "remarks", c.remarks);
    }
}
