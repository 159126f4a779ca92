/*
 * Shows a total and a list of income entries in one of two modes. When the launching intent
 * carries a "client" extra, it fetches one client's payments by the Client_ID extra. Otherwise it
 * fetches entries for a date taken from preferences, and later for a date the user picks. onCreate
 * chooses the mode and sends one request. getJsonResult, the shared callback, refills incomePOJOS,
 * updates the total and switches between the list and the empty state. The search box filters
 * through the adapter, and setView tints the screen from a stored route_position value.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.IncomeListAdapter;
import com.dortavo.dairysaathi.pojo.CollectionResponse;
import com.dortavo.dairysaathi.pojo.IncomePOJO;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.DataUtil;
import com.dortavo.dairysaathi.util.LocaleHelper;

import java.util.ArrayList;

public class IncomeActivity extends AppCompatActivity implements JsonResultInterface, DataUtil.GetSelectedDate, SearchView.OnQueryTextListener {
    /**
     * Shared by getJsonResult, the adapter and the search callbacks; it is cleared on every
     * result, so it holds only the latest response.
     */
    private ArrayList<IncomePOJO> incomePOJOS = new ArrayList<IncomePOJO>();
    private CollectionResponse collectionResponse;
    /**
     * Null until the first non-empty result arrives; the search callbacks check incomePOJOS before
     * touching it.
     */
    private IncomeListAdapter incomeListAdapter;

    @BindView(R.id.tv_current_income)
    TextView tv_current_income;
    @BindView(R.id.cl_rootview)
    ConstraintLayout cl_rootview;
    @BindView(R.id.btn_save)
    LinearLayout btn_save;
    @BindView(R.id.back_arrow)
    TextView back_arrow;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(com.samurai.dairysaathi.R.id.error)
    TextView error;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(com.samurai.dairysaathi.R.id.searchView)
    SearchView searchView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_income);
        ButterKnife.bind(this);
        searchView.setOnQueryTextListener(this);

        // Client mode hides the date filter and search box, so neither can change the request.
        // Both the "client" and "Client_ID" extras are read.
        if (getIntent().hasExtra("client")) {
            tv_filter.setVisibility(View.INVISIBLE);
            searchView.setVisibility(View.GONE);
            callClientApi(getIntent().getStringExtra("Client_ID"));
            back_arrow.setText(getString(R.string.payment_history));
        } else {
            // Date mode shows the stored date formatted but sends it to the API unformatted. A
            // missing preference gives an empty string for both.
            tv_filter.setText(GlobalFunction.formattedDate(SharedPrefrence.getDate("date", "")));
            callApi(SharedPrefrence.getDate("date", ""));
        }

        // The picker reports back through selectedDate, which repeats the date request; in client
        // mode the label is invisible and takes no taps.
        tv_filter.setOnClickListener(v -> {
            DataUtil.Companion.showDatePicker(IncomeActivity.this, tv_filter, IncomeActivity.this);
        });
        // This button is visible only when the last result was empty (see getJsonResult).
        btn_save.setOnClickListener(v -> startActivity(new Intent(IncomeActivity.this, Deactivated.class).putExtra("INCOME", "INCOME")));
        setView();
    }

    private void setView() {
        // Only "0" (case ignored) selects the green theme; any other value, including a missing
        // one, selects orange.
        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
            btn_save.setBackgroundResource(R.drawable.bg_green_round);
            searchView.setBackground(getResources().getDrawable(R.drawable.bg_light_rectangle_search));
            tv_filter.setBackground(getResources().getDrawable(R.drawable.bg_green_background));
            cl_rootview.setBackgroundColor(getResources().getColor(R.color.lightGreenColor));
        } else {
            btn_save.setBackgroundResource(R.drawable.bg_orange_round);
            tv_filter.setBackground(getResources().getDrawable(R.drawable.bg_mehrune_background));
            searchView.setBackground(getResources().getDrawable(R.drawable.bg_light_rectangle_search_orange));
            cl_rootview.setBackgroundColor(getResources().getColor(R.color.lightOrangeColor));
        }
    }

    private void callApi(String date) {
        // Both request methods send the same stored admin id, user id, auth key and login type,
        // and both report to getJsonResult under RequestCode.PRODUCTS. So the callback tells the
        // modes apart by the intent extra, not by the code.
        ApiRequest.getClientsIncome(this, SharedPrefrence.getAdminId("admin_id", ""),
                SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getLoginType("login_type", ""), date, this, RequestCode.PRODUCTS);
    }

    private void callClientApi(String id) {
        ApiRequest.getClientIncome(this, SharedPrefrence.getAdminId("admin_id", ""),
                SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getLoginType("login_type", ""), id, this, RequestCode.PRODUCTS);
    }

    /**
     * Builds a new layout manager and adapter on each call; the adapter is given incomePOJOS
     * itself rather than a copy made here.
     */
    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(manager);

        incomeListAdapter = new IncomeListAdapter(IncomeActivity.this, incomePOJOS);
        rv_list.setAdapter(incomeListAdapter);
    }

    @Override
    public void getJsonResult(Object result, RequestCode requestCode) {
        // The total is shown whatever the status. Entries are added only when status is 1, and the
        // list read depends on the client extra, matching the request onCreate chose.
        collectionResponse = (CollectionResponse) result;
        incomePOJOS.clear();
        tv_current_income.setText(getString(R.string.currency) + " " + DataUtil.Companion.trimString(String.valueOf((collectionResponse.getTotalCollection()))));
        if (collectionResponse.getStatus() == 1) {
            if (getIntent().hasExtra("client")) {
                incomePOJOS.addAll(collectionResponse.getClient_payment_collection_list());
            } else
                incomePOJOS.addAll(collectionResponse.getIncomePOJOs());
        }
        // Status other than 1, or a response with no entries, shows the error text and button and
        // hides the list.
        if (incomePOJOS.size() == 0) {
            error.setVisibility(View.VISIBLE);
            btn_save.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        } else {
            btn_save.setVisibility(View.GONE);
            error.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            setAdapter();
        }
    }

    @Override
    public void selectedDate(String date) {
        // Only date-mode requests are repeated here; the new result replaces the list through
        // getJsonResult.
        callApi(date);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering is skipped while the list is empty, which covers the time before any adapter
        // exists. Returning false leaves the SearchView's default handling in place.
        if (incomePOJOS.size() != 0)
            incomeListAdapter.getFilter().filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (incomePOJOS.size() != 0)
            incomeListAdapter.getFilter().filter(newText);
        return false;
    }
}
