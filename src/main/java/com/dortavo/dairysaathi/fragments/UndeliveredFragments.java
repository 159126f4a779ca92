/*
 * Shows the clients whose delivery is still pending and lets the driver record a delivery, open
 * navigation to a client, edit client info or mark a delivery as failed. The list is fetched again
 * on every resume, and server replies come back through getJsonResult keyed by request code.
 * CLIENT_LIST rebuilds deliveredList and the adapter, while CLIENT_DETAIL, saveData and update
 * show a message and, on success, call callApi so the list refreshes. The search box is shared
 * with the hosting screen, and this page attaches its listener to it only when it becomes visible.
 * The type field records which action started a save, so that saveData can pick the matching
 * message.
 */
package com.dortavo.dairysaathi.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.dortavo.dairysaathi.adapters.ClientListAdapter;
import com.dortavo.dairysaathi.pojo.Clientpojo;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UndeliveredFragments extends Fragment implements JsonResultInterface, SearchView.OnQueryTextListener, UpdateLocation {

    View view;
    @BindView(R.id.recycler_view_undelivered)
    RecyclerView recyclerView;
    private ClientListAdapter clientListAdapter;
    Clientpojo clientpojo;
    private List<Delivered> deliveredList = new ArrayList<>();
    SearchView searchView;
    PasswordPojo passwordPojo;
    private DriverInfoPojo driverInfoPojo = new DriverInfoPojo();
    /**
     * Set to "order_save" or "info" by the click handlers just before a save starts, and read by
     * saveData to choose between the data-updated and order-delivered messages; it stays empty
     * until the first action.
     */
    private String type = "";

    /**
     * Takes the hosting screen's search box, although onCreateView replaces it with the activity's
     * R.id.searchView view either way.
     */
    public UndeliveredFragments(SearchView searchView) {
        this.searchView = searchView;
    }

    /** Used when the framework re-creates the page; onCreateView then takes the screen's SearchView. */
    public UndeliveredFragments() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.undelieverd_layout, container, false);
        ButterKnife.bind(this, view);
        searchView = getActivity().findViewById(R.id.searchView);
        // Gives the RecyclerView a layout manager and an adapter over the still-empty list before
        // any data arrives; a CLIENT_LIST reply calls setAdapter again with the loaded rows.
        setAdapter();
        return view;
    }

    public void callApi() {
        // Asks for delivery status using the stored admin id, user id, login type and date; the
        // reply comes back to getJsonResult as CLIENT_LIST.
        ApiRequest.getDeliveryStatus(getActivity(), true,
                SharedPrefrence.getAdminId("admin_id", ""),
                SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getLoginType("login_type", ""),
                SharedPrefrence.getDate("date", ""), this, RequestCode.CLIENT_LIST);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the list current after deliveries saved in dialogs or
        // other screens.
        callApi();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The search box is shared with other pages, so attaching the listener when this page
            // becomes visible sends typed queries to this page's adapter.
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public void getJsonResult(Object object, RequestCode requestCode) {
        switch (requestCode) {
            case CLIENT_LIST:
                clientpojo = (Clientpojo) object;
                System.out.println(clientpojo);
                // Clearing first stops each refresh from appending duplicate rows; the adapter is
                // rebuilt only when getNotDelivered is non-null, and an empty list still rebuilds
                // it so no rows show.
                deliveredList.clear();
                if (clientpojo.getNotDelivered() != null) {
                    if (clientpojo.getNotDelivered().size() != 0) {
                        deliveredList.addAll(clientpojo.getNotDelivered());
                        for (int i = 0; i < deliveredList.size(); i++) {
                            // The stored product catalogue is parsed again for every client, so
                            // each client gets its own ProductsProduct objects and one client's
                            // quantities cannot overwrite another's.
                            DriverInfoPojo driverInfoPojo = new Gson().fromJson(SharedPrefrence.getProductUnit("unit", ""), DriverInfoPojo.class);
                            List<DriverInfoPojo.ProductsProduct> productList = new ArrayList<>();
                            productList.addAll(driverInfoPojo.getProducts());
                            if (deliveredList.get(i).getProductDetails().size() > 0) {
                                for (int j = 0; j < productList.size(); j++) {
                                    for (int k = 0; k < deliveredList.get(i).getProductDetails().size(); k++) {
                                        // Products are matched by id, ignoring case, and the
                                        // ordered quantity is copied in; for example, with
                                        // catalogue ids A, B and C and an order of A=2, A gets
                                        // quantity 2 while B and C keep the quantity from the
                                        // stored catalogue.
                                        if (deliveredList.get(i).getProductDetails().get(k).getProductId().equalsIgnoreCase(productList.get(j).getId())) {
                                            productList.get(j).setQuantity(deliveredList.get(i).getProductDetails().get(k).getQuantity());
                                        }
                                    }
                                }
                            }
                            // Every client gets the full catalogue list, even one with no product
                            // details, so the adapter always has a row for each product.
                            deliveredList.get(i).setProductList(productList);
                        }
                    }
                    setAdapter();
                }
                break;
            // This is the reply to failedTransactionApi: "packetnotpicked" shows the sold_packets
            // text, and any other non-success status is shown exactly as returned.
            case CLIENT_DETAIL:
                passwordPojo = (PasswordPojo) object;
                if (passwordPojo.getStatus().equals("success")) {
                    GlobalFunction.Toast(getActivity(), "success");
                    callApi();
                } else if (passwordPojo.getStatus().equals("packetnotpicked")) {
                    GlobalFunction.Toast(getActivity(), getResources().getString(R.string.sold_packets));
                } else {
                    GlobalFunction.Toast(getActivity(), passwordPojo.getStatus());
                }
                break;
            default:
                break;
        }
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is handed this fragment's deliveredList itself, together with the
        // "not_delivered" mode string.
        clientListAdapter = new ClientListAdapter(getActivity(), deliveredList, "not_delivered");
        recyclerView.setAdapter(clientListAdapter);
        clientListAdapter.onItemClick(new ClientListAdapter.ClickListener() {
            @Override
            public void onItemClick(View view, int pos, Delivered delivered, List<DriverInfoPojo.ProductsProduct> productlist) {
                type = "order_save";
                saveProducts(pos, delivered, productlist);
            }

            @Override
            public void onItemTrack(View view, int pos, Delivered delivered) {
                // Builds a URI such as google.navigation:q=lat,lng and pins the intent to the
                // Google Maps package, so only that app receives it.
                String strUri = "google.navigation:q=" + delivered.getLatitudes() + "," + delivered.getLongitudes();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }

            @Override
            public void onItemClientInfo(View view, int pos, Delivered delivered) {
                type = "info";
                showAlert(delivered);
            }

            @Override
            public void onItemfailedTransaction(View view, int pos, String reason, Delivered delivered) {
                // "Other" opens a dialog for free-text input, while any preset reason is sent at
                // once.
                if (reason.equalsIgnoreCase("Other")) {
                    showClientInfoDialog(getActivity(), delivered);
                } else {
                    failedTransactionApi(reason, delivered);
                }
            }
        });
    }

    /**
     * An empty reason leaves the dialog open and sends nothing; a non-empty reason is sent and the
     * dialog closes.
     */
    public void showClientInfoDialog(Activity activity, Delivered delivered) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.failed_alert_bar, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        EditText et_reason = view.findViewById(R.id.et_reason);
        builder.setView(view);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_reason.getText().toString().isEmpty()) {
                    return;
                }
                failedTransactionApi(et_reason.getText().toString(), delivered);
                alertDialog.dismiss();
            }
        });

        Window window = alertDialog.getWindow();
        // Sized once the dialog has been shown, to 85% of the screen width and wrapped height; on
        // a 1080 px wide screen the cast gives 918 px.
        window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * .85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The reason is either a preset one or free text. The response
     * comes back as CLIENT_DETAIL.
     */
    private void failedTransactionApi(String reason, Delivered delivered) {
        ApiRequest.getPostZeroOrder(getActivity(),
                SharedPrefrence.getLoginUserId("login_user_id", ""),
                SharedPrefrence.getLoginType("login_type", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""),
                SharedPrefrence.getAuthenticate("route_id", ""),
                delivered.getClientId(),
                SharedPrefrence.getAdminId("admin_id", ""), reason,
                this, RequestCode.CLIENT_DETAIL);
    }

    /**
     * A product counts as entered when its quantity string is non-empty. Its remaining stock is
     * picked minus sold, damaged and returned. For example, picked 10, sold 4, damaged 1 and
     * returned 2 leaves 3, so a quantity of 4 adds that product's name to the error text. Counts
     * that are not numbers make Double.valueOf throw NumberFormatException.
     */
    private void saveProducts(int pos, Delivered delivered, List<DriverInfoPojo.ProductsProduct> productlist) {
        boolean isEntered = false;
        StringBuilder mSb = new StringBuilder("");
        for (int i = 0; i < productlist.size(); i++) {
            if (!productlist.get(i).getQuantity().equalsIgnoreCase("")) {
                isEntered = true;
                double picked = Double.valueOf(productlist.get(i).getPackets_picked());
                double sold = Double.valueOf(productlist.get(i).getPackets_sold());
                double damaged = Double.valueOf(productlist.get(i).getPackets_damaged());
                double returned = Double.valueOf(productlist.get(i).getPackets_returned());
                double sum = picked - sold - damaged - returned;
                if (Double.valueOf(productlist.get(i).getQuantity()) > sum) {
                    mSb.append(productlist.get(i).getName());
                    mSb.append(" ,");
                }
            }
        }
        // If no product has a quantity, nothing is saved.
        if (!isEntered) {
            GlobalFunction.Toast(getActivity(), "Please add Quantity");
            return;
        }

        // All over-limit products are reported together in one toast, such as "A ,B ," followed by
        // the more_products_than_left text.
        if (!mSb.toString().isEmpty()) {
            GlobalFunction.Toast(getActivity(), mSb.toString() + "\n" + getString(R.string.more_products_than_left));
            return;
        }
        // Saves with status "pending" through DriverHomeActivity.saveRecord and passes this
        // fragment as the listener.
        new DriverHomeActivity().saveRecord(getActivity(), delivered, productlist, "pending", this);
    }

    private void showAlert(Delivered delivered) {
        new DriverHomeActivity().showClientInfoDialog(getActivity(), delivered, "pending", this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 together with result code 101 triggers a refresh; any other result
        // is ignored.
        if (requestCode == 100 && resultCode == 101) {
            callApi();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filters only once a reply with rows has arrived; returning false leaves the search box's
        // default handling in place.
        if (clientpojo != null && clientpojo.getNotDelivered() != null && clientpojo.getNotDelivered().size() != 0) {
            clientListAdapter.getFilter().filter(query);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (clientpojo != null && clientpojo.getNotDelivered() != null && clientpojo.getNotDelivered().size() != 0) {
            clientListAdapter.getFilter().filter(newText);
        }
        return false;
    }



    @Override
    public void update(String status) {
        // "1" means the location was stored and the list is refetched; any other status only shows
        // the already-updated message.
        if (status.equals("1")) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.location_update), Toast.LENGTH_SHORT).show();
            callApi();
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.location_already_updated), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void saveData(String status) {
        // Both "success" and "1" count as success, and type, set by whichever click started the
        // save, picks the message.
        if (status.equals("success") || status.equals("1")) {
            if (type.equalsIgnoreCase("info")){
                GlobalFunction.Toast(getActivity(), getString(R.string.data_updated));
            } else {
                GlobalFunction.Toast(getActivity(), getString(R.string.order_delivered));
            }
            callApi();
        } else if (status.equals("packetnotpicked")) {
            GlobalFunction.Toast(getActivity(), getResources().getString(R.string.sold_packets));
        } else {
            GlobalFunction.Toast(getActivity(), status);
        }
    }

}
