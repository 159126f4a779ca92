/*
 * Lists products and their packet counts, and lets the user submit the leftover and damaged counts
 * for each one. onCreate first fills the list from the "PRODUCTS" intent extra, then requests the
 * dashboard, whose DRIVERINFo reply replaces the list contents in place. The menu's iv_order item
 * opens a confirm dialog, and submitting it sends the computed counts. A successful LEFT_PACKETS
 * reply requests the dashboard again. productList is shared by the adapter and the DRIVERINFo
 * handler.
 */
package com.dortavo.dairysaathi.actvities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.ProductListAdapter;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.DataUtil;
import com.dortavo.dairysaathi.util.LocaleHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class Products extends AppCompatActivity implements JsonResultInterface {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.btn_add)
    LinearLayout btn_add;
    @BindView(R.id.rl_rootview)
    RelativeLayout rl_rootview;
    @BindView(R.id.btn_save)
    LinearLayout btn_save;
    @BindView(R.id.tv_change_status)
    TextView tv_change_status;
    @BindView(com.samurai.dairysaathi.R.id.error)
    TextView error;
    /**
     * Handed to the adapter once, then changed in place, so notifyDataSetChanged is enough to
     * refresh the list.
     */
    private ArrayList<DriverInfoPojo.ProductsProduct> productList = new ArrayList<>();
    ProductListAdapter listAdapter;
    DriverInfoPojo pojo;
    PasswordPojo passwordPojo;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        ButterKnife.bind(this);
        // setAdapter must run first, because the DRIVERINFo reply calls
        // listAdapter.notifyDataSetChanged.
        setAdapter();
        driverDashBoard();

        tv_change_status.setText(getString(R.string.orders_completed));

        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // A new popup is built on every tap. Only the iv_order item is handled; other
                // items return false.
                PopupMenu popupMenu = new PopupMenu(Products.this, view);
                popupMenu.inflate(R.menu.more_tab_menu);
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.iv_order:
                                showClientInfoDialog(Products.this);
                                return true;
                            default:
                                return false;
                        }
                    }
                });
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // This button only closes the screen.
                finish();

            }
        });
        setView();
    }

    /**
     * Shows a confirm dialog whose submit button sends the counts and whose cancel button just
     * dismisses it. Touching outside also closes it, because it is cancelable.
     */
    public void showClientInfoDialog(Activity activity) {
         AlertDialog alertDialog = null;
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.order_complete_alert_bar, null);
        final TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        final TextView tv_submit = dialogView.findViewById(R.id.tv_submit);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(true);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Copied into a local because anonymous classes can capture only effectively final
        // variables, and alertDialog is reassigned.
        AlertDialog finalAlertDialog = alertDialog;
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalAlertDialog.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The request is started before the dialog closes, and its reply arrives as
                // LEFT_PACKETS.
                updateData();
                finalAlertDialog.dismiss();
            }
        });

         Window window = alertDialog.getWindow();
         // The dialog takes 85% of the screen width, e.g. 1080 px gives 918. setLayout is applied
         // after show so the window already exists.
         int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
         window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);




    }
    private void setView() {
        // Same theme rule as elsewhere: "0" gives green, and any other value gives orange buttons
        // and background.
        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
            rl_rootview.setBackgroundColor(getResources().getColor(R.color.lightGreenColor));
            btn_save.setBackgroundResource(R.drawable.login_button);
            btn_add.setBackgroundResource(R.drawable.login_button);
        } else {
            btn_save.setBackgroundResource(R.drawable.bg_orange_round);
            btn_add.setBackgroundResource(R.drawable.bg_orange_round);
            rl_rootview.setBackgroundColor(getResources().getColor(R.color.lightOrangeColor));
        }

    }

    /**
     * For each product it computes left = picked − sold − returned − damaged, e.g. 20 − 12 − 3 − 1
     * = 4.0, and passes that through trimString. Fields are keyed by index, such as
     * arr[0][return_packets], so the server receives one group per row. A count that is not a
     * number makes Double.valueOf throw.
     */
    private void updateData() {
        HashMap<String, String> map = new HashMap<>();
        ArrayList<DriverInfoPojo.ProductsProduct> data = new ArrayList<>();
        // Counts are read from the adapter's product list, not from productList.
        data.addAll(listAdapter.getproducts());
        for (int i = 0; i < data.size(); i++) {
            double left_packets = Double.valueOf(data.get(i).getPackets_picked()) - Double.valueOf(data.get(i).getPackets_sold())
                    - Double.valueOf(data.get(i).getPackets_returned()) - Double.valueOf(data.get(i).getPackets_damaged());
            map.put("arr[" + i + "][damage_packets]", DataUtil.Companion.trimString(data.get(i).getPackets_damaged()));
            map.put("arr[" + i + "][return_packets]", DataUtil.Companion.trimString(String.valueOf(left_packets)));
            map.put("arr[" + i + "][product_id]", data.get(i).getId());
        }
        ApiRequest.getLeftDamagedProductDetail(this, SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getLoginType("login_type", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getAdminId("admin_id", ""),
                map, this, RequestCode.LEFT_PACKETS);
    }

    private void driverDashBoard() {
        // Uses the same stored session values as the other requests, and the reply comes back as
        // DRIVERINFo.
        ApiRequest.getDriverDashboard(this, SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getLoginType("login_type", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getAdminId("admin_id", ""), this, RequestCode.DRIVERINFo);
    }

    private void setAdapter() {
        // The intent must carry a serializable collection of products under "PRODUCTS"; the cast
        // to Collection is unchecked.
        productList.addAll((Collection<DriverInfoPojo.ProductsProduct>) getIntent().getSerializableExtra("PRODUCTS"));
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ProductListAdapter(this, productList);
        rv_list.setAdapter(listAdapter);
        // The row callback only logs the count it receives.
        listAdapter.onItemClick(new ProductListAdapter.ClickListener() {
            @Override
            public void danagedProducts(View v, int position, String count) {
                Log.e("value", "" + count);

            }
        });
    }

    @Override public void getJsonResult(Object responseObj, RequestCode requestCode) {
        switch (requestCode) {
            case DRIVERINFo:
                pojo = (DriverInfoPojo) responseObj;
                // Unlike the other handlers here, this one checks for the string "success".
                if (pojo.getStatus().equals("success")) {
                    productList.clear();
                    productList.addAll(pojo.getProducts());
                    listAdapter.notifyDataSetChanged();
                    // When packets remaining is "0", it is stored under "PACKETS_LEFT" and the
                    // menu is hidden, so the completion dialog cannot be opened.
                    if (pojo.getPacketsRemaining().equalsIgnoreCase("0")) {
                        SharedPrefrence.setDate("PACKETS_LEFT", String.valueOf(pojo.getPacketsRemaining()));
                        iv_menu.setVisibility(View.INVISIBLE);
                    }
                    // An empty list shows the error text and btn_add, which only closes the
                    // screen; a non-empty list hides both.
                    if (productList.size() == 0) {
                        error.setVisibility(View.VISIBLE);
                        btn_add.setVisibility(View.VISIBLE);
                    } else {
                        error.setVisibility(View.GONE);
                        btn_add.setVisibility(View.GONE);
                    }
                }
                break;
            case LEFT_PACKETS:
                passwordPojo=(PasswordPojo)responseObj;
                // On status "1" the dashboard is reloaded, which refreshes the list and may hide
                // the menu.
                if(passwordPojo.getStatus().equals("1")){
                    driverDashBoard();
                    Toast.makeText(this, R.string.data_update,Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
