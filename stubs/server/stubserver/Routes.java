// Stands in for what the back end's controllers (index.php?mobile/..., ClientApis/..., Mobile/...)
// share: the request's fields, the session check and the JSON rows several routes send alike.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.Function;

import stubserver.Store.Client;
import stubserver.Store.Driver;
import stubserver.Store.Line;
import stubserver.Store.Order;
import stubserver.Store.Product;

abstract class Routes {

    /** A form post: its fields, and its arr[i][field] rows by index (gaps and any order allowed). */
    static final class Request {
        final Map<String, String> fields = new LinkedHashMap<>();
        final SortedMap<Integer, Map<String, String>> arr = new TreeMap<>();

        /** A field's value; a field the app left out (a Java null) counts as "". */
        String get(String name) {
            return fields.getOrDefault(name, "");
        }
    }

    /** A refusal: the route answers its failure reply, with this status when one is given. */
    static final class Refused extends RuntimeException {
        final String status;

        Refused(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * One route of the API: its failure reply (JSON, holding every container the app reads) and
     * its work. Where the screen shows status itself as the toast, a failure's status is its
     * message.
     */
    record Endpoint(String failure, boolean statusShown, Function<Request, Map<String, Object>> work) {
        Endpoint(String failure, Function<Request, Map<String, Object>> work) {
            this(failure, false, work);
        }
    }

    /** The failure reply of the routes answered as PasswordPojo: a status and a message. */
    static final String PASSWORD_POJO = "{status:'0'}";

    final Store store;

    Routes(Store store) {
        this.store = store;
    }

    /** Adds this controller's routes, keyed "controller/action" in lower case. */
    abstract void addTo(Map<String, Endpoint> table);

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static Refused refuse(String message) {
        return new Refused(null, message);
    }

    /** The driver whose authentication_key the request carries; driver_id, when sent, must match. */
    Driver driver(Request r) {
        Driver d = store.driverByKey(r.get("authentication_key"));
        if (d == null || !d.status.equals("active") || !(r.get("driver_id").isEmpty() || r.get("driver_id").equals(d.id))) {
            throw refuse("Invalid authentication key");
        }
        return d;
    }

    Client client(Driver d, String clientId) {
        Client c = store.client(d.admin_id, clientId);
        if (c == null) {
            throw refuse("Client not found");
        }
        return c;
    }

    /** A client as every delivery list sends it (Delivered), with its orders of the date. */
    Map<String, Object> clientRow(Client c, String date) {
        List<Map<String, Object>> standing = new ArrayList<>();
        c.products.forEach((productId, quantity) -> {
            Product p = store.product(c.admin_id, productId);
            standing.add(obj("product_id", productId, "name", p == null ? "" : p.name, "quantity", quantity));
        });
        Order o = store.clientOrder(c.id, date);
        Store.Failure f = store.failure(c.id, date);
        return obj("client_id", c.id, "name", c.name, "client_name", c.name, "client_unique_id", c.client_unique_id,
                "mobile", c.mobile, "client_mobile", c.mobile, "house_no", c.house_no, "address", c.address,
                "client_address", c.address, "latitudes", c.latitudes, "longitudes", c.longitudes,
                "daily_order", c.daily_order, "msg_count", String.valueOf(store.messageCount(c.id, date)),
                "amount", Store.num(store.balance(c)), "reason", f == null ? "" : f.reason,
                "is_delivered", o == null ? "0" : "1", "product_details", standing,
                "orders", o == null ? List.of() : List.of(orderRow(o)));
    }

    /** A client as the client lists send it (DeactivatedPOJO.ClientsData). */
    Map<String, Object> clientData(Client c, String date) {
        double balance = store.balance(c);
        return obj("client_id", c.id, "name", c.name, "client_unique_id", c.client_unique_id, "mobile", c.mobile,
                "address", c.address, "house_no", c.house_no, "latitudes", c.latitudes, "longitudes", c.longitudes,
                "daily_order", c.daily_order, "msg_count", String.valueOf(store.messageCount(c.id, date)),
                "outstanding_arr", outstanding(balance));
    }

    static Map<String, Object> outstanding(double balance) {
        return obj("type", balance > 0 ? "debit" : "credit", "outstanding_balance", Store.num(Math.abs(balance)));
    }

    /** An order with its transactions (Orders, TransactionPOJO). */
    Map<String, Object> orderRow(Order o) {
        String name, mobile;
        if (o.kind.equals("client")) {
            Client c = store.client(o.admin_id, o.client_id);
            name = c.name;
            mobile = c.mobile;
        } else {
            Store.Guest g = store.guests.stream().filter(x -> x.id.equals(o.guest_id)).findFirst().orElseThrow();
            name = g.name;
            mobile = g.mobile;
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Line l : o.lines) {
            lines.add(obj("transaction_id", l.id, "order_id", o.id, "client_id", o.client_id, "route_id", o.route_id,
                    "product_id", l.product_id, "name", l.name, "packets", Store.num(l.packets),
                    "price", Store.num(l.price), "date", o.date, "time", o.time));
        }
        return obj("order_id", o.id, "method", o.method, "client_name", name, "mobile", mobile,
                "paid", Store.num(o.paid), "packets", Store.num(o.lines.stream().mapToDouble(l -> l.packets).sum()),
                "status", o.status, "date", o.date, "time", o.time, "transactions", lines);
    }

    /** A catalogue product with the driver's counts for the date (DriverInfoPojo.ProductsProduct). */
    Map<String, Object> productRow(Product p, Driver d, String date, List<String> routeIds) {
        Store.Stock s = store.stock(d.id, date, p.id);
        double ordered = store.clientsOn(routeIds, d.admin_id, "active").stream()
                .filter(c -> !c.daily_order.equals("0"))
                .mapToDouble(c -> Store.number(c.products.getOrDefault(p.id, "0"))).sum();
        return obj("id", p.id, "admin_id", p.admin_id, "name", p.name, "image", p.image, "unit", p.unit,
                "per_unit_packing", p.per_unit_packing, "price", p.price, "status", p.status,
                "packets_picked", Store.num(s == null ? 0 : s.picked),
                "packets_sold", Store.num(store.sold(d.id, date, p.id)),
                "packets_damaged", Store.num(s == null ? 0 : s.damaged),
                "packets_returned", Store.num(s == null ? 0 : s.returned),
                "daily_order_count", Store.num(ordered),
                "created_at", p.created_at, "updated_at", p.updated_at, "deleted_at", null);
    }

    /** The arr rows as product id to quantity (the field named), summed per product, skipping blanks. */
    static Map<String, Double> quantities(Request r, String field) {
        Map<String, Double> q = new LinkedHashMap<>();
        r.arr.values().forEach(row -> {
            String productId = row.getOrDefault("product_id", "");
            if (!productId.isEmpty()) {
                q.merge(productId, Store.number(row.getOrDefault(field, "")), Double::sum);
            }
        });
        return q;
    }

    /** Refuses with "packetnotpicked" unless the driver has each quantity left on the date. */
    void checkLeft(Driver d, String date, Map<String, Double> wanted) {
        wanted.forEach((productId, quantity) -> {
            double left = store.left(d.id, date, productId);
            if (quantity > 0 && quantity > left + 1e-9) {
                throw new Refused("packetnotpicked", left < 0
                        ? "Product " + productId + " was not picked" : "Only " + Store.num(left) + " left of product " + productId);
            }
        });
    }
}
