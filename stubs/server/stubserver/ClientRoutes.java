// Stands in for the back end's client routes: messages, location, pausing and deactivating,
// the client lists, new clients, areas, payments and what a client paid and owes.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.Store.Client;
import stubserver.Store.Collection;
import stubserver.Store.Driver;
import stubserver.Store.Order;

final class ClientRoutes extends Routes {

    private static final String CLIENTS = "{status:0,clients:[]}";

    ClientRoutes(Store store) {
        super(store);
    }

    @Override
    void addTo(Map<String, Endpoint> t) {
        t.put("mobile/get_client_messages", new Endpoint("{status:'0',client_messages:[]}", this::messages));
        t.put("clientapis/update_client_address", new Endpoint(PASSWORD_POJO, this::location));
        t.put("clientapis/updateclientdailyorderstatus", new Endpoint("{status:0,data:[]}", this::dailyOrder));
        t.put("mobile/client_list", new Endpoint(CLIENTS, this::activeClients));
        t.put("mobile/getmonthlydeactivatedclients", new Endpoint(CLIENTS, this::deactivatedClients));
        t.put("mobile/updateclientstatus", new Endpoint(PASSWORD_POJO, this::status));
        t.put("mobile/add_client", new Endpoint(PASSWORD_POJO, this::addClient));
        t.put("mobile/get_areas", new Endpoint("{status:0,data:[]}", this::areas));
        t.put("mobile/insert_driver_collection", new Endpoint(PASSWORD_POJO, this::payment));
        t.put("mobile/client_payment_list", new Endpoint(
                "{status:0,payment_arr:[],outstanding_arr:{type:'credit',outstanding_balance:'0'}}", this::balance));
        t.put("mobile/client_payment_collection_list", new Endpoint(
                "{status:0,total_collection:0,client_payment_collection_list:[]}", this::clientCollections));
    }

    /** The client's messages of the date, as msg_count counts them. */
    private Map<String, Object> messages(Request r) {
        Client c = client(driver(r), r.get("client_id"));
        return obj("status", "success", "client_messages", store.messages.stream()
                .filter(m -> m.client_id.equals(c.id) && m.date.equals(r.get("date")))
                .map(m -> obj("id", m.id, "client_id", m.client_id, "subject", m.subject,
                        "description", m.description, "date", m.date, "time", m.time)).toList());
    }

    private Map<String, Object> location(Request r) {
        Client c = client(driver(r), r.get("client_id"));
        double lat = Store.number(r.get("latitudes")), lng = Store.number(r.get("longitudes"));
        if (lat == 0 && lng == 0) {
            throw refuse("No location fix yet");
        }
        if (c.latitudes.equals(Store.coordinate(lat)) && c.longitudes.equals(Store.coordinate(lng))) {
            throw refuse("Location already updated");
        }
        c.latitudes = Store.coordinate(lat);
        c.longitudes = Store.coordinate(lng);
        c.address = r.fields.getOrDefault("address", c.address);
        c.house_no = r.fields.getOrDefault("house_no", c.house_no);
        return obj("status", "1", "message", "Location updated");
    }

    /** Pause ("0") or resume ("1"); sent without a key, so the client must belong to admin_id. */
    private Map<String, Object> dailyOrder(Request r) {
        Client c = store.client(r.get("admin_id"), r.get("client_id"));
        String value = r.get("daily_order");
        if (c == null || !(value.equals("0") || value.equals("1"))) {
            throw refuse("Client not found");
        }
        c.daily_order = value;
        return obj("status", 1, "message", value.equals("0") ? "Delivery paused" : "Delivery resumed", "data", List.of());
    }

    private Map<String, Object> activeClients(Request r) {
        Driver d = driver(r);
        String today = Store.today();
        return obj("status", 1, "message", "", "clients", store.clientsOn(store.routeIds(d, r.get("route_id"), today),
                d.admin_id, "active").stream().map(c -> clientData(c, today)).toList());
    }

    private Map<String, Object> deactivatedClients(Request r) {
        Driver d = driver(r);
        String date = r.get("date").isEmpty() ? Store.today() : r.get("date");
        String month = r.get("year") + "-" + (r.get("month").length() == 1 ? "0" : "") + r.get("month");
        return obj("status", 1, "message", "", "clients", store.clientsOn(store.routeIds(d, r.get("route_id"), date),
                        d.admin_id, "deactive").stream().filter(c -> c.deactivated_at.startsWith(month))
                .map(c -> clientData(c, date)).toList());
    }

