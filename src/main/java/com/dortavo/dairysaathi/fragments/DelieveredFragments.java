/*
 * Shows the driver's delivered orders in a list that can be searched. callApi sends the stored
 * login values to ApiRequest.getDeliveryStatus, and the reply comes back to getJsonResult under
 * DELIVER_PACKETS. There each order's transactions are matched against the product catalogue
 * stored as JSON in preferences, and setAdapter then rebuilds the list. Tapping a row opens an
 * update screen, and a result of 101 from it reloads the list. Client-info edits and location
 * updates report back through saveData and update, which reload on success. Filtering only runs
 * once some data has arrived.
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
import com.dortavo.dairysaathi.actvities.UpdateOderActivity;
import com.dortavo.dairysaathi.adapters.ClientDeliveredListAdapter;
import com.dortavo.dairysaathi.pojo.Clientpojo;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo.ProductsProduct;
import com.dortavo.dairysaathi.pojo.TransactionPOJO;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives network results through getJsonResult, search text through the query callbacks, and
 * save or location outcomes through update and saveData, which DriverHomeActivity's helpers call
 * with this fragment as the callback.
 */
public class DelieveredFragments extends Fragment implements JsonResultInterface, SearchView.OnQueryTextListener, UpdateLocation
{
    @BindView(R.id.recycler_view_delivered)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_orders)
    TextView tv_no_orders;
    /**
     * Holds the most recent DELIVER_PACKETS response.
     */
    Clientpojo clientpojo;
    View view;
    private DriverInfoPojo driverInfoPojo = new DriverInfoPojo();
    /**
     * The same list object is cleared and refilled on each response and handed to every new
     * adapter. Its size also decides whether search filtering may run.
     */
    private List<Delivered> deliveredList = new ArrayList<>();
    private ClientDeliveredListAdapter clientDeliveredListAdapter;
    /**
     * Set to "info" only when the client-info action runs; saveData reads it to pick the success
     * message.
     */
    private String type = "";
    SearchView searchView;


    /**
     * Takes the search view directly. onCreateView later replaces it with the one found in the
     * activity.
     */
    public DelieveredFragments(SearchView searchView)
    {
        this.searchView = searchView;
    }

    /**
     * Used when the framework re-creates the page; onCreateView then takes the screen's SearchView.
     */
    public DelieveredFragments()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only the views are bound and the screen's SearchView taken here. The adapter is created
        // when the first delivery response arrives.
        view = inflater.inflate(R.layout.delieverd_layout, container, false);
        ButterKnife.bind(this, view);
        // The search view in the hosting activity's layout takes the place of any view given to
        // the constructor, so the listener is attached to the view actually on screen.
        searchView = getActivity().findViewById(R.id.searchView);
        return view;
    }

    /**
     * isLocation is passed straight to ApiRequest: update and saveData pass true, and
     * onActivityResult passes false. The reply arrives asynchronously in getJsonResult, because
     * this fragment is the callback.
     */
    public void callApi(boolean isLocation)
    {
        // Each value is read from shared preferences by its key, with "" as the default when it is
        // missing.
        ApiRequest.getDeliveryStatus(getActivity(), isLocation, SharedPrefrence.getAdminId("admin_id", ""),
                SharedPrefrence.getLoginUserId("login_user_id", ""), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getLoginType("login_type", ""), SharedPrefrence.getDate("date", ""), this, RequestCode.DELIVER_PACKETS);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The listener is attached each time this page becomes visible. The query in the shared
        // search view therefore goes to whichever page was made visible last.
        if (isVisibleToUser)
        {
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public void getJsonResult(Object response, RequestCode code)
    {
        switch (code)
        {
            case DELIVER_PACKETS:
                clientpojo = (Clientpojo) response;
                System.out.println(clientpojo);
                // Clearing first keeps repeated reloads from duplicating rows. An empty response
                // leaves the list empty, and setAdapter then shows the no-orders text.
                deliveredList.clear();
                if (clientpojo.getDelivered().size() != 0)
                {
                    deliveredList.addAll(clientpojo.getDelivered());
                    for (int i = 0; i < deliveredList.size(); i++)
                    {
                        // The catalogue is parsed again for every order so that each order gets
                        // its own product objects. With one shared parse, every order would
                        // overwrite the same selection flags and quantities.
                        DriverInfoPojo driverInfoPojo = new Gson().fromJson(SharedPrefrence.getProductUnit("unit", ""), DriverInfoPojo.class);
                        List<TransactionPOJO> transPojoList = new ArrayList<>();
                        // Only the first order of each delivered entry supplies transactions.
                        transPojoList.addAll(deliveredList.get(i).getOrders().get(0).getTransactions());
                        List<ProductsProduct> products = new ArrayList<>();
                        products.addAll(driverInfoPojo.getProducts());
                        // keep only the products that appear in the order's transactions
                        List<ProductsProduct> transList = new ArrayList<>();
                        // Example: the catalogue is Milk, Curd, Ghee and the transactions are
                        // "milk" with 2 packets and "Ghee" with 1. The case-insensitive name match
                        // selects Milk with "2" and Ghee with "1", while Curd stays unselected
                        // with "" and is dropped. The result is [Milk, Ghee] in catalogue order.
                        // If two transactions share a name, the later one's packets win.
                        for (int count = 0; count < products.size(); count++)
                        {
                            // Resets values carried over from the stored JSON, so only matches
                            // found below count.
                            products.get(count).setSelectedItem(false);
                            products.get(count).setQuantity("");
                            for (int j = 0; j < transPojoList.size(); j++)
                            {
                                if (products.get(count).getName().equalsIgnoreCase(transPojoList.get(j).getName()))
                                {
                                    products.get(count).setSelectedItem(true);
                                    products.get(count).setQuantity(transPojoList.get(j).getPackets());
                                }
                            }
                            if (products.get(count).getSelectedItem())
                                transList.add(products.get(count));
                        }
                        deliveredList.get(i).setProductList(transList);
                    }
                }
                // Runs for empty responses too, so the empty-state text is always updated.
                setAdapter();
                break;
        }
    }


    /**
     * Each call builds a fresh layout manager and adapter over the shared deliveredList with the
     * label "delivered", and wires the row actions again.
     */
    private void setAdapter()
    {
        if (deliveredList.size() > 0)
        {
            tv_no_orders.setVisibility(View.GONE);
        }
        else
        {
            tv_no_orders.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        clientDeliveredListAdapter = new ClientDeliveredListAdapter(getActivity(), deliveredList, "delivered");
        recyclerView.setAdapter(clientDeliveredListAdapter);
        clientDeliveredListAdapter.onItemClick(new ClientDeliveredListAdapter.ClickListener()
        {
            @Override
            public void onItemClick(View v, int pos, Delivered deliver, List<ProductsProduct> productList)
            {
                // Request code 100 is the one onActivityResult checks. The tapped Delivered entry
                // travels as the "data" extra.
                startActivityForResult(new Intent(getContext(), UpdateOderActivity.class).putExtra("data", deliver), 100);
            }

            @Override
            public void onItemTrack(View v, int pos, Delivered deliver)
            {
                // Builds a navigation URI from the row's coordinates, e.g.
                // "google.navigation:q=28.6,77.2". setPackage limits the intent to the maps app
                // with the named package.
                String uri = "google.navigation:q=" + deliver.getLatitudes() + "," + deliver.getLongitudes();
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }

            @Override
            public void onItemClientInfo(View v, int pos, Delivered deliver)
            {
                // Set before the dialog opens, so a later successful save shows the data-updated
                // message.
                type = "info";
                showAlert(deliver);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 returning result 101 reloads the list, and then without the location
        // flag.
        switch (requestCode)
        {
            case 100:
                if (resultCode == 101)
                {
                    callApi(false);
                }
        }
    }

    private void saveProducts(int pos, Delivered deliver, List<ProductsProduct> productList)
    {
        // A new DriverHomeActivity instance is used just to call saveRecord, with this fragment
        // passed as the callback that receives the outcome in saveData.
        new DriverHomeActivity().saveRecord(getActivity(), deliver, productList, "delivered", this);
    }

    private void showAlert(Delivered deliver)
    {
        // The "delivered" label and this fragment are passed so the dialog's outcome comes back
        // through saveData or update.
        new DriverHomeActivity().showClientInfoDialog(getActivity(), deliver, "delivered", this);
    }

    @Override
    public boolean onQueryTextSubmit(String newText)
    {
        // The adapter stays null until the first response. The list is non-empty only after
        // setAdapter has run, so the size check keeps filtering away from a null adapter.
        if (deliveredList.size() != 0)
            clientDeliveredListAdapter.getFilter().filter(newText);
        return false;
    }

    /**
     * Filters on every keystroke. Returning false leaves the SearchView's default handling in
     * place.
     */
    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Same null-adapter guard as in onQueryTextSubmit.
        if (deliveredList.size() != 0)
            clientDeliveredListAdapter.getFilter().filter(newText);
        return false;
    }

    /**
     * "1" means the location was stored: show a toast and reload with the location flag. Any other
     * value only shows the already-updated message.
     */
    @Override
    public void update(String success)
    {
        if (success.equals("1"))
        {
            Toast.makeText(getActivity(), getActivity().getString(R.string.location_update), Toast.LENGTH_SHORT).show();
            callApi(true);
        }
        else
        {
            Toast.makeText(getActivity(), getActivity().getString(R.string.location_already_updated), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * "1" shows a message chosen by type and reloads. "packetnotpicked" shows the sold-packets
     * message. Any other value shows a fixed prompt about the packets left.
     */
    @Override
    public void saveData(String success)
    {
        if (success.equals("1"))
        {
            if (type.equalsIgnoreCase("info"))
            {
                GlobalFunction.Toast(getActivity(), getResources().getString(R.string.data_updated));
            }
            else
            {
                GlobalFunction.Toast(getActivity(), getString(R.string.order_updated));
            }
            callApi(true);
        }
        else if (success.equals("packetnotpicked"))
        {
            GlobalFunction.Toast(getActivity(), getResources().getString(R.string.sold_packets));
        }
        else
        {
            GlobalFunction.Toast(getActivity(), "Please check left packets quantity");
        }
    }
}
