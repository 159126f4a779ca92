/*
 * Runs the driver's home screen, where three pages (pending, delivered and failed orders) sit in a
 * ViewPager driven by a TabLayout and by three header text views whose highlight follows the
 * chosen page. The stored "route_position" picks a green theme for "0" and an orange theme for any
 * other value. A local broadcast receiver keeps the static lat/lng current for location uploads.
 * The public saveRecord and showClientInfoDialog methods take the caller's Activity and an
 * UpdateLocation callback and start ApiRequest calls. Each answer returns through getJsonResult,
 * which hands the status to that callback, so the callback must be stored before any response
 * arrives.
 */
package com.dortavo.dairysaathi.actvities;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.Global.UpdateLocation;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.ViewPagerAdapter;
import com.dortavo.dairysaathi.fragments.DelieveredFragments;
import com.dortavo.dairysaathi.fragments.FailedFragments;
import com.dortavo.dairysaathi.fragments.UndeliveredFragments;
import com.dortavo.dairysaathi.location.LocationUpdatesService;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.Orders;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.ProductsPOJO;
import com.dortavo.dairysaathi.pojo.TransactionPOJO;
import com.dortavo.dairysaathi.pojo.UpdateDataPOJO;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements JsonResultInterface so that this instance receives the result of each ApiRequest it
 * starts, and getJsonResult tells those results apart by their RequestCode.
 */
public class DriverHomeActivity extends AppCompatActivity implements TabLayout.BaseOnTabSelectedListener, View.OnClickListener, JsonResultInterface {
    /**
     * Static, so every instance shares these values. They start from the last fix kept under
     * ADDRESS (0.0 if none), each location broadcast replaces them, and updateLocation sends
     * whatever they hold at that moment.
     */
    public static Double lat = 0.0, lng = 0.0;
    // Shared too: fragments open the dialog on a new instance; the call permission's answer comes here.
    private static String phone, address;
    /**
     * Replaced by each CLIENT_STATUS response in getJsonResult before it is read, so the first
     * instance only avoids a null.
     */
    private ProductsPOJO productsPojo = new ProductsPOJO();


