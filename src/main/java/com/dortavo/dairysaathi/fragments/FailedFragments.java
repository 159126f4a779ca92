/*
 * Shows the driver's failed orders and lets the driver enter new quantities and save them. Unlike
 * the delivered page, the adapter is created once in onCreateView over the shared list. Each
 * response refills that list in place and calls notifyDataSetChanged. callApi's reply arrives
 * under PRODUCTS, where quantities from each order's product details are copied onto the stored
 * catalogue by product id. saveProducts checks the entered quantities against the packets left
 * before DriverHomeActivity's saveRecord is called, and its outcome returns in saveData.
 */
package com.dortavo.dairysaathi.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.Global.UpdateLocation;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.actvities.DriverHomeActivity;
import com.dortavo.dairysaathi.adapters.FailedListAdapter;
import com.dortavo.dairysaathi.pojo.Clientpojo;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo.ProductsProduct;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the same three callbacks as the delivered page: network results, search text, and
 * save or location outcomes.
 */
public class FailedFragments extends Fragment implements JsonResultInterface, SearchView.OnQueryTextListener, UpdateLocation
{
    @BindView(R.id.recycler_view_undelivered)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_orders)
    TextView tv_no_orders;
    Clientpojo clientpojo;
    View view;
    private DriverInfoPojo driverInfoPojo = new DriverInfoPojo();
    /**
     * Holds the not-delivered entries. It is passed to the adapter once and is only changed in
     * place afterwards, followed by notifyDataSetChanged.
     */
    private List<Delivered> deliveredList = new ArrayList<>();
    private FailedListAdapter failedListAdapter;
    /**
     * Either "order_save" or "info", set by the row actions before saveData reads it.
     */
    private String type = "";
    SearchView searchView;


    public FailedFragments(SearchView searchView)
    {
        this.searchView = searchView;
    }

    /**
     * Used when the framework re-creates the page; onCreateView then takes the screen's SearchView.
     */
    public FailedFragments()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.undelieverd_layout, container, false);
        ButterKnife.bind(this, view);
        searchView = getActivity().findViewById(R.id.searchView);
        // The adapter must exist before any response arrives, because getJsonResult only notifies
        // it and never creates it.
        setAdapter();

        return view;
    }

    /**
     * Sends no date and no location flag. The reply is delivered under RequestCode.PRODUCTS, which
     * getJsonResult handles.
     */
    public void callApi()
    {
        ApiRequest.getFailedStatus(getActivity(), SharedPrefrence.getAdminId("admin_id", ""),
                SharedPrefrence.getLoginUserId("login_user_id", ""), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getLoginType("login_type", ""), this, RequestCode.PRODUCTS);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            // Attaches the listener when this page becomes visible, so the shared search view
            // filters this list.
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public void getJsonResult(Object response, RequestCode code)
    {
        switch (code)
        {
            case PRODUCTS:
                clientpojo = (Clientpojo) response;
                System.out.println(clientpojo);
                // When the not-delivered list is null, the previous entries stay, and the
                // empty-state check below uses them.
                if (clientpojo.getNotDelivered() != null)
                {
                    deliveredList.clear();
                    deliveredList.addAll(clientpojo.getNotDelivered());
                    for (int i = 0; i < deliveredList.size(); i++)
                    {
                        // Parsed fresh per order so each order owns its product objects. All
                        // catalogue products are kept, not only the matched ones.
                        DriverInfoPojo driverInfoPojo = new Gson().fromJson(SharedPrefrence.getProductUnit("unit", ""), DriverInfoPojo.class);
                        List<ProductsProduct> productList = new ArrayList<>();
                        productList.addAll(driverInfoPojo.getProducts());

                        // copy each product's quantity from the matching product detail
                        if (deliveredList.get(i).getProductDetails().size() > 0)
                        {
                            for (int count = 0; count < productList.size(); count++)
                            {
                                for (int j = 0; j < deliveredList.get(i).getProductDetails().size(); j++)
                                {
                                    if (deliveredList.get(i).getProductDetails().get(j).getProductId().equalsIgnoreCase(productList.get(count).getId()))
                                    {
                                        productList.get(count).setQuantity(deliveredList.get(i).getProductDetails().get(j).getQuantity());
                                    }
                                }
                            }
                        }
                        deliveredList.get(i).setProductList(productList);
                    }
                }
                if (deliveredList.size() > 0)
                {
                    tv_no_orders.setVisibility(View.GONE);
                }
                else
                {
                    tv_no_orders.setVisibility(View.VISIBLE);
                }
                failedListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Rows with an empty quantity are skipped. Packets left = picked − sold − damaged − returned,
     * e.g. 10 − 5 − 1 − 2 = 2, so a quantity of "3" is rejected. Values that are not numeric make
     * Double.valueOf throw NumberFormatException.
     */
    private void saveProducts(int pos, Delivered deliver, List<ProductsProduct> productList)
    {
        boolean isNotpacket = false;
        StringBuilder error = new StringBuilder("");
        boolean isNotQuantity = true;
        for (int i = 0; i < productList.size(); i++)
        {
            if (!productList.get(i).getQuantity().equalsIgnoreCase(""))
            {
                isNotQuantity = false;
                double packetleft = Double.valueOf(productList.get(i).getPackets_picked()) - Double.valueOf(productList.get(i).getPackets_sold())
                        - Double.valueOf(productList.get(i).getPackets_damaged()) - Double.valueOf(productList.get(i).getPackets_returned());

                if (Double.valueOf(productList.get(i).getQuantity()) > packetleft)
                {
                    isNotpacket = true;
                    error.append(productList.get(i).getName());
                    // Collects every offending product name, e.g. "Milk ,Curd ,", which is then
                    // shown above the over-limit message.
                    error.append(" ,");
                }
            }
        }
        // Saving only happens when at least one quantity was entered and none exceeds its packets
        // left.
        if (isNotQuantity)
        {
            GlobalFunction.Toast(getActivity(), "Please add Quantity");
        }
        else if (isNotpacket)
        {
            GlobalFunction.Toast(getActivity(), error.toString() + "\n" + getString(R.string.more_products_than_left));
        }
        else
        {
            // Saved with status "pending". The result returns through saveData.
            new DriverHomeActivity().saveRecord(getActivity(), deliver, productList, "pending", this);
        }
    }


    private void setAdapter()
    {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        failedListAdapter = new FailedListAdapter(getActivity(), deliveredList);
        recyclerView.setAdapter(failedListAdapter);
        failedListAdapter.onItemClick(new FailedListAdapter.ClickListener()
        {
            @Override
            public void onItemClick(View v, int pos, Delivered deliver, List<ProductsProduct> productList)
            {
                // Marks a save so that saveData shows the order-delivered message.
                type = "order_save";
                saveProducts(pos, deliver, productList);
            }

            @Override
            public void onItemTrack(View v, int pos, Delivered deliver)
            {
                String uri = "google.navigation:q=" + deliver.getLatitudes() + "," + deliver.getLongitudes();
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }

            @Override
            public void onItemClientInfo(View v, int pos, Delivered deliver)
            {
                type = "info";
                showAlert(deliver);
            }

            @Override
            public void onItemTap(View v, int pos)
            {
                // Keeps a single selection: the tapped row is set, every other row is cleared, and
                // the whole list is redrawn. The adapter's own list is used, which may differ from
                // deliveredList.
                failedListAdapter.getList().get(pos).setSelecteditem(true);

                for (int i = 0; i < failedListAdapter.getList().size(); i++)
                {
                    if (i != pos)
                    {
                        failedListAdapter.getList().get(i).setSelecteditem(false);
                    }
                }
                failedListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showAlert(Delivered deliver)
    {
        // Uses the "failed" label. The outcome returns through saveData or update.
        new DriverHomeActivity().showClientInfoDialog(getActivity(), deliver, "failed", this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 100:
                // Only request 100 with result 101 reloads the list.
                if (resultCode == 101)
                {
                    callApi();
                }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String newText)
    {
        // The list fills only after a response, and the adapter already exists by then, so the
        // size check stops filtering before any data is present.
        if (deliveredList.size() != 0)
            failedListAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        if (deliveredList.size() != 0)
            failedListAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public void update(String success)
    {
        // "1" means the location was stored: show a toast and reload. Any other value shows the
        // already-updated message.
        if (success.equals("1"))
        {
            Toast.makeText(getActivity(), getActivity().getString(R.string.location_update), Toast.LENGTH_SHORT).show();
            callApi();

        }
        else
        {
            Toast.makeText(getActivity(), getActivity().getString(R.string.location_already_updated), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void saveData(String success)
    {
        // Accepts either "success" or "1" as success. The message depends on type, and the list is
        // then reloaded.
        if (success.equals("success") || success.equals("1"))
        {
            if (type.equalsIgnoreCase("info"))
            {
                GlobalFunction.Toast(getActivity(), getString(R.string.data_updated));
            }
            else
            {
                GlobalFunction.Toast(getActivity(), getString(R.string.order_delivered));
            }
            callApi();
        }
        else if (success.equals("packetnotpicked"))
        {
            GlobalFunction.Toast(getActivity(), getResources().getString(R.string.sold_packets));
        }
        else
        {
            // Any other value is shown to the driver exactly as received.
            GlobalFunction.Toast(getActivity(), success);
        }
    }
}