    private Map<String, Object> status(Request r) {
        Client c = client(driver(r), r.get("client_id"));
        String status = r.get("status");
        if (!status.equals("active") && !status.equals("deactive")) {
            throw refuse("Unknown status " + status);
        }
        c.status = status;
        c.deactivated_at = status.equals("deactive") ? Store.today() : "";
        return obj("status", "1", "message",
                status.equals("deactive") ? "Client deactivated successfully" : "Client activated successfully");
    }

    private Map<String, Object> addClient(Request r) {
        Driver d = driver(r);
        String mobile = r.get("mobile").trim();
        if (r.get("name").isBlank() || mobile.length() < 10 || r.get("sr_no").isBlank()) {
            throw refuse("Name, mobile and serial number are needed");
        }
        if (store.clients.stream().anyMatch(c -> c.admin_id.equals(d.admin_id) && c.mobile.equals(mobile))) {
            throw refuse("Mobile already registered");
        }
        if (store.areas.stream().noneMatch(a -> a.id.equals(r.get("area_id")) && a.admin_id.equals(d.admin_id))) {
            throw refuse("Unknown area");
        }
        Client c = new Client();
        c.id = store.newId();
        c.admin_id = d.admin_id;
        c.route_id = r.get("route_id").isEmpty() ? store.permanentRoute(d) : r.get("route_id");
        c.area_id = r.get("area_id");
        c.sr_no = r.get("sr_no").trim();
        c.client_unique_id = r.get("client_unique_id");
        c.name = r.get("name").trim();
        c.mobile = mobile;
        c.alternative_mobile = r.get("alternative_mobile");
        c.email = r.get("email");
        c.password = r.get("password");
        c.house_no = r.get("house_no");
        c.address = r.get("address");
        c.notification_type = r.get("notification_type");
        c.created_by_driver_id = d.id;
        store.clients.add(c);
        return obj("status", "1", "message", "Client created");
    }

    private Map<String, Object> areas(Request r) {
        Driver d = driver(r);
        return obj("status", 1, "message", "", "data", store.areas.stream().filter(a -> a.admin_id.equals(d.admin_id))
                .map(a -> obj("area_id", a.id, "name", a.name)).toList());
    }

    private Map<String, Object> payment(Request r) {
        Driver d = driver(r);
        Client c = client(d, r.get("client_id"));
        double amount = Store.number(r.get("amount"));
        String method = r.get("method");
        if (amount <= 0) {
            throw refuse("Enter an amount above 0");
        }
        if (!List.of("cash", "cheque", "online").contains(method)) {
            throw refuse("Unknown payment method " + method);
        }
        String routeId = r.get("route_id").isEmpty() ? c.route_id : r.get("route_id");
        store.collect(d, routeId, c, "collection", r.get("date"), amount, method).remarks = r.get("remarks");
        return obj("status", "1", "message", "Amount collected");
    }

    /** What the client was billed each month of the last year, newest first, and the balance. */
    private Map<String, Object> balance(Request r) {
        Client c = client(driver(r), r.get("client_id"));
        String since = LocalDate.now().minusMonths(11).withDayOfMonth(1).toString();
        TreeMap<String, Double> months = new TreeMap<>(Comparator.reverseOrder());
        for (Order o : store.orders) {
            if (o.client_id.equals(c.id) && o.date.compareTo(since) >= 0) {
                months.merge(o.date.substring(0, 7), Store.value(o), Double::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        months.forEach((month, billed) -> rows.add(obj("month", String.valueOf(Integer.parseInt(month.substring(5))),
                "year", month.substring(0, 4), "to_be_paid", Store.num(billed))));
        return obj("status", 1, "message", "", "payment_arr", rows, "outstanding_arr", outstanding(store.balance(c)));
    }

    private Map<String, Object> clientCollections(Request r) {
        Client c = client(driver(r), r.get("client_id"));
        List<Collection> paid = store.collections.stream().filter(p -> p.client_id.equals(c.id))
                .sorted(Comparator.comparing((Collection p) -> p.date + " " + p.time).reversed()).toList();
        return obj("status", paid.isEmpty() ? 0 : 1, "message", paid.isEmpty() ? "No collections" : "",
                "total_collection", paid.stream().mapToDouble(p -> p.amount).sum(),
                "client_payment_collection_list", paid.stream().map(DriverRoutes::income).toList());
    }
}
