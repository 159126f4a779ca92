/*
 * Runs the screen where a driver records one client's delivery. It shows the client's details, a
 * horizontal carousel of products with per-product quantities, a payment method and a delivery
 * status, then sends a delivery, a zero order or an edit of a past order to the server. onCreate
 * reads the "client" parcel and picks a mode from the intent extras: "FailedData", "history" (a
 * past Orders record with payment and status locked) or a normal delivery. Selection and quantity
 * state lives on the items of productList. setPrice rebuilds selectedItems and totalAmount after
 * each change, and submit and validation read only selectedItems. Server replies return through
 * getJsonResult, keyed by RequestCode, while a local broadcast receiver keeps lat/lng current for
 * the location button.
 */
package com.dortavo.dairysaathi.actvities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.ClientProductsListAdapter;
import com.dortavo.dairysaathi.location.LocationUpdatesService;
import com.dortavo.dairysaathi.pojo.ClientMessage;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo.ProductsProduct;
import com.dortavo.dairysaathi.pojo.Orders;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.ProductDetail;
import com.dortavo.dairysaathi.pojo.TransactionPOJO;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Implements JsonResultInterface so each ApiRequest call can pass this activity as its callback;
 * every reply, whatever the request, arrives in getJsonResult and is told apart by its
 * RequestCode.
 */
public class ClientPacketActivity extends AppCompatActivity implements JsonResultInterface {

    @BindView(R.id.client_number)
    TextView client_number;

    @BindView(R.id.client_address)
    TextView client_address;

    @BindView(R.id.edittext_packet)
    EditText edittext_packet;

    @BindView(R.id.ruppee_editText)
    EditText ruppee_editText;

    @BindView(R.id.enter_reason)
    EditText enter_reason;

    @BindView(R.id.titlebar_others)
    TextView titlebar_others;

    @BindView(R.id.paymentMethod_spinner)
    Spinner paymentMethod_spinner;

