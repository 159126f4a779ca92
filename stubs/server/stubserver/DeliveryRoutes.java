// Stands in for the back end's delivery routes: the day's pending, delivered and failed lists,
// deliveries to clients and their edits, failed deliveries, guest (walk-in) sales and the order
// history a client or a guest reads.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Client;
import stubserver.Store.Driver;
import stubserver.Store.Guest;
import stubserver.Store.Line;
import stubserver.Store.Order;

final class DeliveryRoutes extends Routes {

    private static final String LISTS = "{status:'0',delivered:[],not_delivered:[],data:[]}";

    DeliveryRoutes(Store store) {
        super(store);
    }

    @Override
    void addTo(Map<String, Endpoint> t) {
        t.put("mobile/get_daily_order_driver_list", new Endpoint(LISTS, this::dayList));
        t.put("mobile/client_failed_deliveries", new Endpoint(LISTS, this::failedList));
        t.put("mobile/set_client_packet_details_new", new Endpoint(PASSWORD_POJO, true, this::deliver));
        t.put("mobile/updateclienttransactionspackets", new Endpoint(PASSWORD_POJO, this::editOrder));
        t.put("mobile/failed_deliveries", new Endpoint(PASSWORD_POJO, true, this::failed));
        t.put("mobile/set_new_order_packet_details_new", new Endpoint(PASSWORD_POJO, true, this::guestSale));
        t.put("mobile/get_client_order_new", new Endpoint("{status:0,orders:[],data:[]}", this::clientOrders));
        t.put("mobile/get_driver_extra_transactions_new", new Endpoint("{status:0,orders:[],data:[]}", this::guestOrders));
        t.put("mobile/get_driver_extra_transactions", new Endpoint("{status:0,data:[]}", this::guestHistory));
    }

    private List<Client> activeClients(Driver d, Request r, String date) {
        return store.clientsOn(store.routeIds(d, r.get("route_id"), date), d.admin_id, "active");
    }

    /** Pending: no order and no failure on the date; delivered: an order on the date. */
    private Map<String, Object> dayList(Request r) {
        Driver d = driver(r);
        String date = r.get("date");
        List<Map<String, Object>> delivered = new ArrayList<>(), pending = new ArrayList<>();
        for (Client c : activeClients(d, r, date)) {
            if (store.clientOrder(c.id, date) != null) {
                delivered.add(clientRow(c, date));
            } else if (store.failure(c.id, date) == null) {
                pending.add(clientRow(c, date));
            }
        }
        return obj("status", "success", "message", "", "delivered", delivered, "not_delivered", pending, "data", List.of());
    }

    private Map<String, Object> failedList(Request r) {
        Driver d = driver(r);
        String date = r.get("date");
        List<Map<String, Object>> failed = activeClients(d, r, date).stream()
                .filter(c -> store.failure(c.id, date) != null).map(c -> clientRow(c, date)).toList();
        return obj("status", "success", "message", "", "delivered", List.of(), "not_delivered", failed, "data", List.of());
    }

    /** The arr rows' packets per product, without the empty ones; refused when none is left. */
    private static Map<String, Double> lines(Request r) {
        Map<String, Double> lines = quantities(r, "packets");
        lines.values().removeIf(q -> q <= 0);
        if (lines.isEmpty()) {
            throw refuse("No packets entered");
        }
        return lines;
    }

    private Order newOrder(Driver d, String kind, String date, String routeId, String method) {
        Order o = new Order();
        o.id = store.newId();
        o.admin_id = d.admin_id;
        o.kind = kind;
        o.driver_id = d.id;
        o.route_id = routeId;
        o.date = date;
        o.time = Store.now();
        o.method = method.isEmpty() ? "Cash" : method;
        store.orders.add(o);
        return o;
    }

    /** Adds packets to the order, one line per product, with the product's name and price of now. */
    private void add(Order o, String productId, double packets) {
        Line line = o.lines.stream().filter(l -> l.product_id.equals(productId)).findFirst().orElse(null);
        if (line == null) {
            Store.Product p = store.product(o.admin_id, productId);
            line = new Line();
            line.id = store.newId();
            line.product_id = productId;
            line.name = p.name;
            line.price = Store.number(p.price);
            o.lines.add(line);
        }
        line.packets += packets;
    }

    private static String collectionMethod(String method) {
        return method.equalsIgnoreCase("card") ? "online" : method.toLowerCase();
    }

    /** A delivery to a client; a second one on the same day joins the first order. */
    private Map<String, Object> deliver(Request r) {
        Driver d = driver(r);
        String date = r.get("date");
        Client c = client(d, r.get("client_id"));
        if (!c.status.equals("active")) {
            throw refuse("Client is deactivated");
        }
        Map<String, Double> lines = lines(r);
        checkLeft(d, date, lines);
        String routeId = r.get("route_id").isEmpty() ? c.route_id : r.get("route_id");
        Order o = store.clientOrder(c.id, date);
        if (o == null) {
            o = newOrder(d, "client", date, routeId, r.get("method"));
            o.client_id = c.id;
        }
        for (Map.Entry<String, Double> line : lines.entrySet()) {
            add(o, line.getKey(), line.getValue());
        }
        double paid = Store.number(r.get("paid"));
        if (paid > 0 && !r.get("method").equalsIgnoreCase("none")) {
            o.paid += paid;
            o.method = r.get("method");
            store.collect(d, routeId, c, "delivery", date, paid, collectionMethod(r.get("method")));
        }
        return obj("status", "success", "message", "Delivered");
    }

