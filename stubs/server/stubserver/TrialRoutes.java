// Stands in for the back end's trial pack routes: the driver's clients with trial packs, one
// pack's days, a day delivered (and the free product), and payments for a day or the whole pack.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store.Client;
import stubserver.Store.Driver;
import stubserver.Store.Purchase;
import stubserver.Store.Trial;
import stubserver.Store.TrialDay;

final class TrialRoutes extends Routes {

    TrialRoutes(Store store) {
        super(store);
    }

    @Override
    void addTo(Map<String, Endpoint> t) {
        t.put("mobile/driver_assign_trial_list", new Endpoint("{status:0,message:'',data:[]}", this::trialClients));
        t.put("clientapis/trial_info", new Endpoint("{status:0,message:'',data:{dayarray:[]}}", this::trialInfo));
        t.put("mobile/delivered_by_driver", new Endpoint(PASSWORD_POJO, this::delivered));
        t.put("mobile/trial_collection_by_driver", new Endpoint(PASSWORD_POJO, this::paid));
    }

    private Trial trial(Purchase p) {
        return store.trials.stream().filter(t -> t.id.equals(p.trial_id)).findFirst().orElseThrow();
    }

    private String productName(Client c, String productId) {
        Store.Product p = store.product(c.admin_id, productId);
        return p == null ? "" : p.name;
    }

    /** The purchase the app names by trial_id, which must be the client's. */
    private Purchase purchase(Request r, Client c) {
        return store.purchases.stream().filter(p -> p.id.equals(r.get("trial_id")) && p.client_id.equals(c.id))
                .findFirst().orElseThrow(() -> refuse("Trial not found"));
    }

    /** Clients with trial packs that the driver serves: by the purchase's driver, or by route. */
    private Map<String, Object> trialClients(Request r) {
        Driver d = driver(r);
        List<String> routeIds = store.routeIds(d, "", Store.today());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Client c : store.clientsOn(store.routes.stream().map(x -> x.id).toList(), d.admin_id, "active")) {
            List<Map<String, Object>> packs = store.purchases.stream().filter(p -> p.client_id.equals(c.id)
                            && (p.driver_id.isEmpty() ? routeIds.contains(c.route_id) : p.driver_id.equals(d.id)))
                    .map(p -> obj("trial_id", p.id, "client_id", c.id, "trial_name", trial(p).trial_name,
                            "product_name", productName(c, trial(p).product_id), "purchase_date", p.purchase_date,
                            "trial_start_date", p.trial_start_date, "current_trial_status", p.current_trial_status,
                            "is_free_product_delivered", p.is_free_product_delivered,
                            "daysarray", p.days.stream().map(day -> obj("day", day.day)).toList()))
                    .toList();
            if (!packs.isEmpty()) {
                rows.add(obj("client_id", c.id, "client_name", c.name, "client_mobile", c.mobile,
                        "client_unique_id", c.client_unique_id, "address", c.address, "house_no", c.house_no,
                        "daily_order", c.daily_order, "latitudes", c.latitudes, "longitudes", c.longitudes,
                        "purchase_trials", packs));
            }
        }
        return obj("status", 1, "message", "", "data", rows);
    }

    private Map<String, Object> trialInfo(Request r) {
        Client c = client(driver(r), r.get("client_id"));
        Purchase p = purchase(r, c);
        Trial t = trial(p);
        Store.Product product = store.product(c.admin_id, t.product_id), free = store.product(c.admin_id, t.free_product_id);
        return obj("status", 1, "message", "", "data", obj("id", t.id, "trial_name", t.trial_name,
                "trial_description", t.trial_description, "product_id", t.product_id,
                "product_name", productName(c, t.product_id), "product_image", product == null ? "" : product.image,
                "days", t.days, "price", t.price, "total_price", t.total_price, "payment_type", t.payment_type,
                "payment_one_time", p.payment_one_time, "free_product_id", t.free_product_id,
                "free_product_name", productName(c, t.free_product_id), "free_product_image", free == null ? "" : free.image,
                "free_product_quantity", t.free_product_quantity, "status", t.status, "deleted_at", null,
                "dayarray", p.days));
    }

    /** A trial day delivered; with "Delivered" in is_free_product_delivered, the free product too. */
    private Map<String, Object> delivered(Request r) {
        Driver d = driver(r);
        Client c = client(d, r.get("client_id"));
        Purchase p = purchase(r, c);
        Trial t = trial(p);
        int number = (int) Store.number(r.get("day"));
        if (number < 1 || number > (int) Store.number(t.days)) {
            throw refuse("No day " + r.get("day") + " in this trial");
        }
        TrialDay day = p.days.stream().filter(x -> x.day.equals(String.valueOf(number))).findFirst().orElse(null);
        if (day == null) {
            day = new TrialDay();
            day.day = String.valueOf(number);
            day.date = r.get("date");
            day.time = r.get("time");
            day.payment_status = p.payment_one_time.equals("Complete") ? "Complete" : "Pending";
            p.days.add(day);
            p.days.sort((a, b) -> Integer.parseInt(a.day) - Integer.parseInt(b.day));
        }
        day.status = "Delivered";
        day.amount = r.get("amount").isEmpty() ? t.price : r.get("amount");
        String free = r.get("is_free_product_delivered");
        if (!free.isEmpty()) {
            day.is_free_product_delivered = free;
        }
        if (free.equals("Delivered")) {
            p.is_free_product_delivered = free;
            p.free_product_delivery_date = r.get("free_product_delivery_date");
            p.free_product_delivery_time = r.get("free_product_delivery_time");
        }
        if (p.trial_start_date.isEmpty()) {
            p.trial_start_date = day.date;
        }
        p.current_trial_status = p.days.size() >= (int) Store.number(t.days) ? "2" : "1";
        return obj("status", "1", "message", "Day " + number + " delivered");
    }

    /** payment_type "1" pays what is left of the whole pack, "0" the day named; cash unless a method is sent. */
    private Map<String, Object> paid(Request r) {
        Driver d = driver(r);
        Client c = client(d, r.get("client_id"));
        Purchase p = purchase(r, c);
        Trial t = trial(p);
        List<TrialDay> days = r.get("payment_type").equals("1") ? p.days
                : p.days.stream().filter(x -> x.day.equals(r.get("day"))).toList();
        double paid = p.days.stream().filter(x -> x.payment_status.equals("Complete")).mapToDouble(x -> Store.number(x.amount)).sum();
        if (r.get("payment_type").equals("1")) {
            p.payment_one_time = "Complete";
        } else if (days.isEmpty()) {
            throw refuse("Day " + r.get("day") + " is not delivered yet");
        }
        for (TrialDay day : days) {
            day.payment_status = "Complete";
            day.payment_date = r.get("date");
            day.payment_time = r.get("time");
        }
        double amount = Store.number(r.get("amount")) - (r.get("payment_type").equals("1") ? paid : 0);
        if (amount > 0) {
            store.collect(d, c.route_id, c, "trial", r.get("date"), amount, r.get("method").isEmpty() ? "cash" : r.get("method")).remarks =
                    "Trial " + t.trial_name + (r.get("payment_type").equals("1") ? "" : " day " + r.get("day"));
        }
        return obj("status", "1", "message", "Payment saved");
    }
}