    /**
     * Handed to ViewPagerAdapter in viewPager(), and setView changes its background to match the
     * route theme.
     */
    @BindView(com.samurai.dairysaathi.R.id.searchView)
    SearchView searchView;
    @BindView(R.id.cl_rootview)
    ConstraintLayout cl;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Built in viewPager() with the tab count, which is 3 once initialized() has added the tabs.
     */
    ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.tv_pending)
    TextView tv_pending;
    @BindView(R.id.tv_delivered)
    TextView tv_delivered;
    @BindView(R.id.tv_failed)
    TextView tv_failed;
    /**
     * Holds the client-info dialog from showClientInfoDialog. It is null until then, so
     * getJsonResult checks for null before it dismisses.
     */
    AlertDialog alertDialog;
    PasswordPojo passwordPojo;
    /**
     * Set by saveRecord or showClientInfoDialog. getJsonResult calls it for every handled
     * response, so one of those methods must run before the request it starts completes.
     */
    UpdateLocation updateLocation;
    // The screen the dialog shows on; the fragments' instance of this class is never started.
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_home);
        // Binding has to come before initialized(), viewPager() and setView(), which all use the
        // bound views.
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy. Because lat/lng are static, the last fix
        // outlives this instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(LocationUpdatesService.Companion.getACTION_BROADCAST()));

        // Order matters: initialized() adds the three tabs before viewPager() sizes the adapter
        // from tabLayout.getTabCount(), which would be 0 without them.
        initialized();
        viewPager();
        setView();
    }

    @Override
    protected void onDestroy() {
        // Unregister the location receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    //change background color according to route.
    private void setView() {
        // Any value other than "0", including the empty default when nothing is stored, picks the
        // orange theme. Only the orange branch gives tv_pending a background; the green branch
        // keeps the layout's own.
        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
            cl.setBackgroundColor(getResources().getColor(R.color.lightGreenColor));
            searchView.setBackground(getResources().getDrawable(R.drawable.bg_light_rectangle_search));
        } else {
            tv_pending.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
            cl.setBackgroundColor(getResources().getColor(R.color.lightOrangeColor));
            searchView.setBackground(getResources().getDrawable(R.drawable.bg_light_rectangle_search_orange));
        }
    }

    //initialize object and add tab layout.
    //get location.
    private void initialized() {
        // ADDRESS is stored as "lat,lng". For example, "28.61,77.20" gives lat 28.61 and lng
        // 77.20, and any further parts are ignored. A value without a comma, or with a part that
        // is not a number, throws here.
        if (!SharedPrefrence.getAuthenticate("ADDRESS", "").equalsIgnoreCase("")) {
            String[] location = SharedPrefrence.getAuthenticate("ADDRESS", "").split(",");
            lat = Double.parseDouble(location[0]);
            lng = Double.parseDouble(location[1]);
        }
        tv_pending.setOnClickListener(this);
        tv_delivered.setOnClickListener(this);
        tv_failed.setOnClickListener(this);

        // The tab order (0 pending, 1 delivered, 2 failed) must match the page positions that
        // onPageSelected and onClick switch on.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.pending_orders));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.delivered_orders));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.failed_orders));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }


    private void viewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), searchView);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On every page change, the page's fragment is fetched through the adapter's
                // instantiateItem and asked to reload. The casts depend on the adapter placing
                // those three fragment types at positions 0, 1 and 2. getCurrentItem() is already
                // i at this point.
                switch (i) {
                    case 0:
                        UndeliveredFragments undeliveredFragments = (UndeliveredFragments) view_pager.getAdapter().instantiateItem(view_pager, view_pager.getCurrentItem());
                        undeliveredFragments.callApi();

                        // The selected header is filled with the theme's rounded background,
                        // raised to elevation 3 and given white text. The other two are cleared to
                        // black text with no background or elevation.
                        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                            tv_pending.setBackground(getResources().getDrawable(R.drawable.bg_light_green_round));
                        } else {
                            tv_pending.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                        }
                        tv_pending.setElevation(3);
                        tv_pending.setTextColor(getResources().getColor(R.color.white));
                        tv_delivered.setTextColor(getResources().getColor(R.color.black));
                        tv_delivered.setBackground(null);
                        tv_delivered.setElevation(0);
                        tv_failed.setTextColor(getResources().getColor(R.color.black));
                        tv_failed.setBackground(null);
                        tv_failed.setElevation(0);
                        break;
                    // Same pattern for the delivered page, whose fragment reloads through
                    // callApi(true).
                    case 1:
                        DelieveredFragments delieveredFragments = (DelieveredFragments) view_pager.getAdapter().instantiateItem(view_pager, view_pager.getCurrentItem());
                        delieveredFragments.callApi(true);
                        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                            tv_delivered.setBackground(getResources().getDrawable(R.drawable.bg_light_green_round));
                        } else {
                            tv_delivered.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                        }
                        tv_delivered.setElevation(3);
                        tv_delivered.setTextColor(getResources().getColor(R.color.white));
                        tv_pending.setTextColor(getResources().getColor(R.color.black));
                        tv_pending.setBackground(null);
                        tv_pending.setElevation(0);
                        tv_failed.setTextColor(getResources().getColor(R.color.black));
                        tv_failed.setBackground(null);
                        tv_failed.setElevation(0);
                        break;
                    // Failed page: its header is highlighted and the other two are cleared, in a
                    // different statement order from the other cases but with the same end state.
                    case 2:
                        FailedFragments failedFragments = (FailedFragments) view_pager.getAdapter().instantiateItem(view_pager, view_pager.getCurrentItem());
                        failedFragments.callApi();
                        tv_delivered.setTextColor(getResources().getColor(R.color.black));
                        tv_delivered.setBackground(null);
                        tv_delivered.setElevation(0);
                        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                            tv_failed.setBackground(getResources().getDrawable(R.drawable.bg_light_green_round));
                        } else {
                            tv_failed.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                        }
                        tv_failed.setElevation(3);
                        tv_failed.setTextColor(getResources().getColor(R.color.white));
                        tv_pending.setTextColor(getResources().getColor(R.color.black));
                        tv_pending.setBackground(null);
                        tv_pending.setElevation(0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With three pages, a limit of 2 keeps every page alive next to any other page, so
        // switching tabs reuses fragments, and the callApi calls above are what refresh their
        // data.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(viewPagerAdapter);
        // The link runs one way: choosing a tab moves the pager, and the pager listener above
        // restyles the header views.
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // setCurrentItem fires onPageSelected when the position changes, which reloads that page
        // and restyles the headers.
        view_pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context before it is attached so that resources, including the strings used in
        // dialogs here, load in the language LocaleHelper picks.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    @Override
    public void onClick(View view) {
        // Same styling as onPageSelected, done here as well because setCurrentItem on the page
        // already shown does not fire onPageSelected. A tap on the active header still restyles it
        // that way.
        switch (view.getId()) {
            case R.id.tv_pending:
                view_pager.setCurrentItem(0);
                if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                    tv_pending.setBackground(getResources().getDrawable(R.drawable.bg_light_green_round));
                } else {
                    tv_pending.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                }
                tv_pending.setElevation(3);
                tv_pending.setTextColor(getResources().getColor(R.color.white));
                tv_delivered.setTextColor(getResources().getColor(R.color.black));
                tv_delivered.setBackground(null);
                tv_delivered.setElevation(0);
                tv_failed.setTextColor(getResources().getColor(R.color.black));
                tv_failed.setBackground(null);
                tv_failed.setElevation(0);
                break;
            case R.id.tv_delivered:
                view_pager.setCurrentItem(1);
                if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                    tv_delivered.setBackground(getResources().getDrawable(R.drawable.bg_light_green_round));
                } else {
                    tv_delivered.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                }
                tv_delivered.setElevation(3);
                tv_delivered.setTextColor(getResources().getColor(R.color.white));
                tv_pending.setTextColor(getResources().getColor(R.color.black));
                tv_pending.setBackground(null);
                tv_pending.setElevation(0);
                tv_failed.setTextColor(getResources().getColor(R.color.black));
                tv_failed.setBackground(null);
                tv_failed.setElevation(0);
                break;
            case R.id.tv_failed:
                view_pager.setCurrentItem(2);
                tv_delivered.setTextColor(getResources().getColor(R.color.black));
                tv_delivered.setBackground(null);
                tv_delivered.setElevation(0);
                if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                    tv_failed.setBackground(getResources().getDrawable(R.drawable.bg_light_green_round));
                } else {
                    tv_failed.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                }
                tv_failed.setElevation(3);
                tv_failed.setTextColor(getResources().getColor(R.color.white));
                tv_pending.setTextColor(getResources().getColor(R.color.black));
                tv_pending.setBackground(null);
                tv_pending.setElevation(0);
                break;
        }
    }


    /**
     * Event called when a user click on submit button **
     *
     * @param context
     * @param client      for getting client details.
     * @param productlist for getting product details.
     * @param orderType   checking order type failed or pending.
     */
    public void saveRecord(Activity context, Delivered client, List<DriverInfoPojo.ProductsProduct> productlist, String
            orderType, UpdateLocation updatelocation) {
        // Stored so that getJsonResult can report the CLIENT_DETAIL or EDIT_PRODUCT result to the
        // caller's list.
        updateLocation = updatelocation;
        // Only "pending" (in any case) submits at once. Every other orderType goes through a
        // yes/no confirmation that edits existing transactions.
        if (orderType.equalsIgnoreCase("pending")) {
            // totalPackets is the sum of packet quantities, not of prices. For quantities "2", ""
            // and "3" it is 5.0, and the keys use indexes 0 and 2. Index 1 is skipped, so indexes
            // can have gaps.
            double totalPackets = 0.0;
            // Keys use bracket form, such as "arr[0][packets]", so each product's packets,
            // product_id and paid are sent as one indexed group.
            HashMap<String, String> arr = new HashMap<>();
            for (int i = 0; i < productlist.size(); i++) {
                if (!productlist.get(i).getQuantity().equalsIgnoreCase("")) {
                    totalPackets += Double.parseDouble(productlist.get(i).getQuantity());
                    arr.put("arr[" + i + "]" + "[" + "packets" + "]", productlist.get(i).getQuantity());
                    arr.put("arr[" + i + "]" + "[" + "product_id" + "]", productlist.get(i).getId());
                    arr.put("arr[" + i + "]" + "[" + "paid" + "]", "0");
                }
            }
            // Sends the client id with the summed packet count as a string, e.g. "5.0", and the
            // response comes back under CLIENT_DETAIL. A quantity that is not empty and not a
            // number throws in parseDouble before this call.
            ApiRequest.getClientdetail(context, SharedPrefrence.getLoginUserId("login_user_id", ""),
                    SharedPrefrence.getLoginType("login_type", ""), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                    "Delivered", client.getClientId(), String.valueOf(totalPackets), "0",
                    "Cash", SharedPrefrence.getAdminId("admin_id", ""), arr, this, RequestCode.CLIENT_DETAIL);
        } else {
            // Built on the caller's Activity, not on this instance, so it shows on the screen the
            // caller is using.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.update) + " " + context.getString(R.string.packets_order));
            builder.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HashMap<String, String> arr = new HashMap<>();
                    ArrayList<UpdateDataPOJO> list = new ArrayList<>();
                    List<Orders> orders = client.getOrders();
                    List<TransactionPOJO> transactionPOJOS = orders.get(0).getTransactions();
                    for (int i = 0; i < productlist.size(); i++) {
                        for (int j = 0; j < transactionPOJOS.size(); j++) {
                            // Products are paired with transactions by name, ignoring case. A
                            // product with no matching transaction is left out, and each extra
                            // match adds one more entry. For example, products Milk (qty 3) and
                            // Curd (qty 1) with one transaction "milk" of 2 packets give a single
                            // entry: old 2, new 3.
                            if (transactionPOJOS.get(j).getName().equalsIgnoreCase(productlist.get(i).getName())) {
                                list.add(new UpdateDataPOJO(transactionPOJOS.get(j).getPackets(), productlist.get(i).getQuantity(),
                                        productlist.get(i).getId(), transactionPOJOS.get(j).getTransactionId(), "", "", "", "", ""));
                            }

                        }
                    }
                    // Unlike the pending branch, indexes here run from 0 to list.size()-1 with no
                    // gaps, because they count matched entries and not product positions.
                    for (int i = 0; i < list.size(); i++) {
                        arr.put("arr[" + i + "]" + "[" + "packets" + "]", list.get(i).getNew_product());
                        arr.put("arr[" + i + "]" + "[" + "product_id" + "]", list.get(i).getProduct_id());
                        arr.put("arr[" + i + "]" + "[" + "old_packets" + "]", list.get(i).getOld_product());
                        arr.put("arr[" + i + "]" + "[" + "transaction_id" + "]", list.get(i).getTrans_id());
                    }
                    // The answer comes back in getJsonResult under EDIT_PRODUCT.
                    TransactionPOJO first = transactionPOJOS.get(0);
                    // Client, route, time and order id are all read from the first transaction, so
                    // every edited line is filed under that one order.
                    ApiRequest.getProductInfoEdit(context, SharedPrefrence.getLoginUserId("login_user_id", ""), SharedPrefrence.getLoginType("login_type", ""),
                            SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getAdminId("admin_id", ""),
                            first.getClientId(), first.getRouteId(), first.getTime(), first.getOrder_id(), arr, DriverHomeActivity.this, RequestCode.EDIT_PRODUCT);
                    dialog.dismiss();
                }
            });

            // Declining only closes the dialog, so no request is sent and no callback runs.
            builder.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            android.app.AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Event called when a user click on imageview for show details.
     *
     * @param context
     * @param client         detail of client.
     * @param detail         type of the order list, failed or other.
     * @param updatelocation interface for update the list.
     */
    public void showClientInfoDialog(Activity context, Delivered client, String detail, UpdateLocation updatelocation) {
        // Stores the callback and the caller's Activity, which callApiCustomerStatus,
        // updateLocation and changeStatus use later as their context.
        this.updateLocation = updatelocation;
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        LayoutInflater layoutInflaterAndroid = context.getLayoutInflater();
        // Passing null as the parent is allowed because the builder takes the view through setView
        // below.
        View view = layoutInflaterAndroid.inflate(R.layout.client_info_alert_bar, null);
        RelativeLayout rl_deactivare = view.findViewById(R.id.rl_deactivare);
        RelativeLayout rl_service = view.findViewById(R.id.rl_service);
        TextView tv_deactivate = view.findViewById(R.id.tv_deactivate_user);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_call_no = view.findViewById(R.id.tv_phone);
        TextView tv_meassage = view.findViewById(R.id.tv_message);
        TextView tv_address = view.findViewById(R.id.tv_address);
        TextView tv_pause = view.findViewById(R.id.tv_pause);
        ImageView iv_call = view.findViewById(R.id.iv_call);
        SwitchCompat sw_deactive = view.findViewById(R.id.sw_deactive);
        SwitchCompat sw_pause = view.findViewById(R.id.sw_pause);
        RelativeLayout rl_location = view.findViewById(R.id.rl_update_location);
        // A daily order of "0" means delivery is paused. status records the switch's state when
        // the dialog opens, and each toggle flips it.
        if (client.getDailyOrder().equalsIgnoreCase("0")) {
            sw_pause.setChecked(false);
            tv_pause.setText(context.getResources().getString(R.string.start_delivery));
            status = false;
        } else {
            sw_pause.setChecked(true);
            tv_pause.setText(context.getResources().getString(R.string.pause_delivery));
            status = true;
        }
        // Failed-order clients carry their details in the client_* getters, while others use the
        // plain getters. Both branches set the static phone and address that ClientCall and
        // updateLocation read later.
        if (detail.equalsIgnoreCase("failed")) {
            rl_deactivare.setVisibility(View.GONE);
            rl_service.setVisibility(View.GONE);
            phone = client.getClient_mobile();
            tv_name.setText(client.getClient_name());

            tv_meassage.setText(context.getResources().getString(R.string.set_location) + " " + client.getClient_name()
                    + " " + context.getResources().getString(R.string.address));
            tv_call_no.setText(client.getClient_mobile());
            address = client.getClient_address();
            // Shows the house number and address joined by a comma, e.g. "12,Main Road".
            tv_address.setText(client.getHouseNo() + "," + client.getClient_address());
        } else {
            address = client.getAddress();
            phone = client.getMobile();
            tv_name.setText(client.getName());
            tv_meassage.setText(context.getResources().getString(R.string.set_location) + " " + client.getName()
                    + " " + context.getResources().getString(R.string.address));
            tv_call_no.setText(client.getMobile());
            tv_address.setText(client.getHouseNo() + "," + client.getAddress());
        }
        builder.setView(view);
        builder.setCancelable(true);
        alertDialog = builder.create();
        alertDialog.show();

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials, or asks for permission, then closes the dialog either way.
                ClientCall(context);
                alertDialog.dismiss();
            }
        });

        // Every change, on or off, sends the same deactivate request, so the switch cannot
        // reactivate a client.
        sw_deactive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                changeStatus(client);
            }
        });

        // Attached after setChecked has set the starting state, so opening the dialog does not
        // itself send a status change.
        sw_pause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle sends the opposite of the state before it: "0" if delivery was
                // active and "1" if it was paused.
                if (status) {
                    callApiCustomerStatus("0", client);
                    tv_pause.setText(context.getResources().getString(R.string.start_delivery));
                } else {
                    callApiCustomerStatus("1", client);
                    tv_pause.setText(context.getResources().getString(R.string.pause_delivery));
                }
                status = !status;
            }
        });

        // Same deactivate request as the switch, but this one also closes the dialog. The switch
        // leaves it open until getJsonResult dismisses it.
        tv_deactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStatus(client);
                alertDialog.dismiss();
            }
        });

        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the static lat/lng held at this moment, which is 0.0 if no fix was stored
                // or received.
                updateLocation(client);
                alertDialog.dismiss();
            }
        });
        Window window = alertDialog.getWindow();
        // Width is 80% of the screen, e.g. 1080 px gives 864 px, and height wraps the content. The
        // layout is set after show(), on the window the shown dialog uses.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
    }


    private void callApiCustomerStatus(String daily_order, Delivered delivered) {
        // Uses the context stored by showClientInfoDialog. The answer returns as CLIENT_STATUS,
        // which closes the dialog and reports status 1 to the callback.
        ApiRequest.changeStatus(context, delivered.getClientId(), daily_order, SharedPrefrence.getAdminId("admin_id", ""),
                GlobalFunction.getCurrentTime(), this, RequestCode.CLIENT_STATUS);
    }

    /**
     * Read and flipped by the pause switch listener. showClientInfoDialog sets it.
     */
    Boolean status = false;

    /**
     * Event called when user click on call button dial a call for specific user phone number.
     *
     * @param context context of application.
     */
    private void ClientCall(Activity context) {
        // phone is the static value set by the most recent showClientInfoDialog, so it belongs to
        // the client last shown.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Must equal the case 100 in onRequestPermissionsResult, where the call is placed once
            // permission is granted.
            int REQUEST_CALL = 100;
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL);
        } else {
            // The permission is already held, so the call starts at once with no second step.
            context.startActivity(intent);
        }
    }

    /**
     * update client's location according to client id
     *
     * @param client client details
     */
    private void updateLocation(Delivered client) {
        // Reports through getJsonResult under FUTUREDATA, which calls updateLocation.update rather
        // than saveData.
        ApiRequest.updateLocationClientApi(context, client.getClientId(),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), address,
                String.valueOf(lat), String.valueOf(lng), client.getHouseNo(), this, RequestCode.FUTUREDATA);
    }

    /**
     * update client's status according to client id
     *
     * @param client client details
     */
    private void changeStatus(Delivered client) {
        // The fixed value "deactive" means this request only ever deactivates. The result comes
        // back under DEACTIVEATE.
        ApiRequest.deactivateClient(context, client.getClientId(),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getAdminId("admin_id", ""),
                SharedPrefrence.getLoginType("login_type", ""), "deactive", this, RequestCode.DEACTIVEATE);
    }

    //broadcast for get lat-long.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast overwrites the static lat/lng, so the last fix received wins. The
            // location extra has to be present, since its getters are called without a check.
            Location mLocation = intent.getParcelableExtra(LocationUpdatesService.Companion.getEXTRA_LOCATION());
            lat = mLocation.getLatitude();
            lng = mLocation.getLongitude();
        }
    };

    @Override
    public void getJsonResult(Object object, RequestCode requestCode) {
        // Each code's object is cast to the type that request returns: ProductsPOJO for
        // CLIENT_STATUS and PasswordPojo for the rest.
        switch (requestCode) {
            case CLIENT_STATUS:
                productsPojo = (ProductsPOJO) object;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The callback is told only on status 1, and gets it as the string "1". Any other
                // status only closes the dialog.
                if (productsPojo.getStatus() == 1) {
                    updateLocation.saveData(String.valueOf(productsPojo.getStatus()));
                }
                break;
            // These three codes share one path: close any open dialog, then pass the server's
            // status to saveData.
            case DEACTIVEATE:
            case CLIENT_DETAIL:
            case EDIT_PRODUCT:
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                passwordPojo = (PasswordPojo) object;
                updateLocation.saveData(passwordPojo.getStatus());
                break;
            // No dismiss here, because the location click already closed the dialog. update is
            // called instead of saveData.
            case FUTUREDATA:
                passwordPojo = (PasswordPojo) object;
                updateLocation.update(passwordPojo.getStatus());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 100 is expected. Any other code throws IllegalStateException, so a new
        // permission request needs its own case here.
        switch (requestCode) {
            case 100:
                // An empty result array, as when the request is cancelled, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    // Rebuilds the call intent from the static phone, because the intent in
                    // ClientCall was local to that call.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }
}
