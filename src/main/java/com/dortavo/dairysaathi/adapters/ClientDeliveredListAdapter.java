/*
 * Shows one card per client from the client_list layout, with a 1-based serial, the capitalised
 * name, the client id and a two-column grid of that client's products in "delivered" mode. Two
 * fields hold the rows: list is the full source and contactListFiltered is what is shown.
 * getFilter narrows the shown list by name and rebinds every row. Save, track and profile taps go
 * to the ClickListener registered through onItemClick. Message and payment taps start activities
 * directly.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.actvities.OrderMessagesActivity;
import com.dortavo.dairysaathi.actvities.Payment;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;

import java.util.ArrayList;
import java.util.List;

public class ClientDeliveredListAdapter extends RecyclerView.Adapter<ClientDeliveredListAdapter.MyViewHolder> implements Filterable {


    /**
     * Full, unfiltered rows. Filtering always reads from here, so a query never narrows an already
     * narrowed result.
     */
    List<Delivered> list = new ArrayList<>();
    Activity activity;
    String type;
    /**
     * Rows actually displayed. Every position in onBindViewHolder and getItemCount indexes this
     * list, not list.
     */
    List<Delivered> contactListFiltered = new ArrayList<>();

    public ClientDeliveredListAdapter(Activity activity, List<Delivered> list,String type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
        // Both fields start as the same list object, so until a filter is published the adapter
        // displays the caller's own list.
        contactListFiltered = list;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.client_list, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Numbers rows by displayed position, so position 0 shows "1.  ". After filtering, the
        // numbering restarts from 1 over the matches.
        myViewHolder.tv_serial_order.setText(String.valueOf(position + 1) + ".  ");


        // Capitalises only the first character. An empty name is cleared instead because
        // substring(0, 1) would throw on "".
        if (!contactListFiltered.get(position).getName().equals("")) {
            String name = contactListFiltered.get(position).getName();
            String capitalizeName = name.substring(0, 1).toUpperCase() + contactListFiltered.get(position).getName().substring(1);
            myViewHolder.client_name.setText(capitalizeName);
        } else {
            myViewHolder.client_name.setText("");
        }
        myViewHolder.client_id.setText(contactListFiltered.get(position).getClient_unique_id());
        // Compares the coordinate strings as text, not as numbers. Latitude "0.000000" hides the
        // track control, but "0.0" would still show it.
        if (!contactListFiltered.get(position).getLatitudes().equalsIgnoreCase("0.000000") && !contactListFiltered.get(position).getLongitudes().equalsIgnoreCase("0.000000")) {
            myViewHolder.ll_track.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.ll_track.setVisibility(View.GONE);
        }

        // A count of exactly "0" hides the badge. Any other string is shown as the badge text, and
        // tapping it opens OrderMessagesActivity with this row as the "client" extra.
        if (contactListFiltered.get(position).getMsg_count().equalsIgnoreCase("0")) {
            myViewHolder.cl_msg.setVisibility(View.GONE);
        } else {
            myViewHolder.cl_msg.setVisibility(View.VISIBLE);
            myViewHolder.tv_msg.setText(contactListFiltered.get(position).getMsg_count());
            myViewHolder.cl_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, OrderMessagesActivity.class);
                    i.putExtra("client", contactListFiltered.get(position));
                    activity.startActivity(i);
                }
            });
        }
        myViewHolder.ll_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click only reaches the listener while the control is visible, matching the
                // coordinate check above.
                if (myViewHolder.ll_track.getVisibility() == View.VISIBLE) {
                    // position is the value captured at bind time, so the row must be rebound
                    // whenever the displayed list changes; publishResults does this through
                    // notifyDataSetChanged.
                    clickListener.onItemTrack(view, position, contactListFiltered.get(position));
                }
            }
        });
        myViewHolder.ll_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClientInfo(view, position, contactListFiltered.get(position));

            }
        });

        // A new two-column layout manager and nested adapter are created on every bind, so a
        // recycled holder never keeps the previous client's products.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        myViewHolder.rv_list.setLayoutManager(staggeredGridLayoutManager);
        // In this delivered view the options row and the more-products control are always hidden.
        myViewHolder.ll_options.setVisibility(View.GONE);
        myViewHolder.tv_more_products.setVisibility(View.GONE);
        // Passes the row position and the "delivered" mode to the nested grid adapter.
        CreateNewOrderAdapter mAdapter = new CreateNewOrderAdapter(activity, contactListFiltered.get(position).getProductList(), position,"delivered");
        myViewHolder.rv_list.setAdapter(mAdapter);

        myViewHolder.tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mAdapter.getData() hands the host the product list as the nested grid adapter
                // holds it when save is tapped.
                clickListener.onItemClick(view, position, contactListFiltered.get(position),mAdapter.getData());
            }
        });
        // Hides the save control when the stored PACKETS_LEFT value is "0". A missing key returns
        // the "" default, which is not "0", so the control shows.
        if (SharedPrefrence.getDate("PACKETS_LEFT", "").equalsIgnoreCase("0")) {
            myViewHolder.tv_save.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_save.setVisibility(View.VISIBLE);
        }
        // The shared layout's save control is relabelled as update on every bind.
        myViewHolder.tv_save.setText(R.string.update);


        myViewHolder.tv_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Payment with the bound row as the "itemData" extra.
                activity.startActivity(new Intent(activity, Payment.class).putExtra("itemData", contactListFiltered.get(position)));
            }
        });
    }

    /**
     * Caches the client_list views once per holder, so binding never calls findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_save, client_name, client_id, tv_serial_order,tv_msg,tv_payment;

        LinearLayout ll_profile;
        RelativeLayout ll_track;
        RecyclerView rv_list;
        LinearLayout ll_options;
        LinearLayout linear_layout;
        ConstraintLayout cl_msg;

        ImageView tv_more_products;
        public MyViewHolder(View view) {
            super(view);
            client_id = view.findViewById(R.id.client_id);

            tv_payment = view.findViewById(R.id.tv_payment);
            tv_msg = view.findViewById(R.id.tv_msg);
            cl_msg = view.findViewById(R.id.cl_msg);
            tv_save = view.findViewById(R.id.tv_save);
            tv_more_products = view.findViewById(R.id.tv_more_products);
            client_name = view.findViewById(R.id.client_name);
            tv_serial_order = view.findViewById(R.id.tv_serial_order);
            ll_profile = view.findViewById(R.id.ll_profile);
            linear_layout = view.findViewById(R.id.linear_layout);
            ll_options = view.findViewById(R.id.ll_options);
            ll_track = view.findViewById(R.id.ll_track);
            rv_list = view.findViewById(R.id.rv_list);


        }
    }

    /**
     * Host callbacks. onItemClick also receives the product list from the row's nested adapter.
     */
    public interface ClickListener {
        public void onItemClick(View view, int position, Delivered itemData, List<DriverInfoPojo.ProductsProduct> productList);
        public void onItemTrack(View view, int position, Delivered itemData);
        public void onItemClientInfo(View view, int position, Delivered itemData);

    }


    /**
     * Registered through onItemClick. The save, track and profile handlers call it directly when
     * tapped.
     */
    ClickListener clickListener;

    @Override
    public int getItemCount() {
        // Counts displayed rows, so the count shrinks when a filter is applied.
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs this method on a worker thread, so it only builds a new list and
                // never touches views.
                String charString = charSequence.toString();
                List<Delivered> result;
                if (charString.isEmpty()) {
                    // An empty query restores the full list object itself, not a copy.
                    result = list;
                } else {
                    List<Delivered> filteredList = new ArrayList<>();
                    for (Delivered row : list) {

                        // case-insensitive match on the client name
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    // Each matching row is the same object as in list, so edits made through a
                    // filtered row also appear in the full list.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. It swaps the displayed list and then rebinds every row,
                // so the captured positions match the new list.
                contactListFiltered = (ArrayList<Delivered>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Stores the listener used by every row handler. A later call replaces the earlier listener.
     */
    public void onItemClick(ClickListener clickListener) {

        this.clickListener = clickListener;
    }


}
