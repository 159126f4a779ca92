/*
 * Shows a client's payment history and outstanding balance, and records a new payment for that
 * client. onCreate binds the views, reads the client from the intent and asks for its history,
 * wires the save button, then themes the screen and fills the payment-mode spinner. Both requests
 * answer through getJsonResult, told apart by RequestCode: CLIENT_DETAIL fills the list and
 * balance, and AMOUNT closes the screen on success. client_id is the shared state, set once from
 * the intent and reused when a payment is sent.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.PaymentListAdapter;
import com.dortavo.dairysaathi.pojo.DeactivatedPOJO;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.PaymentPOJO;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.DataUtil;
import com.dortavo.dairysaathi.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class Payment extends AppCompatActivity implements JsonResultInterface {

  @BindView(R.id.client_name)
  TextView client_name;
  @BindView(R.id.enter_reason)
  EditText enter_reason;
  @BindView(R.id.cl_rootview)
  ConstraintLayout cl_rootview;
  @BindView(R.id.et_packets)
  EditText et_packets;
  @BindView(R.id.tv_save)
  TextView tv_save;
  @BindView(R.id.tv_new_amount)
  TextView tv_new_amount;
  @BindView(R.id.rv_list)
  RecyclerView rv_list;
  @BindView(R.id.sales_spinner)
  Spinner sales_spinner;
  private PaymentListAdapter paymentListAdapter;
  /**
   * Holds the last AMOUNT response.
   */
  PasswordPojo pojo;

  /**
   * Only one of delivered and clientsData is filled, depending on which intent shape setDataValue
   * finds.
   */
  private Delivered delivered;
  private DeactivatedPOJO.ClientsData clientsData;
  private PaymentPOJO paymentPOJO;
  /**
   * The same list instance is handed to the adapter, then cleared and refilled on each
   * CLIENT_DETAIL reply.
   */
  private List<PaymentPOJO.PaymentArrData> paymentArr = new ArrayList<>();
  /**
   * Empty until setDataValue runs, and sent with every payment afterwards.
   */
  private String client_id = "";


  @Override
  protected void attachBaseContext(Context newBase) {
    // Strings read later through getString, including those getStatus compares against, come from
    // the context LocaleHelper returns here.
    super.attachBaseContext(LocaleHelper.onAttach(newBase));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment);
    ButterKnife.bind(this);
    // Needs the bound views, because it writes client_name, and it also starts the history
    // request.
    setDataValue();

    tv_save.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Only emptiness is checked here, and the trimmed text is sent as typed.
        if (et_packets.getText().toString().trim().isEmpty()) {
          Toast.makeText(Payment.this, "Please enter amount", Toast.LENGTH_SHORT).show();
        } else {
          callApiPayment(client_id, et_packets.getText().toString().trim());
        }
      }
    });
    setView();
    // The save click reads the spinner's selected item, so the spinner must be filled before it
    // can be pressed.
    addItemsOnSpinner();
  }


  /**
   * Maps the shown, localized label to a fixed request keyword by comparing it with the same
   * string resources the spinner is built from. For example, the cheque_received label gives
   * "cheque". Any text matching none of the three is returned unchanged.
   */
  private String getStatus(String spinnerStatus){

    String status = spinnerStatus;
    if(spinnerStatus.equalsIgnoreCase(getString(R.string.cash_received))){
      status = "cash";
    }else if(spinnerStatus.equalsIgnoreCase(getString(R.string.cheque_received))){
      status = "cheque";
    }else if(spinnerStatus.equalsIgnoreCase(getString(R.string.online_payment))){
      status = "online";
    }

    return status;
  }

  public void addItemsOnSpinner() {
    // Three entries in a fixed order, each one of the labels getStatus knows.
    List<String> types = new ArrayList<>();
    types.add(getString(R.string.cash_received));
    types.add(getString(R.string.cheque_received));
    types.add(getString(R.string.online_payment));

    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
        R.layout.spinner_text_black, types);
    dataAdapter.setDropDownViewResource(R.layout.spinner_text_black);
    sales_spinner.setAdapter(dataAdapter);
  }

  private void setView() {
    // A stored route_position of "0" gives the green theme; any other value, including the empty
    // default, gives the orange one.
    if (SharedPrefrence.getAuthenticate("route_position", "")
        .equalsIgnoreCase("0")) {
      tv_save.setBackground(getResources().getDrawable(R.drawable.bg_light_green_round));
      cl_rootview.setBackgroundColor(getResources().getColor(R.color.lightGreenColor));
    } else {
      cl_rootview.setBackgroundColor(getResources().getColor(R.color.lightOrangeColor));
      tv_save.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
    }
  }

  private void setDataValue() {
    // Two intent shapes are accepted. With the "deactivate" extra, a serialized ClientsData comes
    // under "client". Otherwise a parcelable Delivered comes under "itemData".
    if (getIntent().hasExtra("deactivate")) {
      clientsData =
          (DeactivatedPOJO.ClientsData) getIntent().getSerializableExtra("client");
      if (!clientsData.getName().equals("")) {
        // The first letter is upper-cased: "abc" becomes "Abc". With a non-null unique id "C12"
        // the label reads "C12 Abc". An empty name leaves client_name as it was.
        String name =
            clientsData.getName().substring(0, 1).toUpperCase() + clientsData.getName().substring(1);

        if (clientsData.getClientUniqueId() != null) {
          client_name.setText(clientsData.getClientUniqueId() + " " + name);
        } else {
          client_name.setText(name);
        }
      }
      client_id = clientsData.getClientId();
      callApi(clientsData.getClientId());
    } else {
      delivered = getIntent().getParcelableExtra("itemData");
      // With "FailedData" present, the name comes from getClient_name; otherwise it comes from
      // getName. Both paths format it the same way.
      if (getIntent().hasExtra("FailedData")) {
        if (!delivered.getClient_name().equals("")) {
          String name = delivered.getClient_name().substring(0, 1).toUpperCase()
              + delivered.getClient_name().substring(1);
          if (delivered.getClient_unique_id() != null) {
            client_name.setText(delivered.getClient_unique_id() + " " + name);
          } else {
            client_name.setText(name);
          }
        }
      } else {
        if (!delivered.getName().equals("")) {
          String name = delivered.getName().substring(0, 1).toUpperCase()
              + delivered.getName().substring(1);
          if (delivered.getClient_unique_id() != null) {
            client_name.setText(delivered.getClient_unique_id() + " " + name);
          } else {
            client_name.setText(name);
          }
        }
      }
      client_id = delivered.getClientId();
      callApi(delivered.getClientId());
    }
  }

  /**
   * Sends the stored session values with the client id, and the reply comes back to getJsonResult
   * as CLIENT_DETAIL.
   */
  private void callApi(String id) {
    ApiRequest.getPaymentHistory(this,
        SharedPrefrence.getLoginUserId("login_user_id", ""),
        SharedPrefrence.getLoginType("login_type", ""),
        SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
        id, SharedPrefrence.getAdminId("admin_id", ""), this,
        RequestCode.CLIENT_DETAIL);
  }

  private void callApiPayment(String clientId, String amount) {
    // The reason and amount are trimmed, and the spinner label is turned into its keyword through
    // getStatus. The reply comes back as AMOUNT.
    ApiRequest.getPayment(this, enter_reason.getText().toString().trim(),
        SharedPrefrence.getLoginUserId("login_user_id", ""),
        SharedPrefrence.getLoginType("login_type", ""),
        SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
        getStatus(sales_spinner.getSelectedItem().toString()), clientId,
        SharedPrefrence.getAdminId("admin_id", ""),
        amount, this, RequestCode.AMOUNT);
  }

  @Override public void getJsonResult(Object responseObj, RequestCode requestCode) {
    switch (requestCode) {
      case CLIENT_DETAIL:
        paymentPOJO = (PaymentPOJO) responseObj;
        // Nothing changes on screen unless the status is 1.
        if (paymentPOJO.getStatus() == 1) {
          paymentArr.clear();
          // The adapter is attached only when at least one entry came back.
          if (paymentPOJO.getPaymentArr().size() > 0) {
            paymentArr.addAll(paymentPOJO.getPaymentArr());
            setAdapter();
          }

          // A "credit" balance is shown in login_btn_color. It shows the bare amount when the
          // trimmed text is "0", and otherwise adds the advance label, e.g. a balance trimmed to
          // "250" gives currency, " 250 " and advance. Any other type is shown in red with no
          // suffix.
          if(paymentPOJO.getOutstandingArr().getType().equalsIgnoreCase("credit")){
          tv_new_amount.setTextColor(getResources().getColor(R.color.login_btn_color));
          if(DataUtil.Companion.trimString(String.valueOf(paymentPOJO.getOutstandingArr().getOutstandingBalance()))
              .equalsIgnoreCase("0")){
            tv_new_amount.setText(getString(R.string.currency) + " " +
                DataUtil.Companion.trimString(String.valueOf(paymentPOJO.getOutstandingArr().getOutstandingBalance())));
          }else{
            tv_new_amount.setText(getString(R.string.currency) + " " +
                DataUtil.Companion.trimString(String.valueOf(paymentPOJO.getOutstandingArr().getOutstandingBalance()))+" "+getString(R.string.advance));
          }

          }else {
            tv_new_amount.setTextColor(getResources().getColor(R.color.red_color));
            tv_new_amount.setText(getString(R.string.currency) + " " +
                DataUtil.Companion.trimString(String.valueOf(paymentPOJO.getOutstandingArr().getOutstandingBalance())));
          }
        }
        break;

      case AMOUNT:
        pojo=(PasswordPojo) responseObj;
        // The status is compared as the string "1". On success the amount field is cleared and the
        // screen closes; any other status shows nothing.
        if(pojo.getStatus().equals("1")){
          et_packets.setText("");
          Toast.makeText(this,"Amount Paid success",Toast.LENGTH_SHORT).show();
          finish();
        }
        break;
    }
  }

  private void setAdapter() {

    // Each call makes a new layout manager and a new adapter over paymentArr.
    rv_list.setLayoutManager(new LinearLayoutManager(this));
    paymentListAdapter = new PaymentListAdapter(this, paymentArr);
    rv_list.setAdapter(paymentListAdapter);
  }
}
