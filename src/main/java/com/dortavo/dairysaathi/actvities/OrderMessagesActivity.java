/*
 * Shows the message history of one client. The client arrives in the intent under "client", either
 * as a DeactivatedPOJO.ClientsData when a "deactivate" extra is present, or otherwise as a
 * Delivered parcel. Its client id is passed to ApiRequest.getClientMessges, whose reply reaches
 * getJsonResult as MESSAGES and either fills the list or shows the empty text. The background
 * color follows the stored route_position.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.ClientMessageListAdapter;
import com.dortavo.dairysaathi.pojo.ClientMessage;
import com.dortavo.dairysaathi.pojo.DeactivatedPOJO;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderMessagesActivity extends AppCompatActivity  implements JsonResultInterface {
    @BindView(R.id.client_number)
    TextView client_number;
    @BindView(R.id.client_address)
    TextView client_address;
    @BindView(R.id.ll_rootview)
    LinearLayout ll_rootview;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.titlebar_others)
    TextView titlebar_others;
    @BindView(R.id.tv_no_orders)
    TextView tv_no_orders;

    private List<ClientMessage> clientMessageList = new ArrayList<>();
    Intent intent;
    DeactivatedPOJO.ClientsData clientsData;
    Delivered delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_messages);
        ButterKnife.bind(this);
        intent = getIntent();

        // Only the presence of the "deactivate" key decides how "client" is read, and its value is
        // ignored. The extra must be of the matching type or the cast fails.
        if(intent.hasExtra("deactivate")){
            clientsData =(DeactivatedPOJO.ClientsData) intent.getSerializableExtra("client");
            ApiRequest.getClientMessges(OrderMessagesActivity.this,
                    clientsData.getClientId(),
                    SharedPrefrence.getLoginType("login_type",""),
                    SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8",""),
                    SharedPrefrence.getAdminId("admin_id",""),
                    this,
                    RequestCode.MESSAGES);
        }else {
            delivered = intent.getParcelableExtra("client");
            ApiRequest.getClientMessges(OrderMessagesActivity.this,
                    delivered.getClientId(),
                    SharedPrefrence.getLoginType("login_type",""),
                    SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8",""),
                    SharedPrefrence.getAdminId("admin_id",""),
                    this,
                    RequestCode.MESSAGES);
        }
        // Called after the request starts, since the color does not depend on the reply.
        setView();
    }

    private void setView() {
        // "0" gives green, and any other value, including the empty default, gives orange.
        if(SharedPrefrence.getAuthenticate("route_position","").equalsIgnoreCase("0")){
            ll_rootview.setBackgroundColor(getResources().getColor(R.color.lightGreenColor));
        }else{
            ll_rootview.setBackgroundColor(getResources().getColor(R.color.lightOrangeColor));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void getJsonResult(Object responseModel, RequestCode requestCode) {
        switch (requestCode){
            case MESSAGES:
                // The reply is cast to a list of ClientMessage. A non-empty list hides the empty
                // text and gets a layout manager and an adapter, and an empty list shows
                // tv_no_orders instead.
                clientMessageList = (List<ClientMessage>) responseModel;
                if(clientMessageList.size() > 0) { tv_no_orders.setVisibility(View.GONE);
                    rv_list.setLayoutManager(new LinearLayoutManager(OrderMessagesActivity.this));
                    ClientMessageListAdapter adapter = new ClientMessageListAdapter(OrderMessagesActivity.this, clientMessageList);
                    rv_list.setAdapter(adapter);
                }else {
                    tv_no_orders.setVisibility(View.VISIBLE);
                }

            break;
        }
    }
}
