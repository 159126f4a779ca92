/*
 * Lets the driver review the product list and save a packet count for each product, prefilled from
 * earlier picks. onCreate reads the picked products from the "PRODUCTS" extra and requests the
 * product list. getJsonResult then sets each product's quantity, first from its daily order count
 * and then from a picked product with the same name, and builds the adapter. The save button posts
 * every row that has a quantity, and a status of "1" on that reply closes the screen. Both
 * requests answer asynchronously through getJsonResult, keyed by RequestCode.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.adapters.ProductModifyListAdapter;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo.ProductsProduct;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.ProductsPOJO;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;
import com.samurai.dairysaathi.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ProductsModify extends AppCompatActivity implements JsonResultInterface {
    @BindView(com.dortavo.dairysaathi.R.id.rl_rootview)
    RelativeLayout rl_rootview;
    @BindView(com.dortavo.dairysaathi.R.id.rv_list)
    RecyclerView rv_list;
    @BindView(com.dortavo.dairysaathi.R.id.btn_save)
    LinearLayout btn_save;
    @BindView(R.id.accounting_title_textView)
    TextView accounting_title_textView;
    /**
     * Products handed in by the caller. If the list is non-empty, saving goes to the edit
     * endpoint, and each product's packets_picked value replaces the prefilled quantity of the
     * product with the same name.
     */
    private ArrayList<ProductsProduct> pickedProducts = new ArrayList<>();
    private ProductsPOJO productsPOJO;
    /**
     * Backing list for the adapter, cleared and refilled on each successful product response.
     */
    private ArrayList<ProductsProduct> adapterList = new ArrayList<>();
    /**
     * Stays null until the first product response that has status 1 and at least one product, so
     * the save button does nothing before then.
     */
    ProductModifyListAdapter modifyListAdapter;
    PasswordPojo passwordPojo;

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper supplies the context that this activity's resources are resolved from,
        // before any layout is inflated.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dortavo.dairysaathi.R.layout.activity_products);
        // Must follow setContentView, because ButterKnife looks the bound views up in the inflated
        // layout; until then the @BindView fields are null.
        ButterKnife.bind(this);
        btn_save.setVisibility(View.VISIBLE);
        accounting_title_textView.setText(com.dortavo.dairysaathi.R.string.add_products);
        // ArrayList.addAll throws NullPointerException on a null collection, so every caller must
        // pass a serializable Collection under "PRODUCTS", even an empty one.
        pickedProducts.addAll((Collection<ProductsProduct>) getIntent().getSerializableExtra("PRODUCTS"));
        // Only the request is sent here; the adapter is created later, when the PRODUCTS response
        // arrives.
        getProductsApi();
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is saved until the product list has loaded.
                if (modifyListAdapter == null) {
                    return;
                }
                // For example, a caller that passed 3 picked products saves through EDIT_PRODUCTS,
                // and one that passed an empty list saves through ADD_PRODUCTS.
                if (pickedProducts.size() > 0) {
                    updateData(APIClient.EDIT_PRODUCTS);
                } else {
                    updateData(APIClient.ADD_PRODUCTS);

                }
            }
        });
        setView();
    }

    private void setView() {
        // A stored route_position of "0" gives the green background and the login_button drawable;
        // any other value, including the empty default, gives orange.
        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
            rl_rootview.setBackgroundColor(getResources().getColor(com.dortavo.dairysaathi.R.color.lightGreenColor));
            btn_save.setBackgroundResource(com.dortavo.dairysaathi.R.drawable.login_button);
        } else {
            btn_save.setBackgroundResource(com.dortavo.dairysaathi.R.drawable.bg_orange_round);
            rl_rootview.setBackgroundColor(getResources().getColor(com.dortavo.dairysaathi.R.color.lightOrangeColor));
        }
    }


    /**
     * Builds form fields keyed by each row's position in the adapter data. Rows whose quantity is
     * exactly "" or "0" are skipped, and the indexes are not renumbered: if only rows 0 and 2 have
     * quantities, the keys are arr[0][...] and arr[2][...].
     */
    private void updateData(String url) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        for (int i = 0; i < modifyListAdapter.getData().size(); i++) {
            if (!modifyListAdapter.getData().get(i).getQuantity().equalsIgnoreCase("") && !modifyListAdapter.getData().get(i).getQuantity().equalsIgnoreCase("0")) {
                stringHashMap.put("arr[" + i + "][packets]", modifyListAdapter.getData().get(i).getQuantity());
                stringHashMap.put("arr[" + i + "][product_id]", modifyListAdapter.getData().get(i).getId());
            }
        }
        Log.e("stringHashMap", "" + stringHashMap);
        // The reply comes back under RequestCode.EDIT_PRODUCT for both the add URL and the edit
        // URL, so getJsonResult treats both saves the same way.
        ApiRequest.getProductUpdate(ProductsModify.this, url,
                SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getLoginType("login_type", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getAdminId("admin_id", ""),
                stringHashMap,
                this,
                RequestCode.EDIT_PRODUCT);
    }

    /**
     * The credentials come from SharedPrefrence, with empty strings as defaults; the result
     * reaches getJsonResult under RequestCode.PRODUCTS.
     */
    private void getProductsApi() {
        ApiRequest.productsApi(ProductsModify.this,
                SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getLoginType("login_type", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getAdminId("admin_id", ""),
                this, RequestCode.PRODUCTS);
    }


    /**
     * Each call builds a new adapter instead of updating the old one, so updateData always reads
     * the list from the latest product response.
     */
    private void setAdapter(ArrayList<ProductsProduct> adapterList) {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        modifyListAdapter = new ProductModifyListAdapter(this, adapterList);
        rv_list.setAdapter(modifyListAdapter);
    }

    @Override
    public void getJsonResult(Object response, RequestCode code) {
        switch (code) {
            case PRODUCTS:
                productsPOJO = (ProductsPOJO) response;
                if (productsPOJO.getStatus() == 1) {
                    adapterList.clear();
                    // With an empty product list no adapter is created, so the save button stays
                    // inert.
                    if (productsPOJO.getData().size() > 0) {
                        for (int j = 0; j < productsPOJO.getData().size(); j++) {
                            // A daily_order_count of "5" becomes quantity "5"; with "0" the
                            // quantity the server sent is kept.
                            if (!productsPOJO.getData().get(j).getDaily_order_count().equals("0")) {
                                productsPOJO.getData().get(j).setQuantity(productsPOJO.getData().get(j).getDaily_order_count());
                            }
                        }
                        // Products already picked override the daily order count
                        for (int i = 0; i < productsPOJO.getData().size(); i++) {
                            for (int k = 0; k < pickedProducts.size(); k++) {
                                // Products are matched by name, ignoring case, not by id, so if
                                // two picked products share a name the later one wins.
                                if (productsPOJO.getData().get(i).getName().equalsIgnoreCase(pickedProducts.get(k).getName())) {
                                    // Double.valueOf throws NumberFormatException on a non-numeric
                                    // value. The round trip turns a picked count of "4" into the
                                    // quantity "4.0".
                                    double packetsPicked = Double.valueOf(pickedProducts.get(k).getPackets_picked());
                                    productsPOJO.getData().get(i).setQuantity(String.valueOf(packetsPicked));
                                }
                            }
                        }
                        adapterList.addAll(productsPOJO.getData());
                        setAdapter(adapterList);
                    }
                }
                break;
            case EDIT_PRODUCT:
                passwordPojo = (PasswordPojo) response;
                // Here the status is compared as the string "1", while the PRODUCTS reply compares
                // an int with 1.
                if (passwordPojo.getStatus().equals("1")) {
                    finish();
                    // The toast is not tied to the activity's window, so it still shows after
                    // finish().
                    Toast.makeText(this, com.dortavo.dairysaathi.R.string.data_updated, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
