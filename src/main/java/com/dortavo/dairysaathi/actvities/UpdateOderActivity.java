/*
 * Lets a user edit one client's existing delivery order and manage that client from a detail
 * dialog. onCreate reads the client from the launching intent, fills the header, and fills a
 * two-column product grid whose selections and quantities come from the client's first order.
 * Saving, location updates, pause/resume and deactivation each go out through ApiRequest tagged
 * with a RequestCode. Every reply comes back to getJsonResult, which shows a toast and, for most
 * codes, finishes with result 101. The list field is shared by the grid adapter and saveRecord,
 * and type and status carry state between handlers and replies.
 */
package com.dortavo.dairysaathi.actvities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.CreateNewOrderAdapter;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.ProductsPOJO;
import com.dortavo.dairysaathi.pojo.TransactionPOJO;
import com.dortavo.dairysaathi.pojo.UpdateDataPOJO;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdateOderActivity extends AppCompatActivity implements JsonResultInterface, View.OnClickListener {
    @BindView(R.id.cl_rootview)
    ConstraintLayout cl;
    @BindView(R.id.cl_msg)
    ConstraintLayout cl_msg;
    @BindView(R.id.ll_track)
    RelativeLayout ll_track;
    @BindView(R.id.client_name)
    TextView client_name;
    @BindView(R.id.client_id)
    TextView client_id;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Client passed in under the intent extra "data". Every handler reads it, and onCreate
     * dereferences it at once, so the launching screen must supply it.
     */
    Delivered clientpojo;
    PasswordPojo passwordPojo;
    private ProductsPOJO productsPojo = new ProductsPOJO();
    /**
     * Static, so the last coordinates parsed from the saved "ADDRESS" preference outlive this
     * instance. They stay 0.0 until that preference is non-empty, and updateLocation sends them as
     * strings.
     */
    public static Double lat = 0.0, lng = 0.0;
    /**
     * Set to "info" only when the client dialog is opened and never cleared, so from then on
     * getJsonResult picks the data-updated toast over order-updated for a status "1" reply.
     */
    private String type = "";
    /**
     * The same instance is handed to the grid adapter, and saveRecord reads each product's
     * quantity back from it.
     */
    final List<DriverInfoPojo.ProductsProduct> list = new ArrayList<>();
    /**
     * Client detail dialog; getJsonResult dismisses it when non-null.
     */
    AlertDialog alertDialog;
    /**
     * Address and phone are copied from the client only when the dialog opens; updateLocation and
     * ClientCall read them afterwards.
     */
    private String address;
    private String phone;
    /**
     * Whether daily delivery is running. It is seeded from getDailyOrder when the dialog opens and
     * flipped by the pause switch.
     */
    Boolean status = false;

    private void setView() {
        // Root background is green when the saved route_position is "0" and orange otherwise.
        if (SharedPrefrence.getAuthenticate("route_position","").equalsIgnoreCase("0")){
            cl.setBackgroundColor(getResources().getColor(R.color.lightGreenColor));
        }else {
            cl.setBackgroundColor(getResources().getColor(R.color.lightOrangeColor));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_oder);
        ButterKnife.bind(this);
        clientpojo = getIntent().getParcelableExtra("data");
        ll_track.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        client_name.setOnClickListener(this);
        cl_msg.setOnClickListener(this);
        setView();
        // Sets the client name first; setViews below replaces it with getName, first letter
        // uppercased, when that is non-empty.
        client_name.setText(clientpojo.getClient_name());
        if (!SharedPrefrence.getAuthenticate("ADDRESS", "").equalsIgnoreCase("")) {
            // Expects "lat,lng", e.g. "12.5,77.3" gives lat 12.5 and lng 77.3. A value without a
            // comma or with non-numeric parts throws here.
            String[] oldLocation = SharedPrefrence.getAuthenticate("ADDRESS", "").split(",");
            lat = Double.parseDouble(oldLocation[0]);
            lng = Double.parseDouble(oldLocation[1]);
        }
        // setAdapter matches products against the client's first order, so clientpojo must already
        // be set.
        setAdapter();
        setViews();
    }

    private void setViews() {
        if (!clientpojo.getName().equals("")) {
            String ownerNAme = clientpojo.getName().substring(0, 1).toUpperCase() + clientpojo.getName().substring(1);
            client_name.setText(ownerNAme);
        }
        client_id.setText(clientpojo.getClient_unique_id());
        // Navigation shows only when neither coordinate is the exact text "0.000000"; other
        // spellings of zero still show it.
        if (!clientpojo.getLatitudes().equalsIgnoreCase("0.000000") && !clientpojo.getLongitudes().equalsIgnoreCase("0.000000")) {
            ll_track.setVisibility(View.VISIBLE);
        } else {
            ll_track.setVisibility(View.GONE);
        }
        // The unread message badge is hidden when the count is "0" and shows the count otherwise.
        if (clientpojo.getMsg_count().equalsIgnoreCase("0")){
            cl_msg.setVisibility(View.GONE);
        }else {
            cl_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(clientpojo.getMsg_count());
        }
    }

    private void setAdapter() {
        // The product catalogue is JSON stored under the "unit" preference. list is appended to,
        // not replaced, so this runs once per instance.
        DriverInfoPojo driverInfoPojo = new Gson().fromJson(SharedPrefrence.getProductUnit("unit", ""), DriverInfoPojo.class);

        list.addAll(driverInfoPojo.getProducts());
        // Clears every product, then selects each one whose name matches a first-order transaction
        // ignoring case and copies that transaction's packets as its quantity. A later match
        // overwrites an earlier one. E.g. a transaction "milk" with packets "3" selects product
        // "Milk" with quantity "3".
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelectedItem(false);
            list.get(i).setQuantity("");
            for (int j = 0; j < clientpojo.getOrders().get(0).getTransactions().size(); j++) {
                if (list.get(i).getName().equalsIgnoreCase(clientpojo.getOrders().get(0).getTransactions().get(j).getName())) {
                    list.get(i).setSelectedItem(true);
                    list.get(i).setQuantity(clientpojo.getOrders().get(0).getTransactions().get(j).getPackets());
                }
            }

        }
        // Two columns scrolling vertically; the adapter is built in "update" mode.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager);
        CreateNewOrderAdapter mAdapter = new CreateNewOrderAdapter(UpdateOderActivity.this, list, 0,"update");
        rv_list.setAdapter(mAdapter);
    }

    /**
     * Shows a yes/no confirmation. Only "yes" builds and sends the edit from list and the first
     * order's transactions.
     */
    public void saveRecord() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(UpdateOderActivity.this);
        builder.setMessage(getString(R.string.update) + " " + getString(R.string.packets_order));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HashMap<String, String> options = new HashMap<>();
                ArrayList<UpdateDataPOJO> orderLines = new ArrayList<>();
                List<TransactionPOJO> transactionPOJOList = clientpojo.getOrders().get(0).getTransactions();
                // Adds one line per product/transaction name match. Each line carries the old
                // packets, the grid's current quantity (sent even when it is ""), the product id,
                // and the transaction's id, date, time, route, client and order ids.
                for (int j = 0; j < list.size(); j++) {
                    for (int k = 0; k < transactionPOJOList.size(); k++) {
                        if (transactionPOJOList.get(k).getName().equalsIgnoreCase(list.get(j).getName())) {
                            UpdateDataPOJO pojo = new UpdateDataPOJO(transactionPOJOList.get(k).getPackets(), list.get(j).getQuantity(),
                                    list.get(j).getId(), transactionPOJOList.get(k).getTransactionId(), transactionPOJOList.get(k).getDate(),
                                    transactionPOJOList.get(k).getTime(), transactionPOJOList.get(k).getRouteId(), transactionPOJOList.get(k).getClientId(),
                                    transactionPOJOList.get(k).getOrder_id()
                            );
                            orderLines.add(pojo);
                        }
                    }
                }
                // Products with a quantity that are not yet part of the existing order
                ArrayList<UpdateDataPOJO> newLines = new ArrayList<>();
                // Matches on product id, not name. New lines use "0" for old packets, transaction
                // id and order id, and "" for date, time, route and client.
                for (int j = 0; j < list.size(); j++) {
                    boolean added = false;
                    for (int k = 0; k < orderLines.size(); k++) {
                        if (list.get(j).getId().equalsIgnoreCase(orderLines.get(k).getProduct_id())) {
                            added = true;
                        }
                    }
                    if (!added && !list.get(j).getQuantity().equalsIgnoreCase("")) {
                        UpdateDataPOJO pojo = new UpdateDataPOJO("0", list.get(j).getQuantity(),
                                list.get(j).getId(), "0", "", "",
                                "", "", "0"
                        );
                        newLines.add(pojo);
                    }
                }
                // Drops from newLines at most one entry per product id already in orderLines, then
                // appends the rest after the existing lines.
                if (newLines.size() > 0) {
                    for (int j = 0; j < orderLines.size(); j++) {
                        for (int k = 0; k < newLines.size(); k++) {
                            if (orderLines.get(j).getProduct_id().equalsIgnoreCase(newLines.get(k).getProduct_id())) {
                                newLines.remove(k);
                                break;
                            }
                        }
                    }
                    orderLines.addAll(newLines);
                }
                // Flattens the lines into indexed form fields. E.g. two lines give eight keys,
                // from arr[0][packets] to arr[1][transaction_id].
                for (int j = 0; j < orderLines.size(); j++) {
                    options.put("arr["+j+"][packets]",orderLines.get(j).getNew_product());
                    options.put("arr["+j+"][product_id]",orderLines.get(j).getProduct_id());
                    options.put("arr["+j+"][old_packets]",orderLines.get(j).getOld_product());
                    options.put("arr["+j+"][transaction_id]",orderLines.get(j).getTrans_id());
                }
                // Client, route, time and order id come from the first line. With any matched
                // transaction this is a real line; if every line is new, they are "" and "0". An
                // empty orderLines has nothing to send and asks for a quantity.
                if (orderLines.isEmpty()) {
                    GlobalFunction.Toast(UpdateOderActivity.this, getString(R.string.enter_quantity));
                    return;
                }
                // Login id, login type, admin id and the value stored under a fixed key come from
                // preferences. The reply arrives in getJsonResult as EDIT_PRODUCT.
                ApiRequest.getProductInfoEdit(UpdateOderActivity.this, SharedPrefrence.getLoginUserId("login_user_id", ""),SharedPrefrence.getLoginType("login_type",""),
                        SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getAdminId("admin_id", ""),
                        orderLines.get(0).getClient_id(), orderLines.get(0).getRoute_id(),
                        orderLines.get(0).getTime(), orderLines.get(0).getOrder_id(), options, UpdateOderActivity.this, RequestCode.EDIT_PRODUCT);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    public void showClientInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateOderActivity.this, R.style.CustomAlertDialog);
        View dialogView = getLayoutInflater().inflate(R.layout.client_info_alert_bar, null);
        TextView tvDeactivate = dialogView.findViewById(R.id.tv_deactivate_user);
        TextView tvName = dialogView.findViewById(R.id.tv_name);
        TextView tvMobile = dialogView.findViewById(R.id.tv_phone);
        TextView tvAddress = dialogView.findViewById(R.id.tv_address);
        ImageView iv_call = dialogView.findViewById(R.id.iv_call);
        SwitchCompat sw_deactive = dialogView.findViewById(R.id.sw_deactive);
        SwitchCompat sw_pause = dialogView.findViewById(R.id.sw_pause);
        TextView tv_pause = dialogView.findViewById(R.id.tv_pause);
        RelativeLayout rl_update_location = dialogView.findViewById(R.id.rl_update_location);
        TextView textView = dialogView.findViewById(R.id.tv_message);
        textView.setText(getResources().getString(R.string.set_location) + " " + clientpojo.getName() + " " + getResources().getString(R.string.address));
        // The switch is set before its listener is attached below, so seeding it sends no status
        // request.
        if (clientpojo.getDailyOrder().equalsIgnoreCase("0")) {
            sw_pause.setChecked(false);
            tv_pause.setText(getResources().getString(R.string.start_delivery));
            status = false;
        } else {
            sw_pause.setChecked(true);
            tv_pause.setText(getResources().getString(R.string.pause_delivery));

            status = true;
        }
        address = clientpojo.getAddress();
        phone = clientpojo.getMobile();
        tvName.setText(clientpojo.getName());
        tvMobile.setText(clientpojo.getMobile());
        tvAddress.setText(clientpojo.getHouseNo() + "," + clientpojo.getAddress());
        builder.setView(dialogView);
        builder.setCancelable(true);
        alertDialog = builder.create();
        alertDialog.show();
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClientCall(UpdateOderActivity.this);
                alertDialog.dismiss();
            }
        });
        // Any change of the deactivate switch, in either direction, sends the same deactivate
        // request.
        sw_deactive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                changeStatus(clientpojo);
            }
        });
        // Sends the opposite of the state before each toggle, which then flips it. "0" pauses
        // running deliveries and "1" resumes paused ones.
        sw_pause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (status) {
                    callApiCustomerStatus("0", clientpojo);
                    tv_pause.setText(getResources().getString(R.string.start_delivery));
                } else {
                    callApiCustomerStatus("1", clientpojo);
                    tv_pause.setText(getResources().getString(R.string.pause_delivery));
                }
                status = !status;
            }
        });
        tvDeactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStatus(clientpojo);
                alertDialog.dismiss();
            }
        });
        rl_update_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLocation(clientpojo);
                alertDialog.dismiss();
            }
        });
        // Sizing happens after show(). Width is 80% of the screen, e.g. 1080 px gives 864 px, and
        // height wraps the content.
        Window window = alertDialog.getWindow();
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    /**
     * Sends the client id, the dailyOrder flag, the admin id and the current time; the reply
     * returns as CLIENT_STATUS.
     */
    private void callApiCustomerStatus(String dailyOrder, Delivered clientpojo) {
        ApiRequest.changeStatus(this, clientpojo.getClientId(), dailyOrder, SharedPrefrence.getAdminId("admin_id", ""), GlobalFunction.getCurrentTime(), this, RequestCode.CLIENT_STATUS);

    }


    /**
     * Sends the "deactive" action with the value stored under a fixed key, the admin id and the
     * login type; the reply returns as DEACTIVEATE.
     */
    private void changeStatus(Delivered pojo) {
        ApiRequest.deactivateClient(this, pojo.getClientId(), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8"
                , ""), SharedPrefrence.getAdminId("admin_id", "")
                , SharedPrefrence.getLoginType("login_type", ""), "deactive", this, RequestCode.DEACTIVEATE);

    }

    /**
     * Dials phone, which is set when the client dialog opened. Without CALL_PHONE permission it
     * only requests it with code 100 and places no call, so the user must tap again.
     */
    private void ClientCall(Activity activity) {
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            activity.startActivity(callIntent);
        }
    }

    /**
     * Sends the static lat/lng, the address copied by the dialog and the house number; the reply
     * returns as FUTUREDATA.
     */
    private void updateLocation(Delivered pojo) {
        ApiRequest.updateLocationClientApi(this, pojo.getClientId(), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8"
                , ""), address, String.valueOf(lat), String.valueOf(lng), pojo.getHouseNo(), this, RequestCode.FUTUREDATA);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_track:
                // Opens turn-by-turn navigation to the client's coordinates, limited to the Google
                // Maps package.
                String map = "google.navigation:q=" + clientpojo.getLatitudes() + "," + clientpojo.getLongitudes();
                Intent mapcall = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                mapcall.setPackage("com.google.android.apps.maps");
                startActivity(mapcall);
                break;
            case R.id.tv_save:
                saveRecord();
                break;
            case R.id.client_name:
                // Later status "1" replies are reported as client-data updates.
                type = "info";
                showClientInfoDialog();
                break;
            case R.id.cl_msg:
                Intent intent = new Intent(this, OrderMessagesActivity.class);
                // Passes the whole client under "client".
                intent.putExtra("client",clientpojo);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void getJsonResult(Object object, RequestCode requestCode) {
        switch (requestCode) {
            case FUTUREDATA:

                // Status "1" shows location-updated and anything else shows already-updated;
                // either way the screen closes with result 101.
                passwordPojo = (PasswordPojo) object;

                if (passwordPojo.getStatus().equals("1")) {
                    Toast.makeText(this, getString(R.string.location_update), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.location_already_updated), Toast.LENGTH_SHORT).show();
                }
                setResult(101, new Intent());
                finish();
                break;
            case DEACTIVEATE:
            case CLIENT_DETAIL:
            case EDIT_PRODUCT:
                passwordPojo = (PasswordPojo) object;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Status checks put the constant first, so a null status reaches the last branch
                // and shows the server message.
                if ("1".equals(passwordPojo.getStatus())) {
                    if (type.equalsIgnoreCase("info")) {
                        GlobalFunction.Toast(this, getResources().getString(R.string.data_updated));
                    } else {
                        GlobalFunction.Toast(this, getString(R.string.order_updated));
                    }
                } else {
                    if ("success".equals(passwordPojo.getStatus())) {
                        GlobalFunction.Toast(this, getResources().getString(R.string.order_updated));
                    } else if ("packetnotpicked".equals(passwordPojo.getStatus())) {
                        GlobalFunction.Toast(this, getResources().getString(R.string.sold_packets));
                    } else {
                        GlobalFunction.Toast(this, passwordPojo.getMessage());
                    }
                }
                // Closes with 101 whatever the status was.
                setResult(101, new Intent());
                finish();

                break;
            case CLIENT_STATUS:
                productsPojo = (ProductsPOJO) object;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                // Closes only on numeric status 1. Otherwise the screen stays open with the switch
                // already toggled.
                if (productsPojo.getStatus() == 1) {
                    setResult(101, new Intent());
                    finish();
                }
                break;

        }
    }
}