    /** Sets each sent product's line to its new packets ("" or 0 drops it, a new product is added); an order left empty goes. */
    private Map<String, Object> editOrder(Request r) {
        Driver d = driver(r);
        String orderId = r.get("order_id");
        Order o = orderId.isEmpty() || orderId.equals("0")
                ? store.clientOrder(r.get("client_id"), r.get("date"))
                : store.orders.stream().filter(x -> x.id.equals(orderId) && x.admin_id.equals(d.admin_id)).findFirst().orElse(null);
        if (o == null) {
            throw refuse("Order not found");
        }
        record Change(Line line, String productId, double packets) {
        }
        Map<String, Double> more = new LinkedHashMap<>();
        List<Change> changes = new ArrayList<>();
        for (Map<String, String> row : r.arr.values()) {
            String productId = row.getOrDefault("product_id", "");
            if (productId.isEmpty()) {
                continue;
            }
            Line line = o.lines.stream().filter(l -> l.product_id.equals(productId)).findFirst().orElse(null);
            if (store.product(d.admin_id, productId) == null) {
                throw refuse("Unknown product " + productId);
            }
            double packets = Store.number(row.getOrDefault("packets", ""));
            more.merge(productId, packets - (line == null ? 0 : line.packets), Double::sum);
            changes.add(new Change(line, productId, packets));
        }
        checkLeft(d, o.date, more);
        for (Change change : changes) {
            if (change.line() == null) {
                add(o, change.productId(), Math.max(change.packets(), 0));
            } else {
                change.line().packets = change.packets();
            }
        }
        o.lines.removeIf(l -> l.packets <= 0);
        if (o.lines.isEmpty()) {
            store.orders.remove(o);
        }
        return obj("status", "1", "message", "Order updated");
    }

    private Map<String, Object> failed(Request r) {
        Driver d = driver(r);
        String date = r.get("date");
        Client c = client(d, r.get("client_id"));
        if (store.clientOrder(c.id, date) != null) {
            throw refuse("Already delivered on this day");
        }
        Store.Failure f = store.failure(c.id, date);
        if (f == null) {
            f = new Store.Failure();
            f.id = store.newId();
            f.client_id = c.id;
            f.date = date;
            store.failures.add(f);
        }
        f.driver_id = d.id;
        f.route_id = r.get("route_id").isEmpty() ? c.route_id : r.get("route_id");
        f.time = Store.now();
        f.reason = r.get("reason");
        return obj("status", "success", "message", "Failed delivery saved");
    }

    /** A sale to a guest, who is found by mobile or added. */
    private Map<String, Object> guestSale(Request r) {
        Driver d = driver(r);
        String date = r.get("date"), mobile = r.get("mobile").trim();
        if (mobile.isEmpty()) {
            throw refuse("Mobile number is needed");
        }
        Map<String, Double> lines = lines(r);
        checkLeft(d, date, lines);
        Guest g = store.guests.stream().filter(x -> x.admin_id.equals(d.admin_id) && x.mobile.equals(mobile))
                .findFirst().orElse(null);
        if (g == null) {
            g = new Guest();
            g.id = store.newId();
            g.admin_id = d.admin_id;
            g.mobile = mobile;
            store.guests.add(g);
        }
        g.name = r.get("client_name");
        g.area_id = r.get("area_id");
        Order o = newOrder(d, "guest", date, r.get("route_id"), r.get("method"));
        o.guest_id = g.id;
        lines.forEach((productId, packets) -> add(o, productId, packets));
        o.paid = Store.number(r.get("paid"));
        if (o.paid > 0) {
            store.collect(d, o.route_id, null, "guest", date, o.paid, collectionMethod(o.method)).client_name = g.name;
        }
        return obj("status", "success", "message", "Order saved");
    }

    private static Map<String, Object> ordersReply(String key, List<Map<String, Object>> rows) {
        return obj("status", rows.isEmpty() ? 0 : 1, "message", rows.isEmpty() ? "No orders" : "",
                "orders", key.equals("orders") ? rows : List.of(), "data", key.equals("data") ? rows : List.of());
    }

    private Map<String, Object> clientOrders(Request r) {
        Driver d = driver(r);
        Client c = client(d, r.get("client_id"));
        return ordersReply("orders", store.orders.stream().filter(o -> o.client_id.equals(c.id)
                && o.date.equals(r.get("date"))).map(this::orderRow).toList());
    }

    private Map<String, Object> guestOrders(Request r) {
        Driver d = driver(r);
        return ordersReply("data", store.orders.stream().filter(o -> o.kind.equals("guest") && o.driver_id.equals(d.id)
                && o.date.equals(r.get("date"))).map(this::orderRow).toList());
    }

    /** All of one guest's purchases from this driver, newest first. */
    private Map<String, Object> guestHistory(Request r) {
        Driver d = driver(r);
        List<Map<String, Object>> rows = store.orders.stream()
                .filter(o -> o.kind.equals("guest") && o.driver_id.equals(d.id) && store.guests.stream()
                        .anyMatch(g -> g.id.equals(o.guest_id) && g.mobile.equals(r.get("mobile").trim())))
                .sorted(Comparator.comparing((Order o) -> o.date + " " + o.time).reversed())
                .map(o -> obj("packets", Store.num(o.lines.stream().mapToDouble(l -> l.packets).sum()),
                        "paid", Store.num(o.paid), "method", o.method, "time", o.time, "date", o.date))
                .toList();
        return obj("status", rows.isEmpty() ? 0 : 1, "message", rows.isEmpty() ? "No orders" : "", "data", rows);
    }
}