    @BindView(R.id.deliveryStatus_spinner)
    Spinner deliveryStatus_spinner;

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.textviewPacket)
    TextView textviewPacket;

    @BindView(R.id.amountLayout)
    LinearLayout amountLayout;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.indicator)
    ScrollingPagerIndicator indicator;

    @BindView(R.id.iv_messages)
    ImageView iv_messages;

    @BindView(R.id.msg_layout)
    ConstraintLayout msg_layout;

    @BindView(R.id.iv_location)
    ImageView iv_location;

    @BindView(R.id.cl_location)
    ConstraintLayout cl_location;

    @BindView(R.id.cl_msg)
    ConstraintLayout cl_msg;

    /**
     * Starts empty and is replaced by the MESSAGES reply; it is what the messages icon forwards to
     * OrderMessagesActivity.
     */
    List<ClientMessage> clientMessageList = new ArrayList<>();
    Intent intent;
    PasswordPojo passwordPojo;
    /**
     * Client parcel read from the "client" extra in onCreate; nearly every method dereferences it,
     * so the screen needs that extra to be present.
     */
    Delivered clientpojo;
    private DriverInfoPojo driverInfoPojo = new DriverInfoPojo();
    /**
     * Product catalogue parsed from the stored "unit" JSON; each item carries its own selected
     * flag and quantity string, which the adapter, setPrice and the quantity dialog all change in
     * place.
     */
    private List<ProductsProduct> productList = new ArrayList<>();
    /**
     * Subset of productList rebuilt by setPrice: only selected products whose quantity is
     * non-empty, in catalogue order; validation and submission iterate this list.
     */
    private List<ProductsProduct> selectedItems = new ArrayList<>();
    private ClientProductsListAdapter listAdapter;
    /**
     * lat and lng start at 0.0 and are overwritten first by the stored "ADDRESS" value and then by
     * each location broadcast.
     */
    private Double totalAmount = 0.0, lat = 0.0, lng = 0.0;
    private Boolean emptyQuantity = false;
    /**
     * method is set by the payment spinner listener; status and rupees are computed in submitText
     * just before the confirmation dialog and read again when Yes is pressed.
     */
    String status, rupees, method;
    /**
     * Only assigned in history mode; the history branches in addItemsOnSpinner, setProductsInfo
     * and submitText all read it.
     */
    Orders orders;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_packet);

        // Binding must come after setContentView so the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);

        // Register to receive location updates.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(LocationUpdatesService.Companion.getACTION_BROADCAST()));


        intent = getIntent();
        clientpojo = intent.getParcelableExtra("client");
        // The stored "ADDRESS" value is split on commas as "lat,lng"; for example "22.7,75.8"
        // gives lat 22.7 and lng 75.8, while an empty value keeps both at 0.0.
        if (!SharedPrefrence.getAuthenticate("ADDRESS", "").equalsIgnoreCase("")) {
            String[] location = SharedPrefrence.getAuthenticate("ADDRESS", "").split(",");
            lat = Double.parseDouble(location[0]);
            lng = Double.parseDouble(location[1]);
        }

        // Requests this client's messages asynchronously; the list and the count badge are filled
        // later in the MESSAGES case of getJsonResult.
        ApiRequest.getClientMessges(this, clientpojo.getClientId(), SharedPrefrence.getLoginType("login_type", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getAdminId("admin_id", ""), this, RequestCode.MESSAGES);

        // Failed-delivery mode hides the message and location sections and reads the client_name,
        // client_mobile and client_address getters instead of name, mobile and address.
        if (getIntent().hasExtra("FailedData")) {

            cl_msg.setVisibility(View.GONE);
            cl_location.setVisibility(View.GONE);

            titlebar_others.setText(clientpojo.getClient_name());
            client_number.setText(clientpojo.getClient_mobile());
            client_address.setText(clientpojo.getHouseNo() + "," + clientpojo.getClient_address().toUpperCase());

        } else if (getIntent().hasExtra("history")) {
            // orders has to be read here, before addItemsOnSpinner and setProductsInfo run further
            // down, because both read it in history mode.
            orders = intent.getParcelableExtra("history");

            cl_msg.setVisibility(View.GONE);
            cl_location.setVisibility(View.GONE);

            titlebar_others.setText(clientpojo.getName());
            client_number.setText(clientpojo.getMobile());
            client_address.setText(clientpojo.getHouseNo() + "," + clientpojo.getAddress().toUpperCase());

            // Shows the amount already paid and removes focus and the key listener so the field
            // cannot be edited.
            ruppee_editText.setText(orders.getPaid());
            ruppee_editText.setFocusable(false);
            ruppee_editText.setFocusableInTouchMode(false);
            ruppee_editText.setKeyListener(null);

            // Returning true consumes every touch, so the spinner never opens; the programmatic
            // setSelection in addItemsOnSpinner still sets the shown value.
            paymentMethod_spinner.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return true;
                }
            });

            deliveryStatus_spinner.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return true;
                }
            });
        } else {

            titlebar_others.setText(clientpojo.getName());
            client_number.setText(clientpojo.getMobile());
            client_address.setText(clientpojo.getHouseNo() + "," + clientpojo.getAddress().toUpperCase());
        }
        // The client's daily order is shown as the default packet figure.
        edittext_packet.setText(clientpojo.getDailyOrder());
        tv_date.setText(GlobalFunction.getTodayDate());
        // Both spinners are built after the mode branch so the payment spinner can preselect the
        // method of orders in history mode.
        addItemsOnSpinner();
        addItemsOnSpinners();

        iv_messages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClientPacketActivity.this, OrderMessagesActivity.class);
                // Forwards whatever messages have loaded so far; if the MESSAGES reply has not
                // come back yet, the list passed on is empty.
                intent.putParcelableArrayListExtra("message_data", (ArrayList<? extends Parcelable>) clientMessageList);
                intent.putExtra("client", clientpojo);
                startActivity(intent);
            }
        });

        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current lat/lng, from the stored address or the latest broadcast, as
                // this client's location; the reply is handled as FUTUREDATA.
                ApiRequest.updateLocationClientApi(ClientPacketActivity.this, clientpojo.getClientId(), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", "")
                        , clientpojo.getAddress(), String.valueOf(lat), String.valueOf(lng),
                        clientpojo.getHouseNo(), ClientPacketActivity.this, RequestCode.FUTUREDATA);
            }
        });

        // Called last so orders and the spinners are already set up when products are matched and
        // priced.
        setProductsInfo();
    }

    /**
     * Unregisters the receiver registered in onCreate so broadcasts stop reaching this activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Unregister the location receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private void setProductsInfo()
    {
        // Parses the stored "unit" JSON with Gson and copies its products into productList,
        // replacing any earlier contents.
        driverInfoPojo = new Gson().fromJson(SharedPrefrence.getProductUnit("unit", ""), DriverInfoPojo.class);
        productList.clear();
        productList.addAll(driverInfoPojo.getProducts());

        if (productList.size() > 0) {
            boolean isProduct = false;

            // The matching branch runs when the client has product details or when a past order is
            // being edited; otherwise only the first product is preselected.
            if (clientpojo.getProductDetails().size()>0 || getIntent().hasExtra("history")) {
                // when come from history
                if (getIntent().hasExtra("history")) {
                    for (int i=0; i<productList.size(); i++) {

                        for (int j=0; j< orders.getTransactions().size(); j++) {

                            // Products are matched by name, case-insensitively; if several
                            // transactions share a name, the last one's packet count wins.
                            if (productList.get(i).getName().equalsIgnoreCase(orders.getTransactions().get(j).getName())) {
                                ProductsProduct product = productList.get(i);
                                product.setSelectedItem(true);
                                product.setQuantity(orders.getTransactions().get(j).getPackets());
                                isProduct = true;
                            }
                        }
                    }

                        // In history mode, products that are not part of the order are dropped;
                        // k-- re-checks the same index after removal shifts the list, so for [A
                        // selected, B not, C selected] B is removed and C is still checked.
                        for (int k=0; k<productList.size(); k++) {
                            if (!productList.get(k).getSelectedItem()) {
                                productList.remove(k--);
                            }
                        }

                } else {
                    for (int i=0; i<productList.size(); i++) {

                        for (int j=0; j<clientpojo.getProductDetails().size(); j++) {
                            if (productList.get(i).getName().equalsIgnoreCase(clientpojo.getProductDetails().get(j).getName())) {
                                ProductsProduct product = productList.get(i);
                                product.setSelectedItem(true);
                                product.setQuantity(clientpojo.getProductDetails().get(j).getQuantity());
                                isProduct = true;
                            }
                        }
                    }
                }
                // When no name matched, the first product is selected so the carousel always opens
                // with one selection.
                if (!isProduct) {
                    productList.get(0).setSelectedItem(true);
                }
            } else {
                productList.get(0).setSelectedItem(true);
            }

            rv_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            listAdapter = new ClientProductsListAdapter(ClientPacketActivity.this, productList);
            rv_list.setAdapter(listAdapter);
            indicator.attachToRecyclerView(rv_list);

            listAdapter.onItemClick(new ClientProductsListAdapter.ClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // A past order's products are fixed, so taps only toggle selection outside
                    // history mode; each toggle redraws the list and reprices.
                    if (!getIntent().hasExtra("history")) {
                        if (productList.get(pos).getSelectedItem()) {
                            productList.get(pos).setSelectedItem(false);
                        } else {
                            productList.get(pos).setSelectedItem(true);
                        }
                        listAdapter.notifyDataSetChanged();
                        setPrice();
                    }
                }

                @Override
                public void onCalculate(View view, int pos) {
                    // The calculate action opens the quantity dialog for that product.
                    addMoreQuantity(pos);
                }
            });
            // Initial pricing fills selectedItems from the preselected products, so submitting
            // without touching the carousel still sends them.
            setPrice();
        }
    }
    /**
     * Builds the payment spinner; "None" hides the amount field, and submitText then sends a paid
     * amount of "0".
     */
    public void addItemsOnSpinner() {
        List<String> list = new ArrayList<String>();
        list.add("None");
        list.add("Card");
        list.add("Cheque");
        list.add("Cash");

        ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_text, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        paymentMethod_spinner.setAdapter(dataAdapter);

        // Preselects the spinner entry matching the order's method, case-insensitively; with no
        // match the first entry, "None", stays selected.
        if (getIntent().hasExtra("history")) {

            for (int i=0; i<list.size(); i++) {
                if (list.get(i).equalsIgnoreCase(orders.getMethod())) {
                    paymentMethod_spinner.setSelection(i);
                }
            }
        }
        // The spinner normally also reports its initial selection, which is how method gets a
        // value before the user touches it.
        paymentMethod_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                method = parent.getItemAtPosition(position).toString();

                if (parent.getItemAtPosition(position).toString().equals("None")) {
                    amountLayout.setVisibility(View.GONE);
                } else {
                    amountLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Fixed English status values sent to the server, in the same order as the localized labels in
     * addItemsOnSpinners; submitText maps one to the other by index.
     */
    private List<String> getData() {
        List<String> delivery = new ArrayList<String>();
        delivery.add("Delivered");
        delivery.add("Not Home");
        delivery.add("Door locked");
        delivery.add("Not Required");
        delivery.add("Other");
        return delivery;
    }


    /**
     * Localized status labels; their order must stay aligned with getData, because the chosen
     * index selects the English value that is sent.
     */
    public void addItemsOnSpinners() {
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.delivered));
        list.add(getString(R.string.not_home));
        list.add(getString(R.string.door_loacked));
        list.add(getString(R.string.not_required));
        list.add(getString(R.string.other));

        ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_text, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        deliveryStatus_spinner.setAdapter(dataAdapter);

        deliveryStatus_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // show the reason field when "Other" is chosen
                if (getString(R.string.other).equals(deliveryStatus_spinner.getSelectedItem())) {
                    enter_reason.setVisibility(View.VISIBLE);
                    // Posting defers the scroll until after the newly visible reason field has
                    // been laid out, so the scroll reaches the true bottom.
                    scroll_view.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll_view.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                } else {
                    enter_reason.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Bound to the submit button by ButterKnife; it validates the stock, works out status and
     * rupees, then asks for confirmation before any request is sent.
     */
    @OnClick(R.id.btn_submit_Client)
    public void submitText(View view) {

        // Nothing happens past a toast if any selected product's quantity exceeds its remaining
        // stock.
        if (getValidate()) {

            if (method.equals("None")) {
                rupees = "0";
            } else {
                rupees = ruppee_editText.getText().toString();
            }

            // For "Other", the typed reason text itself becomes the status sent to the server.
            if (getString(R.string.other).equals(deliveryStatus_spinner.getSelectedItem())) {
                status = enter_reason.getText().toString();
            } else {

                List<String> list = new ArrayList<String>();
                list.add(getString(R.string.delivered));
                list.add(getString(R.string.not_home));
                list.add(getString(R.string.door_loacked));
                list.add(getString(R.string.not_required));
                list.add(getString(R.string.other));

                // Finds the index of the chosen localized label; for example, the second label
                // maps to getData index 1, "Not Home".
                int spinnerPosition = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equalsIgnoreCase(deliveryStatus_spinner.getSelectedItem().toString())) {
                        spinnerPosition = i;
                    }
                }

                // map the localized choice to its fixed English status
                for (int i = 0; i < getData().size(); i++) {
                    if (spinnerPosition == i) {
                        status = getData().get(i);
                    }
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(ClientPacketActivity.this);
            // Any status other than "Delivered", including a typed reason, gets the not-at-home
            // wording in the dialog.
            if (!status.equalsIgnoreCase(getData().get(0))) {
                builder.setMessage("Are you sure Customer is not available at home.");
            } else {
                builder.setMessage(getString(R.string.confirm) + " " + getString(R.string.packets_order));
            }

            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Only "Delivered" sends product lines; every other status goes to the
                    // zero-order endpoint with the status text alone.
                    if (status.equalsIgnoreCase(getData().get(0))) {
                        HashMap<String, String> product = new HashMap<>();

                        double quantity = 0;

                        if (getIntent().hasExtra("history")) {
                            for (int i=0; i<selectedItems.size(); i++) {
                                if (selectedItems.get(i).getSelectedItem()) {
                                    // Form keys are indexed by position in selectedItems, while
                                    // old_packets and transaction_id below are indexed by position
                                    // in the order's transactions.
                                    product.put("arr[" + i + "][packets]", selectedItems.get(i).getQuantity());
                                    product.put("arr[" + i + "][product_id]", selectedItems.get(i).getId());
                                }
                            }

                            for (int i=0; i<orders.getTransactions().size(); i++) {

                                product.put("arr[" + i + "][old_packets]", orders.getTransactions().get(i).getPackets());
                                product.put("arr[" + i + "][transaction_id]", orders.getTransactions().get(i).getTransactionId());
                            }

                            // The first transaction supplies the client, route, time and order id
                            // for the whole edit request.
                            TransactionPOJO first = orders.getTransactions().get(0);
                            ApiRequest.getProductInfoEdit(ClientPacketActivity.this, SharedPrefrence.getLoginUserId("login_user_id", ""), SharedPrefrence.getLoginType("login_type", ""),
                                    SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getAdminId("admin_id", ""),
                                    first.getClientId(), first.getRouteId(), first.getTime(), first.getOrder_id(), product, ClientPacketActivity.this, RequestCode.EDIT_PRODUCT);
                        } else {
                            for (int i = 0; i < selectedItems.size(); i++) {
                                if (selectedItems.get(i).getSelectedItem()) {

                                    // quantity sums the packets of all sent products; for example
                                    // 2 and 1.5 give "3.5".
                                    quantity += Double.parseDouble(selectedItems.get(i).getQuantity());

                                    product.put("arr[" + i + "][packets]", selectedItems.get(i).getQuantity());
                                    product.put("arr[" + i + "][product_id]", selectedItems.get(i).getId());

                                    // The paid amount is attached only to the last entry of
                                    // selectedItems, and every other entry gets "0", so the
                                    // payment is counted once for the whole order.
                                    if (selectedItems.size()-1 == i) {
                                        product.put("arr[" + i + "][paid]", rupees);
                                    } else {
                                        product.put("arr[" + i + "][paid]", "0");
                                    }

                                }

                            }

                            ApiRequest.getClientdetail(ClientPacketActivity.this, SharedPrefrence.getLoginUserId("login_user_id", ""),
                                    SharedPrefrence.getLoginType("login_type", ""), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                                    status, clientpojo.getClientId(), String.valueOf(quantity), rupees, method, SharedPrefrence.getAdminId("admin_id", ""), product
                                    , ClientPacketActivity.this, RequestCode.CLIENT_DETAIL);
                        }

                    } else {
                        // The route id comes from shared preferences rather than from the client
                        // parcel.
                        ApiRequest.getPostZeroOrder(ClientPacketActivity.this, SharedPrefrence.getLoginUserId("login_user_id", ""),
                                SharedPrefrence.getLoginType("login_type", ""), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                                SharedPrefrence.getAuthenticate("route_id", ""), clientpojo.getClientId(), SharedPrefrence.getAdminId("admin_id", ""), status, ClientPacketActivity.this, RequestCode.CLIENT_DETAIL);

                    }
                    // The dialog closes as soon as the request is queued; the outcome is shown
                    // later by getJsonResult.
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Collects, for each selected product, whether the quantity is more than picked minus sold;
     * for example, picked 10 and sold 7 leave 3, so a quantity of 4 adds that product's name to
     * the toast.
     */
    public boolean getValidate() {

        StringBuilder stringBuilder = new StringBuilder("");
        for (int i=0; i< selectedItems.size(); i++) {
            if (selectedItems.get(i).getSelectedItem()) {
                double remainingStock = Double.valueOf(selectedItems.get(i).getPackets_picked()) - Double.valueOf(selectedItems.get(i).getPackets_sold());

                if (Double.valueOf(selectedItems.get(i).getQuantity()) > remainingStock) {
                    stringBuilder.append(selectedItems.get(i).getName());
                    stringBuilder.append(" ,");
                }
            }
        }

        // Any collected name fails validation, and all offending names are shown in one toast.
        if (!stringBuilder.toString().isEmpty()) {
            GlobalFunction.Toast(this, stringBuilder.toString() + "\nProducts more then left items");
            return false;

        }
        return true;
    }

    @Override
    public void getJsonResult(Object result, RequestCode requestCode) {
        // result is cast to the type each request returns, so each case must match the RequestCode
        // passed with its request.
        switch (requestCode) {
            case CLIENT_DETAIL:
                passwordPojo = (PasswordPojo) result;

                // On "success" the activity returns result code 101 to its caller and closes;
                // "packetnotpicked" shows a localized message, and any other status text is shown
                // as it came.
                if (passwordPojo.getStatus().equals("success")) {
                    GlobalFunction.Toast(ClientPacketActivity.this, "success");
                    setResult(101, new Intent());
                    finish();
                } else if (passwordPojo.getStatus().equals("packetnotpicked")) {
                    GlobalFunction.Toast(ClientPacketActivity.this, getResources().getString(R.string.sold_packets));
                } else {
                    GlobalFunction.Toast(ClientPacketActivity.this, passwordPojo.getStatus());
                }
                break;

            case MESSAGES:
                clientMessageList = (List<ClientMessage>) result;


                // The badge shows the message count and is hidden when there are no messages.
                if (clientMessageList.size() != 0) {
                    msg_layout.setVisibility(View.VISIBLE);
                    tv_msg.setText(String.valueOf(clientMessageList.size()));
                } else {
                    msg_layout.setVisibility(View.GONE);
                }
                break;

            case FUTUREDATA:
                passwordPojo = (PasswordPojo) result;

                // Status "1" means the location was stored; any other status is reported as
                // already updated.
                if (passwordPojo.getStatus().equals("1")) {
                    Toast.makeText(this, R.string.location_update, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.location_already_updated, Toast.LENGTH_SHORT).show();
                }

                break;

            case EDIT_PRODUCT:

                passwordPojo = (PasswordPojo) result;
                // Only status "1" closes the screen; any other reply leaves it open with no
                // message.
                if (passwordPojo.getStatus().equals("1")) {
                    finish();
                    Toast.makeText(this, R.string.data_updated, Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper so getString returns the chosen language, which
        // the status labels and their comparisons depend on.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    // Receives location updates and keeps the latest coordinates.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Each broadcast replaces lat and lng, so the location button always sends the most
            // recent fix.
            Location location = intent.getParcelableExtra(LocationUpdatesService.Companion.getEXTRA_LOCATION());
            lat = location.getLatitude();
            lng = location.getLongitude();

        }
    };

    /**
     * Shows a dialog for typing one product's quantity, with the product's unit as the hint;
     * saving writes the text into productList and reprices.
     */
    private void addMoreQuantity(int pos) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ClientPacketActivity.this, R.style.custom_alert_dialog);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.add_quantity_layout, null);
        EditText product_quantity = dialogView.findViewById(R.id.product_quantity);
        // The keyboard is requested before the dialog is built and shown.
        showKeyboard(product_quantity, ClientPacketActivity.this);

        TextView cancel = dialogView.findViewById(R.id.cancel);
        TextView save = dialogView.findViewById(R.id.save);
        product_quantity.setHint(productList.get(pos).getUnit());

        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored as typed, so an empty entry leaves the product selected but
                // keeps it out of selectedItems on the next setPrice.
                productList.get(pos).setQuantity(product_quantity.getText().toString());
                listAdapter.notifyDataSetChanged();
                setPrice();
                hideKeyboard(ClientPacketActivity.this, v);
                alertDialog.dismiss();
            }
        });

        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog takes 90% of the screen width; for example, 1080 px gives 972 px.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        alertDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.show();
    }

    /**
     * Any failure while showing the keyboard is printed and swallowed, so the dialog still opens.
     */
    public static void showKeyboard(final EditText searchBox, Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // A null view is skipped, because there is no window token to hide the keyboard from.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds selectedItems and totalAmount from productList on every change; for example,
     * quantity 2 at price 25 plus quantity 1 at price 40 gives 90.0, and a selected product with
     * an empty quantity is left out.
     */
    private void setPrice() {
        totalAmount = 0.0;
        emptyQuantity = false;
        selectedItems.clear();
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getSelectedItem()) {
                if (productList.get(i).getQuantity().isEmpty()) {
                    emptyQuantity = true;
                } else {
                    emptyQuantity = false;
                    selectedItems.add(productList.get(i));
                    //when item is added then add its price into total
                    totalAmount = totalAmount + (Double.valueOf(productList.get(i).getQuantity()) * Double.valueOf(productList.get(i).getPrice()));
                }
            }
        }

    }
}
