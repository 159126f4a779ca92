/*
 * Takes a walk-in cash order. The user picks products from a horizontal carousel, enters
 * quantities through a dialog, fills in client name, mobile, amount paid and area, and then
 * confirms to send the order. Products come from a JSON string kept in SharedPrefrence and parsed
 * with Gson. Areas come from an ApiRequest call whose reply lands in getJsonResult. setPrice
 * rebuilds selectedItems, totalAmount and emptyQuantity from productList, and isValidate and the
 * submit handler read those fields, so setPrice must run after any change to a selection or a
 * quantity.
 */
package com.dortavo.dairysaathi.actvities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.ClientProductsListAdapter;
import com.dortavo.dairysaathi.pojo.AreasPOJO;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class OrderActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, JsonResultInterface {
    @BindView(R.id.edittext_mobile)
    EditText edittext_mobile;
    @BindView(R.id.tv_empty_pro)
    TextView tv_empty_pro;
    @BindView(R.id.edittext_name)
    EditText edittext_name;
    @BindView(R.id.cl)
    RelativeLayout cl;
    @BindView(R.id.edittext_packet)
    EditText edittext_packet;
    @BindView(R.id.ruppee_editText)
    EditText ruppee_editText;
    @BindView(R.id.paymentMethod_spinner)
    Spinner paymentMethod_spinner;
    @BindView(R.id.sales_spinner)
    Spinner sales_spinner;
    @BindView(R.id.textviewPacket)
    TextView textviewPacket;
    @BindView(R.id.tv_order_transcation)
    TextView tv_order_transcation;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.submitText)
    Button submitText;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.indicator)
    ScrollingPagerIndicator indicator;

    /**
     * Holds the most recent order reply, set in getJsonResult for SET_NEW_ORDER.
     */
    PasswordPojo passwordPojo;
    /**
     * Set by onItemSelected to the text of the chosen payment spinner item.
     */
    String method;
    AreasPOJO areasPOJO;

    private DriverInfoPojo driverInfoPojo = new DriverInfoPojo();
    private ClientProductsListAdapter listAdapter;
    /**
     * Every product parsed from the stored JSON. The adapter displays this same list, so changes
     * made in place and followed by notifyDataSetChanged show in the carousel.
     */
    private List<DriverInfoPojo.ProductsProduct> productList= new ArrayList<>();
    /**
     * The products from productList that are selected and have a non-empty quantity, rebuilt by
     * each setPrice call. It holds the same objects as productList, not copies.
     */
    private List<DriverInfoPojo.ProductsProduct> selectedItems= new ArrayList<>();
    /**
     * dataAreas and stringList keep the same order, so position i in sales_spinner is
     * dataAreas.get(i). The submit handler relies on this to find the area_id.
     */
    private List<AreasPOJO.DataArea>  dataAreas = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    private Double totalAmount = 0.0;
    /**
     * True when the last setPrice run found a selected product whose quantity was blank.
     */
    private Boolean emptyQuantity = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // The payment spinner is filled first, because its listener writes method as soon as the
        // adapter selects the first item.
        addItemsOnSpinner();

        tv_order_transcation.setOnClickListener((v) -> {
            startActivity(new Intent(OrderActivity.this, GuestTranscationsActivity.class));
        });

        // Requests the area list. The reply arrives later in getJsonResult as DRIVERINFo and fills
        // sales_spinner, which has no adapter until then, so its position stays INVALID_POSITION
        // and isValidate rejects a submit.
        ApiRequest.getAreas(OrderActivity.this,SharedPrefrence.getLoginType("login_type",""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8",""),
                SharedPrefrence.getAdminId("admin_id",""),
                OrderActivity.this,
                RequestCode.DRIVERINFo);

        // Parses the stored products and calls setPrice, so the total shows before the user does
        // anything.
        setProductsInfo();
        tv_date.setText(GlobalFunction.formattedDate(SharedPrefrence.getDate("date","")));
        setView();
    }

    /**
     * Themes the screen by the stored route_position. "0" gives green, and any other value,
     * including the empty default, gives orange.
     */
    private void setView() {
        if(SharedPrefrence.getAuthenticate("route_position","").equalsIgnoreCase("0")){
            cl.setBackgroundColor(getResources().getColor(R.color.lightGreenColor));
            tv_date.setTextColor(getResources().getColor(R.color.login_btn_color));
            tv_order_transcation.setBackgroundResource(R.drawable.bg_light_green_round);
            submitText.setBackgroundResource(R.drawable.bg_light_green_round);
        }else{
            tv_date.setTextColor(getResources().getColor(R.color.DarkOrangeColor));
            tv_order_transcation.setBackgroundResource(R.drawable.bg_orange_round);
            cl.setBackgroundColor(getResources().getColor(R.color.lightOrangeColor));
            submitText.setBackgroundResource(R.drawable.bg_light_carrot_round);
        }
    }


    /**
     * Offers a single "Delivered" choice. Setting the adapter makes the spinner select it, which
     * calls onItemSelected.
     */
    public void addItemsOnSpinner() {

        List<String> list = new ArrayList<String>();
        list.add("Delivered");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text_black, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_text_black);
        paymentMethod_spinner.setAdapter(dataAdapter);
        paymentMethod_spinner.setOnItemSelectedListener(this);
        paymentMethod_spinner.setClickable(false);
    }


    /**
     * Runs only when isValidate passes. The dialog quotes the text of edittext_packet, and only
     * the Yes button sends the order.
     */
    @OnClick(R.id.submitText)
    public void submitText(View v) {

        if (isValidate()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.confirm)+" "+edittext_packet.getText().toString()+" "+ getString(R.string.packets_order));
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Keys take the form "arr[i][field]", where i is the position in
                    // selectedItems, so the server receives them as an indexed array.
                    HashMap<String, String> map = new HashMap<>();
                    double totalPackets = 0;
                    for(int i=0;i<selectedItems.size();i++) {
                        if(selectedItems.get(i).getSelectedItem()) {

                            // Sums quantities as doubles. For example, quantities "2" and "3" give
                            // 5.0, which is sent as "5.0".
                            totalPackets = totalPackets + Double.parseDouble(selectedItems.get(i).getQuantity());
                            map.put("arr[" + i + "][packets]", selectedItems.get(i).getQuantity());
                            map.put("arr[" + i + "][product_id]", selectedItems.get(i).getId());
                            // The whole amount paid goes on the last entry and the others carry
                            // "0". With three items and 80 paid, arr[2][paid] is "80" while arr[0]
                            // and arr[1] get "0".
                            if (selectedItems.size() - 1 == i) {
                                map.put("arr[" + i + "][paid]", ruppee_editText.getText().toString());
                            } else {
                                map.put("arr[" + i + "][paid]", "0");
                            }
                        }
                    }
                    // Sends the order with the fixed values "Delivered" and "Cash", and the area
                    // id found at the spinner's position. The reply comes back as SET_NEW_ORDER.
                    ApiRequest.setNewOrderPackets(OrderActivity.this,SharedPrefrence.getLoginUserId("login_user_id",""),
                            SharedPrefrence.getLoginType("login_type",""),
                            SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8",""),
                            "Delivered",
                            String.valueOf(totalPackets),
                            edittext_name.getText().toString(),
                            edittext_mobile.getText().toString(),
                            ruppee_editText.getText().toString(),
                            "Cash",
                            SharedPrefrence.getAdminId("admin_id",""),
                            dataAreas.get(sales_spinner.getSelectedItemPosition()).getArea_id(),
                            map,
                            OrderActivity.this,
                            RequestCode.SET_NEW_ORDER);

                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast. The order is: name,
     * mobile present, amount present, mobile at least 10 characters, the quantity flag or no
     * product selected, stock per product, then an area selected.
     */
    public boolean isValidate() {
        if (edittext_name.getText().toString().trim().isEmpty()) {
            GlobalFunction.Toast(OrderActivity.this, getString(R.string.client_name_enter));
            return false;
        }

        if (edittext_mobile.getText().toString().trim().length() == 0) {
            GlobalFunction.Toast(OrderActivity.this, getResources().getString(R.string.v_mobile));
            return false;
        }

        // Unlike the name and mobile checks, this one does not trim, so an amount of only spaces
        // passes.
        if (ruppee_editText.getText().toString().length() == 0) {
            GlobalFunction.Toast(OrderActivity.this, getResources().getString(R.string.v_amount));
            return false;
        }

        // Counts the raw characters, so a mobile of 9 or fewer characters fails and one of 10 or
        // more passes.
        if (edittext_mobile.getText().toString().length() <= 9) {
            GlobalFunction.Toast(OrderActivity.this, getResources().getString(R.string.mobile_length_limit));
            return false;
        }

        // emptyQuantity holds the result of the most recent setPrice run. It is not recomputed here.
        if(emptyQuantity || selectedItems.isEmpty()){
            GlobalFunction.Toast(OrderActivity.this,getString(R.string.enter_quantity));
            return false;
        }


        // Collects the names of all selected products whose quantity exceeds the stock left, so
        // one toast can report them together.
        StringBuilder builder = new StringBuilder("");
        for(int i=0;i<selectedItems.size();i++) {
            if (selectedItems.get(i).getSelectedItem()) {
                // Stock left is picked minus sold, damaged and returned. With 20 picked, 12 sold,
                // 1 damaged and 2 returned, 5 are left, so a quantity of 6 is rejected and 5 is
                // allowed.
                double quantityLimit = Double.valueOf(selectedItems.get(i).getPackets_picked()) - Double.valueOf(selectedItems.get(i).getPackets_sold()) - Double.valueOf(selectedItems.get(i).getPackets_damaged()) - Double.valueOf(selectedItems.get(i).getPackets_returned());

                if (Double.valueOf(selectedItems.get(i).getQuantity()) > quantityLimit) {
                   builder.append(selectedItems.get(i).getName()).append(" ,");
                }
            }
        }

        // Names are joined with " ,", so the message lists every product over its limit.
        if (!builder.toString().isEmpty()) {
            GlobalFunction.Toast(OrderActivity.this, builder.toString()+"\nProducts more then left items");
            return false;
        }

        if (sales_spinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            GlobalFunction.Toast(OrderActivity.this, "Please select area");
            return false;
        }
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the displayed text of the chosen item, here always "Delivered".
        method = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void getJsonResult(Object responseModel, RequestCode requestCode) {
        switch (requestCode){
            // On "success" the screen shows a toast and closes. On "packetnotpicked" it shows the
            // sold_packets message. With any other status nothing happens and the screen stays
            // open.
            case SET_NEW_ORDER:
                passwordPojo = (PasswordPojo) responseModel;
                if (passwordPojo.getStatus().equals("success")) {
                    GlobalFunction.Toast(OrderActivity.this, "success");
                    finish();
                } else if (passwordPojo.getStatus().equals("packetnotpicked")) {
                    GlobalFunction.Toast(OrderActivity.this,  getResources().getString(R.string.sold_packets));
                }
                break;
            // The area lists are rebuilt only when status is 1. They are cleared first so a
            // repeated reply does not duplicate entries, and any other status leaves the spinner
            // unchanged.
            case DRIVERINFo:
                areasPOJO = (AreasPOJO) responseModel;
                if(areasPOJO.getStatus() == 1){
                    dataAreas.clear();
                    dataAreas.addAll(areasPOJO.getData());
                    stringList.clear();
                    for(int i=0;i<dataAreas.size();i++){
                       stringList.add(dataAreas.get(i).getName());
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text_black, stringList);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_text_black);
                    sales_spinner.setAdapter(dataAdapter);
                }
                break;
        }
    }
    private void setProductsInfo() {
        // Reads the product JSON stored under "unit". The products in it become productList.
        driverInfoPojo = new Gson().fromJson(SharedPrefrence.getProductUnit("unit", ""), DriverInfoPojo.class);
        productList.clear();
        productList.addAll(driverInfoPojo.getProducts());

        if (productList.size() > 0) {
            // The first product starts selected, so the first setPrice includes it whenever its
            // quantity is non-empty.
            productList.get(0).setSelectedItem(true);
            rv_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            listAdapter = new ClientProductsListAdapter(this, productList);
            rv_list.setAdapter(listAdapter);
            indicator.attachToRecyclerView(rv_list);

            // A tap on an item toggles its selection, and onCalculate opens the quantity dialog
            // for that item.
            listAdapter.onItemClick(new ClientProductsListAdapter.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(productList.get(position).getSelectedItem())
                        productList.get(position).setSelectedItem(false);
                    else
                        productList.get(position).setSelectedItem(true);
                    // The carousel is refreshed before setPrice, so the view and the total both
                    // reflect the toggle.
                    listAdapter.notifyDataSetChanged();
                    setPrice();
                }

                @Override
                public void onCalculate(View view, int position) {
                    addMoreQuantity(position);
                }
            });
            setPrice();
        }else {
            // With no products, no adapter is attached and setPrice is not called, so total_price
            // keeps the text from its layout.
            tv_empty_pro.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows a dialog in which the user enters the quantity for the product at pos. Save writes the
     * quantity, refreshes the carousel, recomputes the total and hides the keyboard.
     */
    private void addMoreQuantity(int pos) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OrderActivity.this, R.style.custom_alert_dialog);

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.add_quantity_layout, null);
        EditText product_quantity = dialogLayout.findViewById(R.id.product_quantity);

        // Asks for the soft keyboard on the quantity field before the dialog is shown.
        showKeyboard(product_quantity,this);
        TextView cancel = dialogLayout.findViewById(R.id.cancel);
        TextView save = dialogLayout.findViewById(R.id.save);

        dialogBuilder.setView(dialogLayout);
        AlertDialog dialog = dialogBuilder.create();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is stored, even when empty. An empty quantity makes setPrice leave
                // that product out and set emptyQuantity.
                productList.get(pos).setQuantity(product_quantity.getText().toString());
                listAdapter.notifyDataSetChanged();
                setPrice();
                hideKeyboard(OrderActivity.this, v);
                dialog.dismiss();
            }
        });

        // The transparent window background lets the layout draw its own shape. The width is 90%
        // of the screen, for example 972 px on a screen 1080 px wide.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Recomputes the total and selectedItems from scratch on every call. For example, 2 packets at
     * 25 plus 1 at 30 gives 80.0. A selected product with an empty quantity sets emptyQuantity and is
     * excluded from both.
     */
    private void setPrice() {
        totalAmount = 0.0;
        emptyQuantity = false;
        selectedItems.clear();
        for(int i=0;i<productList.size();i++){
            if(productList.get(i).getSelectedItem()) {
                if (productList.get(i).getQuantity().isEmpty()) {
                    emptyQuantity = true;
                }else {
                    selectedItems.add(productList.get(i));
                    // Quantity and price are parsed with Double.valueOf, so text that is not a
                    // number throws NumberFormatException here.
                    totalAmount =  totalAmount+ Double.valueOf(productList.get(i).getQuantity()) * Double.valueOf(productList.get(i).getPrice());
                }
            }
        }
        // The total is shown through Double's toString, so a total of 80 appears as "80.0".
        total_price.setText(getString(R.string.total_price) + " " + totalAmount);
    }

    /**
     * Any exception from the keyboard request is printed and swallowed, so the dialog still opens.
     */
    public static void showKeyboard(EditText mEtSearch,Activity activity) {
        try {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mEtSearch, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // A null view is skipped, because it has no window token to hide from.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Wraps the base context through LocaleHelper so that string resources load in the locale it
     * chooses.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.onAttach(context));
    }

}
