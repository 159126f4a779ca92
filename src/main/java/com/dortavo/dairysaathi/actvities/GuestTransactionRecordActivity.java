/*
 * Shows one guest's transaction records in a two-column grid. onCreate reads the guest from the
 * "client" intent extra, shows its mobile number and requests that number's transaction details
 * using credentials from shared preferences. getJsonResult receives the details and either fills
 * the grid or shows the no-orders message. The list passed to the adapter is the same instance
 * that later results clear and refill.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.GuestDeliveredOrderedListAdapter;
import com.dortavo.dairysaathi.pojo.GuestTransactionDetailsPojo;
import com.dortavo.dairysaathi.pojo.GuestTransactionPojo;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class GuestTransactionRecordActivity extends AppCompatActivity
    implements JsonResultInterface {

  @BindView(R.id.tv_no_orders)
  TextView tv_no_orders;

  @BindView(R.id.tv)
  TextView tv;

  @BindView(R.id.titlebar_others)
  TextView titlebar_others;

  @BindView(R.id.client_number)
  TextView client_number;

  /**
   * Kept as a field but only read inside onCreate.
   */
  private Intent intent;

  @BindView(R.id.msg_layout)
  ConstraintLayout msg_layout;

  @BindView(R.id.rv_list)
  RecyclerView rv_list;

  /**
   * Handed to the adapter by reference, so clearing and refilling it changes the adapter's backing
   * data.
   */
  private List<GuestTransactionDetailsPojo.DataPojo> list = new ArrayList<>();

  private GuestTransactionDetailsPojo detailsPojo;

  /**
   * Parcelable guest record from the launching intent; its mobile number keys the details request.
   */
  private GuestTransactionPojo.DataPojo guestTransaction;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guest_trans_list);

    ButterKnife.bind(this);

    intent = getIntent();

    // The "client" extra is required. Without it guestTransaction is null and the next line throws.
    guestTransaction = intent.getParcelableExtra("client");

    client_number.setText(guestTransaction.getMobile());

    // The admin, user, auth and login-type values default to empty strings when absent; the
    // guest's mobile number selects whose transactions are fetched.
    ApiRequest.getGuestTransDetailApi(GuestTransactionRecordActivity.this,
        SharedPrefrence.getAdminId("admin_id", ""),
        SharedPrefrence.getLoginUserId("login_user_id", ""),
        SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
        SharedPrefrence.getLoginType("login_type", ""), guestTransaction.getMobile(),
        GuestTransactionRecordActivity.this, RequestCode.GUEST_TRANSACTION_DETAILS);
  }

  @Override
  public void getJsonResult(Object result, RequestCode requestCode) {
    detailsPojo = (GuestTransactionDetailsPojo) result;

    // Only status 1 counts as success; any other value shows the no-orders message and hides the
    // grid.
    if (detailsPojo.getStatus() == 1) {
      tv_no_orders.setVisibility(View.GONE);
      rv_list.setVisibility(View.VISIBLE);
      // The list is emptied even when the new data is empty, so an earlier adapter loses its rows.
      list.clear();

      // With status 1 but no data, the grid stays visible and no new adapter or layout manager is
      // set, so no rows are shown and no message appears.
      if (detailsPojo.getData().size() > 0) {
        list.addAll(detailsPojo.getData());

        // Two columns: for example, five records lay out as three rows, the last holding one card.
        GridLayoutManager manager = new GridLayoutManager(GuestTransactionRecordActivity.this, 2);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(
            new GuestDeliveredOrderedListAdapter(GuestTransactionRecordActivity.this, list));

      }
    } else {
      tv_no_orders.setVisibility(View.VISIBLE);
      rv_list.setVisibility(View.GONE);
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleHelper.onAttach(newBase));
  }
}
