/*
 * Lists guest orders and shows their total paid amount. onCreate binds the views, sends the
 * guest-transaction request with credentials from shared preferences, and picks a background
 * colour from the stored route position. getJsonResult handles only GUEST_TRANSACTION responses:
 * on status 1 it refills the order list, sums the paid values into the income label and sets a
 * vertical list adapter. Any other status shows the no-orders message.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.DeliveredOrderedListAdapter;
import com.dortavo.dairysaathi.pojo.Order;
import com.dortavo.dairysaathi.pojo.Orders;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.DataUtil;
import com.dortavo.dairysaathi.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class GuestTranscationsActivity extends AppCompatActivity
    implements JsonResultInterface {

  @BindView(R.id.tv_no_orders)
  TextView tv_no_orders;

  @BindView(R.id.rv_guest_list)
  RecyclerView rv_guest_list;

  @BindView(R.id.tv_current_income)
  TextView tv_current_income;

  @BindView(R.id.cl)
  RelativeLayout cl;

  /**
   * Holds the latest GUEST_TRANSACTION response; it is replaced on each callback.
   */
  private Order order;

  /**
   * Shared with the adapter by reference and cleared before each refill, so a new response
   * replaces the rows rather than appending to them.
   */
  private List<Orders> guestOrders = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guest_transcations);

    ButterKnife.bind(this);

    // Credential values default to empty strings when missing from preferences.
    ApiRequest.getGuestTransApi(GuestTranscationsActivity.this,
        SharedPrefrence.getAdminId("admin_id", ""),
        SharedPrefrence.getLoginUserId("login_user_id", ""),
        SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
        SharedPrefrence.getLoginType("login_type", ""), GuestTranscationsActivity.this,
        RequestCode.GUEST_TRANSACTION);

    setView();
  }

  private void setView() {
    // The route position is read through getAuthenticate with an empty default; only "0" (in any
    // letter case) gives green, and every other value, including a missing one, gives orange.
    if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
      cl.setBackgroundColor(getResources().getColor(R.color.lightGreenColor));
    } else {
      cl.setBackgroundColor(getResources()
          .getColor(R.color.lightOrangeColor));
    }
  }

  @Override
  public void getJsonResult(Object result, RequestCode requestCode) {
    // Only GUEST_TRANSACTION is handled; any other request code is ignored.
    switch (requestCode) {
      case GUEST_TRANSACTION:
        order = (Order) result;
        if (order.getStatus() == 1) {
          guestOrders.clear();
          guestOrders.addAll(order.getData());
          tv_no_orders.setVisibility(View.GONE);
          rv_guest_list.setVisibility(View.VISIBLE);

          // Each order's paid string is parsed as a double, so one non-numeric value throws a
          // NumberFormatException. For example, "20" and "35.5" give 55.5.
          double paid = 0.0;
          for (int i = 0; i < guestOrders.size(); i++) {
            paid = paid + Double.valueOf(guestOrders.get(i).getPaid());
          }

          // The sum is turned into a string, for example "55.5", passed through DataUtil's
          // trimString and shown after the currency symbol and a space.
          tv_current_income.setText(getString(R.string.currency) + " "+ DataUtil.Companion.trimString(String.valueOf(paid)));
          LinearLayoutManager manager = new LinearLayoutManager(GuestTranscationsActivity.this);
          rv_guest_list.setLayoutManager(manager);
          // The "extra" argument is passed to DeliveredOrderedListAdapter with the shared
          // guestOrders list.
          rv_guest_list.setAdapter(new DeliveredOrderedListAdapter(GuestTranscationsActivity.this,
              guestOrders, "extra"));
        } else {
          // On a non-success status the old list and total are left as they were; only their
          // visibility changes.
          tv_no_orders.setVisibility(View.VISIBLE);
          rv_guest_list.setVisibility(View.GONE);
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleHelper.onAttach(newBase));
  }
}
