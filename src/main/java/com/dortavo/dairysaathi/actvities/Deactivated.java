/*
 * Shows a searchable, refreshable list of clients fetched from the server, then lets the user act
 * on one client through a dialog. When started with an "INCOME" extra it loads through
 * ApiRequest.getClients; otherwise it calls getDeactivatedStatus with two parts of the current
 * date. Both loads and every dialog action report back through getJsonResult, keyed by
 * RequestCode. Action replies dismiss the dialog and usually reload the list. Fields set when a
 * dialog opens (status, phone, address, customerStatus, alertDialog) are read later by that
 * dialog's handlers. A local broadcast receiver keeps the static lat/lng current for location
 * updates.
 */
package com.dortavo.dairysaathi.actvities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.adapters.DeactivatedListAdapter;
import com.dortavo.dairysaathi.location.LocationUpdatesService;
import com.dortavo.dairysaathi.pojo.DeactivatedPOJO;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.ProductsPOJO;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;
import com.samurai.dairysaathi.R;

import java.util.ArrayList;

/**
 * Every server reply for this screen, whether a list load or a dialog action, arrives in
 * getJsonResult with the RequestCode it was sent with.
 */
public class Deactivated extends AppCompatActivity
        implements JsonResultInterface, SearchView.OnQueryTextListener {
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.accounting_title_textView)
    TextView accounting_title_textView;
    @BindView(com.dortavo.dairysaathi.R.id.cl_rootview)
    ConstraintLayout cl_rootview;
    /**
     * Reused for the replies to DEACTIVEATE, FUTUREDATA and EDIT_PRODUCT, so it holds only the
     * latest of these.
     */
    PasswordPojo passwordPojo;
    /**
     * Set each time a client dialog opens; ClientCall dials this number.
     */
    private String phone;
    /**
     * The dialog shown last; reply handlers dismiss it if it exists.
     */
    AlertDialog alertDialog;
    private DeactivatedListAdapter clientListAdapter;
    private ProductsPOJO productsPojo = new ProductsPOJO();
    /**
     * Empty unless the "INCOME" extra is present; the adapter receives it once, when it is
     * created.
     */
    private String type = "";
    /**
     * Set from the client whose dialog opened last; updateLocation sends it with the coordinates.
     */
    private String address;
    /**
     * The last list reply, or null before the first one arrives; the search callbacks only filter
     * once it holds clients.
     */
    DeactivatedPOJO deactivatedPojo;
    /**
     * The same instance the adapter displays, so replies refill it rather than replace it.
     */
    private ArrayList<DeactivatedPOJO.ClientsData> clientsList = new ArrayList<>();

    /**
     * Static, so every instance shares these values. onCreate seeds them from the "ADDRESS"
     * preference and each location broadcast overwrites them. They stay 0.0 if neither has run.
     */
    public static Double lat = 0.0, lng = 0.0;
    /**
     * Registered in onCreate and unregistered in onDestroy, so updates reach it only while the
     * activity exists.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The location is read under the key exposed by LocationUpdatesService's companion,
            // which must match the key the sender used.
            Location location = intent.getParcelableExtra(LocationUpdatesService.Companion.getEXTRA_LOCATION());
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    };
    /**
     * Either "active" or "deactive". It is set each time a dialog opens, sent by changeStatus, and
     * checked by the DEACTIVEATE reply to choose its toast.
     */
    private String status = "";
    /**
     * Captures the pause switch state when the dialog opened. Each toggle flips it.
     */
    Boolean customerStatus = false;

    @Override
    protected void attachBaseContext(Context base) {
        // The activity's resources then come from the context that LocaleHelper.onAttach returns
        // instead of the raw base.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dortavo.dairysaathi.R.layout.activity_deactivated);
        // Must follow setContentView; it fills the @BindView fields that the next lines use.
        ButterKnife.bind(this);
        searchView.setOnQueryTextListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(LocationUpdatesService.Companion.getACTION_BROADCAST()));
        // The preference holds "lat,lng". For example, "22.7,75.8" gives lat 22.7 and lng 75.8. A
        // value without a comma throws ArrayIndexOutOfBoundsException, and a non-numeric part
        // throws NumberFormatException.
        if (!SharedPrefrence.getAuthenticate("ADDRESS", "").equalsIgnoreCase("")) {
            String[] location = SharedPrefrence.getAuthenticate("ADDRESS", "").split(",");
            lat = Double.parseDouble(location[0]);
            lng = Double.parseDouble(location[1]);
        }
        if (getIntent().hasExtra("INCOME")) {
            type = getIntent().getStringExtra("INCOME");
            accounting_title_textView.setText(com.dortavo.dairysaathi.R.string.v_vlients);
        }
        // setAdapter must come before callApi, because the reply handler calls
        // notifyDataSetChanged on clientListAdapter.
        setAdapter();
        callApi();
        setView();
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off in getJsonResult, whatever the reply's request code.
                swipeToRefresh.setRefreshing(true);
                callApi();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregister the location receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private void setView() {
        // Only the value "0" gives the green look; any other value, including the empty default,
        // gives orange.
        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
            searchView.setBackground(getResources().getDrawable(com.dortavo.dairysaathi.R.drawable.bg_light_rectangle_search));
            cl_rootview.setBackgroundColor(getResources().getColor(com.dortavo.dairysaathi.R.color.lightGreenColor));
        } else {
            searchView.setBackground(getResources().getDrawable(com.dortavo.dairysaathi.R.drawable.bg_light_rectangle_search_orange));
            cl_rootview.setBackgroundColor(getResources().getColor(com.dortavo.dairysaathi.R.color.lightOrangeColor));
        }
    }

    /**
     * Both branches use RequestCode.PRODUCTS, so either list arrives in the same case of
     * getJsonResult. The else branch passes the first and second "-" separated parts of the
     * current date.
     */
    public void callApi() {
        if (getIntent().hasExtra("INCOME"))
            ApiRequest.getClients(this, SharedPrefrence.getAdminId("admin_id", ""),
                    SharedPrefrence.getLoginUserId("login_user_id", ""),
                    SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                    SharedPrefrence.getLoginType("login_type", ""), this,
                    RequestCode.PRODUCTS);
        else
            ApiRequest.getDeactivatedStatus(this, SharedPrefrence.getAdminId("admin_id", ""),
                    SharedPrefrence.getLoginUserId("login_user_id", ""),
                    SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                    SharedPrefrence.getLoginType("login_type", ""),
                    GlobalFunction.getCurrentDate().split("-")[0], GlobalFunction.getCurrentDate().split("-")[1],
                    this, RequestCode.PRODUCTS);
    }

    @Override
    public void getJsonResult(Object jsonResponse, RequestCode requestCode) {
        // Clears the refresh spinner for every reply, including dialog actions that were not
        // started by a swipe.
        swipeToRefresh.setRefreshing(false);
        switch (requestCode) {
            case PRODUCTS:
                deactivatedPojo = (DeactivatedPOJO) jsonResponse;
                // clientsList is the instance handed to the adapter, so it is refilled in place
                // rather than replaced.
                clientsList.clear();
                // With no clients in the reply, the list is left empty, so the screen shows no
                // rows instead of stale ones.
                if (deactivatedPojo.getClients() != null) {
                    clientsList.addAll(deactivatedPojo.getClients());
                }
                clientListAdapter.notifyDataSetChanged();
                break;
            case DEACTIVEATE:
                passwordPojo = (PasswordPojo) jsonResponse;
                if (alertDialog != null)
                    alertDialog.dismiss();
                // status was fixed when the dialog opened: "active" shows a fixed message,
                // otherwise the server's message is shown.
                if (status.equalsIgnoreCase("active"))
                    Toast.makeText(this, "Client active successfully.", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, passwordPojo.getMessage(), Toast.LENGTH_SHORT).show();
                // Reloads so that the list reflects the client's new state.
                callApi();
                break;
            case CLIENT_STATUS:
                productsPojo = (ProductsPOJO) jsonResponse;
                if (alertDialog != null)
                    alertDialog.dismiss();
                // Only status 1 toasts and reloads; any other status just closes the dialog.
                if (productsPojo.getStatus() == 1) {
                    Toast.makeText(this, "Client Delivery Status Changed.", Toast.LENGTH_SHORT).show();
                    callApi();
                }
                break;
            case FUTUREDATA:
                passwordPojo = (PasswordPojo) jsonResponse;
                // The reply to updateLocation. Its status is compared as the string "1", and any
                // other value reports the location as already updated.
                if (passwordPojo.getStatus().equals("1")) {
                    Toast.makeText(this, getString(com.dortavo.dairysaathi.R.string.location_update), Toast.LENGTH_SHORT).show();
                    callApi();
                } else
                    Toast.makeText(this, getString(com.dortavo.dairysaathi.R.string.location_already_updated), Toast.LENGTH_SHORT).show();
                break;
            case EDIT_PRODUCT:
                passwordPojo = (PasswordPojo) jsonResponse;
                // Three outcomes: "success" reloads, "packetnotpicked" shows a fixed message, and
                // any other status is shown as-is.
                if (passwordPojo.getStatus().equals("success")) {
                    GlobalFunction.Toast(this, "success");
                    callApi();
                } else if (passwordPojo.getStatus().equals("packetnotpicked")) {
                    GlobalFunction.Toast(this, getResources().getString(com.dortavo.dairysaathi.R.string.sold_packets));
                } else
                    GlobalFunction.Toast(this, passwordPojo.getStatus());
                break;
        }
    }


    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the shared clientsList instance and the type chosen in onCreate.
        clientListAdapter = new DeactivatedListAdapter(this, clientsList, type);
        recyclerView.setAdapter(clientListAdapter);
        clientListAdapter.onItemClick(new DeactivatedListAdapter.ClickListener() {
            @Override
            public void onItemTrack(View v, int option) {
                // The adapter's position indexes the rows it shows, which a search narrows.
                // setPackage limits the intent to the maps app. If that app is absent,
                // startActivity throws ActivityNotFoundException.
                String url = "google.navigation:q=" + clientListAdapter.getItem(option).getLatitudes() + "," + clientListAdapter.getItem(option).getLongitudes();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.setPackage("com.google.android.apps.maps");
                startActivity(i);
            }

            @Override
            public void onItemClientInfo(View v, int pos) {
                // The row is resolved through the adapter, so after a search the position maps to
                // the filtered row.
                showClientInfoDialog(clientListAdapter.getItem(pos));

            }
        });
    }

    /**
     * Builds the client dialog and sets the shared fields its handlers read. Opening another
     * dialog overwrites them, and alertDialog then points at the new one.
     */
    public void showClientInfoDialog(DeactivatedPOJO.ClientsData client) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, com.dortavo.dairysaathi.R.style.CustomAlertDialog);
        View dialogView = getLayoutInflater().inflate(com.dortavo.dairysaathi.R.layout.client_info_alert_bar, null);
        TextView tv_deactivate_user = dialogView.findViewById(com.dortavo.dairysaathi.R.id.tv_deactivate_user);
        TextView tv_name = dialogView.findViewById(com.dortavo.dairysaathi.R.id.tv_name);
        TextView tv_phone = dialogView.findViewById(com.dortavo.dairysaathi.R.id.tv_phone);
        TextView tv_address = dialogView.findViewById(com.dortavo.dairysaathi.R.id.tv_address);
        TextView tv_pause = dialogView.findViewById(com.dortavo.dairysaathi.R.id.tv_pause);
        TextView tv_deactive = dialogView.findViewById(com.dortavo.dairysaathi.R.id.tv_deactive);
        ImageView iv_call = dialogView.findViewById(com.dortavo.dairysaathi.R.id.iv_call);
        RelativeLayout rl_update_location = dialogView.findViewById(com.dortavo.dairysaathi.R.id.rl_update_location);
        SwitchCompat sw_deactive = dialogView.findViewById(com.dortavo.dairysaathi.R.id.sw_deactive);

        SwitchCompat sw_pause = dialogView.findViewById(com.dortavo.dairysaathi.R.id.sw_pause);
        // "0" means delivery is stopped: unchecked switch, "start" label. Any other value is
        // treated as running.
        if (client.getDailyOrder().equalsIgnoreCase("0")) {
            sw_pause.setChecked(false);
            tv_pause.setText(getResources().getString(com.dortavo.dairysaathi.R.string.start_delivery));
            customerStatus = false;
        } else {
            sw_pause.setChecked(true);
            tv_pause.setText(getResources().getString(com.dortavo.dairysaathi.R.string.pause_delivery));
            customerStatus = true;
        }

        // Without "INCOME" the deactivate switch starts checked and toggling it sends "active".
        // With "INCOME" the switch keeps its layout state and toggling it sends "deactive".
        if (!getIntent().hasExtra("INCOME")) {
            sw_deactive.setChecked(true);
            status = "active";
            tv_deactive.setText(com.dortavo.dairysaathi.R.string.re_active_customer);
        } else
            status = "deactive";
        TextView tv_message = dialogView.findViewById(com.dortavo.dairysaathi.R.id.tv_message);
        tv_message.setText(getResources().getString(com.dortavo.dairysaathi.R.string.set_location) + " " + client.getName() + " " + getResources().getString(com.dortavo.dairysaathi.R.string.address));
        address = client.getAddress();
        phone = client.getMobile();
        tv_name.setText(client.getName());
        tv_phone.setText(client.getMobile());
        // Shows the house number and address joined by a comma.
        tv_address.setText(client.getHouseNo() + "," + client.getAddress());

        builder.setView(dialogView);
        builder.setCancelable(true);
        alertDialog = builder.create();
        alertDialog.show();

        // The listeners are attached after the setChecked calls above, so setting the initial
        // switch states sends no request.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClientCall();
                alertDialog.dismiss();
            }
        });
        // A toggle in either direction calls changeStatus with the status fixed when the dialog
        // opened; the new checked value is ignored.
        sw_deactive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                changeStatus(client);
            }
        });

        sw_pause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Sends the opposite of the state before the toggle: "0" if delivery was running,
                // "1" if it was stopped.
                if (customerStatus) {
                    callApiCustomerStatus("0", client);
                    tv_pause.setText(getResources().getString(com.dortavo.dairysaathi.R.string.start_delivery));
                } else {
                    callApiCustomerStatus("1", client);
                    tv_pause.setText(getResources().getString(com.dortavo.dairysaathi.R.string.pause_delivery));
                }
                customerStatus = !customerStatus;
            }
        });
        // Sends whatever lat/lng hold at tap time, then closes the dialog before the reply
        // arrives.
        rl_update_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLocation(client);
                alertDialog.dismiss();
            }
        });
        Window window = alertDialog.getWindow();
        // Sets the dialog to 80% of the screen width after show; for example, 1080 px gives 864.
        // The height wraps the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void callApiCustomerStatus(String dailyOrder, DeactivatedPOJO.ClientsData client) {
        // Sends the client id, the requested daily-order flag, the admin id and the current time.
        // The reply comes back as CLIENT_STATUS.
        ApiRequest.changeStatus(this, client.getClientId(), dailyOrder,
                SharedPrefrence.getAdminId("admin_id", ""), GlobalFunction.getCurrentTime(), this,
                RequestCode.CLIENT_STATUS);
    }

    private void changeStatus(DeactivatedPOJO.ClientsData client) {

        // The request carries the status field, so the direction of the change depends on how the
        // screen was opened, not on the switch.
        ApiRequest.deactivateClient(this, client.getClientId(),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getAdminId("admin_id", ""),
                SharedPrefrence.getLoginType("login_type", ""), status, this,
                RequestCode.DEACTIVEATE);
    }

    private void ClientCall() {
        // Dials the number from the last dialog opened.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // Without CALL_PHONE permission this path only requests it, under code 100, and places no
        // call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    100);
        } else {
            startActivity(callIntent);
        }
    }

    private void updateLocation(DeactivatedPOJO.ClientsData client) {
        // The coordinates go as strings; for example, with no known location both are sent as
        // "0.0". The reply comes back as FUTUREDATA.
        ApiRequest.updateLocationClientApi(this, client.getClientId(),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                address,
                String.valueOf(lat), String.valueOf(lng), client.getHouseNo(), this,
                RequestCode.FUTUREDATA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request code 100 returns result code 101; other results leave the list
        // as it is.
        if (requestCode == 100 && resultCode == 101)
            callApi();
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filters only when the last reply held at least one client. Returning false leaves the
        // SearchView's default handling in place.
        if (deactivatedPojo != null && deactivatedPojo.getClients() != null && deactivatedPojo.getClients().size() != 0) {
            clientListAdapter.getFilter().filter(query);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Same guard as on submit; each keystroke re-filters the adapter's rows from the typed
        // text.
        if (deactivatedPojo != null && deactivatedPojo.getClients() != null && deactivatedPojo.getClients().size() != 0) {
            clientListAdapter.getFilter().filter(newText);
        }
        return false;
    }
}
