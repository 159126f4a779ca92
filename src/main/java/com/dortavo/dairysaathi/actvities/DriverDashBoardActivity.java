/*
 * Shows the logged-in driver's day and asks the server for it again on every resume,
 * pull-to-refresh, date change and route choice. getJsonResult picks the reply type by request
 * code, keeps the dashboard reply in pojo and fills in the packet and payment figures. The working
 * date and the chosen route are kept in SharedPrefrence between calls, and showRoute checks the
 * stored route against the routes of each reply. Location fixes arrive through the
 * LocationUpdatesHelper base and are held only to send on demand. Logout clears the stored data
 * and stops the location service.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.RouteListAdapter;
import com.dortavo.dairysaathi.location.LocationUpdatesHelper;
import com.dortavo.dairysaathi.location.LocationUpdatesService;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.DataUtil;
import com.dortavo.dairysaathi.util.LocaleHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The driver's home after login: the day's packets and money for the working date, the route and
 * date choice, and the drawer that leads to every other screen.
 */
public class DriverDashBoardActivity extends LocationUpdatesHelper implements JsonResultInterface, DataUtil.GetSelectedDate {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.tvPacketPicked)
    TextView tvPacketPicked;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_cheque_received)
    TextView tvChequeHand;
    @BindView(R.id.tv_cash_received)
    TextView tvCashInHand;
    @BindView(R.id.tvPacketSold)
    TextView tvPacketSold;
    @BindView(R.id.rl_route)
    LinearLayout rl_route;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tv_online_payment)
    TextView tvOnline;
    @BindView(R.id.tvPacketReturn)
    TextView tvPacketReturn;
    @BindView(R.id.tv_mobile_no)
    TextView tv_mobile_no;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.tv_total_payment)
    TextView tv_total_payment;
    @BindView(R.id.collection)
    TextView collection;
    @BindView(R.id.btn_today)
    LinearLayout btn_today;
    @BindView(R.id.ll_create_client)
    LinearLayout ll_create_client;
    @BindView(R.id.ll_cal)
    LinearLayout ll_cal;
    @BindView(R.id.tv_packets)
    TextView tv_packets;
    @BindView(R.id.tv_picked)
    TextView tv_picked;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_returned)
    TextView tv_returned;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_change_status)
    TextView tv_change_status;
    @BindView(R.id.rl_client_btn)
    RelativeLayout rl_client_btn;
    @BindView(R.id.rl_products)
    RelativeLayout rl_products;
    @BindView(R.id.rl_products_add_edit)
    RelativeLayout rl_products_add_edit;
    @BindView(R.id.cl_blur_layout)
    ConstraintLayout cl_blur_layout;
    @BindView(R.id.button_add_order)
    TextView button_add_order;
    @BindView(R.id.iv_track_location)
    ImageView iv_track_location;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.ll_dashboard)
    LinearLayout ll_dashboard;
    @BindView(R.id.ll_trials)
    LinearLayout ll_trials;
    @BindView(R.id.ll_deactivated)
    LinearLayout ll_deactivated;
    @BindView(R.id.ll_income)
    LinearLayout ll_income;
    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;
    @BindView(R.id.ll_update_location)
    LinearLayout ll_update_location;
    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;
    @BindView(R.id.ll_language)
    LinearLayout ll_language;
    @BindView(R.id.iv_down)
    ImageView iv_down;

    /**
     * The latest dashboard reply, whatever its status. It is null until the first reply arrives,
     * and the route dialog and product lists check for that.
     */
    DriverInfoPojo pojo;
    /**
     * The last fix delivered by onLocationReceived. It is null until one arrives while this screen
     * is started.
     */
    private Location location;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup goes through the context LocaleHelper.onAttach returns, which is
        // how the language toggle takes effect after recreate().
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_dash_board);
        // Binding must follow setContentView; before it there are no views to find.
        ButterKnife.bind(this);
        // Splash skips the login screen for a stored user, so the updates start here too.
        requestLocationUpdates();

        tvDriverName.setText(SharedPrefrence.getName("name", ""));
        tv_change_status.setText(GlobalFunction.formattedDate(SharedPrefrence.getDate("date", "")));
        // The spinner started by the gesture is stopped only when the DRIVERINFo reply is handled
        // in getJsonResult.
        swiperefresh.setOnRefreshListener(this::driverDashBoard);
        rl_route.setOnClickListener(v -> chooseRoute());
        // The picker reports back through selectedDate on this activity, the same path as the
        // Today button.
        ll_cal.setOnClickListener(v -> DataUtil.Companion.showDatePicker(this, tv_change_status, this));
        btn_today.setOnClickListener(v -> selectedDate(GlobalFunction.getCurrentDate()));
        findViewById(R.id.iv_menu).setOnClickListener(v -> drawer_layout.openDrawer(GravityCompat.START));
        ll_dashboard.setOnClickListener(v -> drawer_layout.closeDrawers());
        ll_logout.setOnClickListener(v -> logout());
        ll_language.setOnClickListener(v -> {
            // The toggle only flips between the two codes. hi becomes en, and any other stored
            // code becomes hi.
            LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this).equals("hi") ? "en" : "hi");
            recreate();
        });
        ll_update_location.setOnClickListener(v -> updateOwnLocation());
        iv_track_location.setOnClickListener(v -> updateOwnLocation());
        // The extra is built at click time from the current pojo, so before the first reply both
        // product screens get an empty list.
        rl_products.setOnClickListener(v -> startActivity(new Intent(this, Products.class).putExtra("PRODUCTS", pickedProducts())));
        rl_products_add_edit.setOnClickListener(v -> startActivity(new Intent(this, ProductsModify.class).putExtra("PRODUCTS", pickedProducts())));
        ll_create_client.setOnClickListener(v -> startActivity(new Intent(this, CreateClient.class)));
        ll_trials.setOnClickListener(v -> startActivity(new Intent(this, ActiveTrialsActivity.class)));
        ll_deactivated.setOnClickListener(v -> startActivity(new Intent(this, Deactivated.class)));
        ll_income.setOnClickListener(v -> startActivity(new Intent(this, IncomeActivity.class)));
        ll_collection.setOnClickListener(v -> startActivity(new Intent(this, IncomeActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so figures changed on other screens show here.
        driverDashBoard();
    }

    @OnClick(R.id.rl_client_btn)
    void customerList(View v) {
        startActivity(new Intent(this, DriverHomeActivity.class));
    }

    @OnClick(R.id.button_add_order)
    void addOrder(View v) {
        startActivity(new Intent(this, OrderActivity.class));
    }

    private void driverDashBoard() {
        // The reply comes back to getJsonResult tagged DRIVERINFo.
        ApiRequest.getDriverDashboard(this, SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getLoginType("login_type", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getAdminId("admin_id", ""), this, RequestCode.DRIVERINFo);
    }

    // The products the driver has picked for the working date.
    private ArrayList<DriverInfoPojo.ProductsProduct> pickedProducts() {
        // Only products with a picked count above zero are kept. For example, picked "0" is
        // skipped and "2.5" is added. Double.parseDouble throws on a count that is not a number.
        ArrayList<DriverInfoPojo.ProductsProduct> picked = new ArrayList<>();
        if (pojo != null) {
            for (DriverInfoPojo.ProductsProduct product : pojo.getProducts()) {
                if (Double.parseDouble(product.getPackets_picked()) > 0) {
                    picked.add(product);
                }
            }
        }
        return picked;
    }

    private void chooseRoute() {
        // Before the first dashboard reply there are no routes to offer, so the tap does nothing.
        if (pojo == null) {
            return;
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RouteListAdapter adapter = new RouteListAdapter(this, pojo.getDriverRoutes());
        recyclerView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(recyclerView).create();
        // The dialog is created before the click handler is set so the handler can dismiss it.
        adapter.showItem((position, view) -> {
            // The id, the index and the whole route list are stored together. showRoute then
            // recomputes the index by id against each later reply.
            SharedPrefrence.setAuthenticate("route_id", pojo.getDriverRoutes().get(position).getRouteId());
            SharedPrefrence.setAuthenticate("route_position", String.valueOf(position));
            SharedPrefrence.setAuthenticate("route_list", new Gson().toJson(pojo.getDriverRoutes()));
            showRoute();
            dialog.dismiss();
            // The reload's reply runs showDashboard, which calls showRoute again with the new
            // data.
            driverDashBoard();
        });
        dialog.show();
    }

    // The stored route is looked up by its id among the date's routes; a date without it clears it.
    private void showRoute() {
        String position = "";
        // There is no break, so if two routes share the stored id, the later one sets the label
        // and the index.
        for (int i = 0; i < pojo.getDriverRoutes().size(); i++) {
            if (pojo.getDriverRoutes().get(i).getRouteId().equals(SharedPrefrence.getAuthenticate("route_id", ""))) {
                position = String.valueOf(i);
                tv_number.setText("Route No. -  " + pojo.getDriverRoutes().get(i).getRouteDetails().getRouteNo());
            }
        }
        // No match means the stored route is not among this reply's routes, so all three route
        // keys are removed and the label asks for a choice.
        if (position.equals("")) {
            SharedPrefrence.removeKey("route_id");
            SharedPrefrence.removeKey("route_list");
            SharedPrefrence.removeKey("route_position");
            tv_number.setText(R.string.select_route);
        } else {
            SharedPrefrence.setAuthenticate("route_position", position);
        }
        // Only the first route gets green; any other index, or no route at all, gets orange. For
        // example, routes [A, B] with B stored give position "1" and an orange background.
        cl.setBackgroundColor(getResources().getColor(position.equals("0") ? R.color.lightGreenColor : R.color.lightOrangeColor));
    }

    @Override
    public void selectedDate(String date) {
        // The date is stored before the reload, and the label shows it in the dd MMM yyyy form.
        SharedPrefrence.setDate("date", date);
        tv_change_status.setText(GlobalFunction.formattedDate(date));
        driverDashBoard();
    }

    private void logout() {
        // Clearing removes the login keys too. The date is then set back to today, so the next
        // login starts on the current date.
        SharedPrefrence.clearSharedPrefrence();
        SharedPrefrence.setDate(SharedPrefrence.DATE, GlobalFunction.getCurrentDate());
        // Stopping the service removes its location updates and disconnects its socket before the
        // login screen opens as a new task.
        stopService(new Intent(this, LocationUpdatesService.class));
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void updateOwnLocation() {
        // Without a fix there is nothing to send, so the driver is asked to enable location.
        if (location == null) {
            GlobalFunction.Toast(this, getString(R.string.enable_location));
            return;
        }
        // The reply comes back to getJsonResult tagged FUTUREDATA.
        ApiRequest.updateLocationApi(this, SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getLoginType("login_type", ""),
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), this, RequestCode.FUTUREDATA);
    }

    @Override
    public void onLocationReceived(Location location) {
        // Called from the base class's broadcast receiver, which is registered only between
        // onStart and onStop.
        this.location = location;
    }

    @Override
    public void getJsonResult(Object result, RequestCode requestCode) {
        switch (requestCode) {
            case DRIVERINFo:
                // The spinner is stopped whatever the status, so a failed reload does not leave it
                // running.
                swiperefresh.setRefreshing(false);
                pojo = (DriverInfoPojo) result;
                // pojo is already replaced at this point, so a non-success reply still becomes the
                // data the route dialog and product lists use, but the figures on screen keep
                // their old values.
                if (pojo.getStatus().equals("success")) {
                    // The order screens rebuild their product lists from this.
                    SharedPrefrence.setProductUnit("unit", new Gson().toJson(pojo));
                    showDashboard();
                }
                break;
            case FUTUREDATA:
                PasswordPojo passwordPojo = (PasswordPojo) result;
                // A status of "1" reports the location as updated; any other status reports it as
                // already updated.
                GlobalFunction.Toast(this, getString(passwordPojo.getStatus().equals("1") ? R.string.location_update : R.string.location_already_updated));
                break;
        }
    }

    private void showDashboard() {
        // Packets sold is summed here from each product, while picked, returned and remaining come
        // as totals in the reply. For example, products with 3 and 4.5 sold show 7.5.
        double sold = 0;
        for (DriverInfoPojo.ProductsProduct product : pojo.getProducts()) {
            sold += Double.parseDouble(product.getPackets_sold());
        }
        tv_mobile_no.setText(pojo.getDriverMobile());
        tvPacketPicked.setText(DataUtil.Companion.trimString(pojo.getPacketsPicked()));
        // String.valueOf on a double always has a decimal point, so 12 sold becomes "12.0" before
        // trimString.
        tvPacketSold.setText(DataUtil.Companion.trimString(String.valueOf(sold)));
        tvPacketReturn.setText(DataUtil.Companion.trimString(pojo.getPacketsReturned()));
        tv_packets.setText(DataUtil.Companion.trimString(pojo.getPacketsRemaining()));
        // Each amount is the currency string, a space, then the trimmed value from the reply.
        tvCashInHand.setText(getString(R.string.currency) + " " + DataUtil.Companion.trimString(pojo.getCashInHand()));
        tvChequeHand.setText(getString(R.string.currency) + " " + DataUtil.Companion.trimString(pojo.getChequeInHand()));
        tvOnline.setText(getString(R.string.currency) + " " + DataUtil.Companion.trimString(pojo.getOnlinePayment()));
        tv_total_payment.setText(getString(R.string.currency) + " " + DataUtil.Companion.trimString(pojo.getCollection()));
        // Called last, once pojo holds this reply's routes.
        showRoute();
    }
}
