/*
 * Shows one client's orders. onCreate reads the client, a Delivered Parcelable, from the "client"
 * extra and fills the header with phone, address, name and the stored date. onResume requests that
 * client's orders every time the screen comes into view, so coming back from ClientPacketActivity
 * reloads the list. getJsonResult fills the shared list and builds an adapter, and tapping a row
 * opens ClientPacketActivity with that order and the client. A reply whose status is not 1 shows
 * the no-orders message instead.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.DeliveredOrderedListAdapter;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.Order;
import com.dortavo.dairysaathi.pojo.Orders;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class TransactionActivity extends AppCompatActivity implements JsonResultInterface {
    /**
     * Shared with the click listener: the tapped position indexes this list, so it must match what
     * the adapter shows.
     */
    private List<Orders> list = new ArrayList<>();
    private Intent intent;

    @BindView(R.id.tv_no_orders)
    TextView tv_no_orders;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.titlebar_others)
    TextView titlebar_others;
    @BindView(R.id.client_number)
    TextView client_number;
    @BindView(R.id.client_address)
    TextView client_address;
    @BindView(R.id.msg_layout)
    ConstraintLayout msg_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_date)
    TextView tv_date;

    private Delivered delivered;
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_return);
        ButterKnife.bind(this);
        intent = getIntent();
        // The "client" extra must be present, since the following lines call methods on delivered
        // without a null check.
        delivered = intent.getParcelableExtra("client");
        client_number.setText(delivered.getMobile());
        // The house number comes first and the address is uppercased, for example "12, STATION
        // ROAD".
        client_address.setText(delivered.getHouseNo() + ", " + delivered.getAddress().toUpperCase());
        // Capitalises only the first letter, so "ramesh" becomes "Ramesh"; an empty name throws
        // StringIndexOutOfBoundsException.
        titlebar_others.setText(delivered.getName().substring(0, 1).toUpperCase() + delivered.getName().substring(1));
        tv_date.setText(GlobalFunction.formattedDate(SharedPrefrence.getDate("date","")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume, so the request runs on the first display and again on every return
        // to this screen.
        ApiRequest.getClientOrder(this, SharedPrefrence.getAdminId("admin_id", ""), delivered.getClientId(), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getLoginType("login_type", ""), this, RequestCode.OrderDetail);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void getJsonResult(Object response, RequestCode code) {
        // The code is ignored, because OrderDetail is the only request this screen makes.
        order = (Order) response;
        if (order.getStatus() == 1) {
                // Clearing first keeps each onResume reload from appending duplicate orders.
                list.clear();
                list.addAll(order.getOrders());
                tv_no_orders.setVisibility(View.GONE);
                rv_list.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                rv_list.setLayoutManager(manager);
                // A new adapter is built on every response, with the click listener attached
                // again.
                DeliveredOrderedListAdapter adapter = new DeliveredOrderedListAdapter(TransactionActivity.this, list, "client");
                rv_list.setAdapter(adapter);
                adapter.onItemClick(new DeliveredOrderedListAdapter.ClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        Intent intent = new Intent(TransactionActivity.this, ClientPacketActivity.class);
                        // Each Orders item is passed as a Parcelable.
                        intent.putExtra("history", list.get(pos));
                        intent.putExtra("client", delivered);
                        startActivity(intent);
                    }
                });
        } else {
            // Any status other than 1 hides the list and shows the no-orders text, leaving the old
            // list contents unchanged.
            tv_no_orders.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
    }
}
