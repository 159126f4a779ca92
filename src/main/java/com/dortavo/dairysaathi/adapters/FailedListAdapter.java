/*
 * Lists Delivered clients as client_list rows that can be filtered by client name, and forwards
 * row actions to a ClickListener. Two lists are kept: list is the full set the filter searches,
 * and contactListFiltered is what the rows show. Both start as the same reference, and only
 * publishResults replaces the second. Each bind styles the row by delivery state, shows a
 * localized reason, and shows a message badge and a track button when the data allows. It also
 * nests a two-column grid of the client's products from CreateNewOrderAdapter. Message and payment
 * taps start activities directly, while save, tap, track and profile taps go to the listener.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.actvities.OrderMessagesActivity;
import com.dortavo.dairysaathi.actvities.Payment;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;

import java.util.ArrayList;
import java.util.List;

public class FailedListAdapter extends RecyclerView.Adapter<FailedListAdapter.MyViewHolder> implements Filterable {

    /**
     * The constructor replaces this initial empty ArrayList with the caller's list.
     */
    List<Delivered> list = new ArrayList<>();
    private List<Delivered> contactListFiltered;
    Activity activity;
    ClickListener clickListener;

    public FailedListAdapter(Activity activity, List<Delivered> list) {
        this.activity = activity;
        this.list = list;
        this.contactListFiltered = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.client_list, viewGroup, false);
        return new MyViewHolder(itemView);
    }


    // Maps a stored reason to its localized label; unknown reasons are returned unchanged
    private String getReasonLabel(String reason){
        // The key list and the label list below are matched by position, so a new reason needs its
        // key and its label added at the same index in both.
        ArrayList<String> reasonKeys=new ArrayList<>();
        reasonKeys.add("Failed");
        reasonKeys.add("Not Home");
        reasonKeys.add("Door locked");
        reasonKeys.add("Not Required");
        // 11 serves only as a no-match marker, lying outside indexes 0 to 3. The loop compares
        // ignoring case, so "not home" sets num to 1. reason must be non-null, since
        // equalsIgnoreCase is called on it.
        int num=11;
                for(int t = 0 ; t<reasonKeys.size();t++){
                    if(reason.equalsIgnoreCase(reasonKeys.get(t))){
                        num =t;
                    }
                }

                String label=reason;
        ArrayList<String> reasonLabels=new ArrayList<>();
        reasonLabels.add(activity.getString(R.string.failed_orders));
        reasonLabels.add(activity.getString(R.string.not_home));
        reasonLabels.add(activity.getString(R.string.door_loacked));
        reasonLabels.add(activity.getString(R.string.not_required));
        if(num!=11){
            // Picks the label at index num; with num 1 this is the not_home string.
            for(int k=0;k<reasonLabels.size();k++){
                if(num==k){
                    label=reasonLabels.get(k);
                }
            }
        }
       return label;
    }

    @Override

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        myViewHolder.tv_serial_order.setText(String.valueOf(position + 1) + ".  ");
        myViewHolder.tv_reason.setText(getReasonLabel(contactListFiltered.get(position).getReason()));
        myViewHolder.ll_options.setVisibility(View.GONE);
        // Only the first letter is capitalised, so "ramesh" becomes "Ramesh". An empty name clears
        // the view.
        if (!contactListFiltered.get(position).getClient_name().equals("")) {
            String name = contactListFiltered.get(position).getClient_name().substring(0, 1).toUpperCase() + contactListFiltered.get(position).getClient_name().substring(1);
            myViewHolder.client_name.setText(name);
        } else {
            myViewHolder.client_name.setText("");
        }
        myViewHolder.client_id.setText(contactListFiltered.get(position).getClient_unique_id());

        // Only "1" counts as delivered: the name turns light green, the tap area and reason hide,
        // and the delivered marker shows. Any other value gives the pending style.
        if (contactListFiltered.get(position).getIs_delivered().equalsIgnoreCase("1")) {
            myViewHolder.client_name.setTextColor(activity.getResources().getColor(R.color.light_green));
            myViewHolder.ll_tap.setVisibility(View.GONE);
            myViewHolder.tv_reason.setVisibility(View.GONE);
            myViewHolder.ll_delivered.setVisibility(View.VISIBLE);

        } else {
            myViewHolder.client_name.setTextColor(activity.getResources().getColor(R.color.black));
            myViewHolder.ll_tap.setVisibility(View.VISIBLE);
            myViewHolder.tv_reason.setVisibility(View.VISIBLE);
            myViewHolder.ll_delivered.setVisibility(View.GONE);
        }
        // The track button hides only when a coordinate is exactly the string "0.000000"; a value
        // such as "0" or "0.0" still shows it.
        if (contactListFiltered.get(position).getLatitudes().equalsIgnoreCase("0.000000") || contactListFiltered.get(position).getLongitudes().equalsIgnoreCase("0.000000")) {
            myViewHolder.ll_track.setVisibility(View.GONE);
        } else
            myViewHolder.ll_track.setVisibility(View.VISIBLE);

        // rl_view is shown for rows whose selected flag is false and hidden once it is set.
        if (!contactListFiltered.get(position).isSelecteditem()) {
            myViewHolder.rl_view.setVisibility(View.VISIBLE);
        } else
            myViewHolder.rl_view.setVisibility(View.GONE);

        // A count of "0" hides the badge. Any other string is shown as the count, and a tap on the
        // badge opens OrderMessagesActivity with this Delivered under the "client" extra.
        if (contactListFiltered.get(position).getMsg_count().equalsIgnoreCase("0")) {
            myViewHolder.cl_msg.setVisibility(View.GONE);
        } else {
            myViewHolder.cl_msg.setVisibility(View.VISIBLE);
            myViewHolder.tv_msg.setText(contactListFiltered.get(position).getMsg_count());
            myViewHolder.cl_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OrderMessagesActivity.class);
                    intent.putExtra("client", contactListFiltered.get(position));
                    activity.startActivity(intent);
                }
            });
        }
        myViewHolder.ll_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check makes onItemTrack fire only while the track button is shown.
                if (myViewHolder.ll_track.getVisibility() == View.VISIBLE)
                    clickListener.onItemTrack(v, position, contactListFiltered.get(position));
            }
        });


        // Two columns stacked vertically. The nested adapter is rebuilt on every bind with this
        // client's product list, its position and the "failed" mode.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        myViewHolder.rv_list.setLayoutManager(staggeredGridLayoutManager);

        CreateNewOrderAdapter createNewOrderAdapter = new CreateNewOrderAdapter(activity, contactListFiltered.get(position).getProductList(), position, "failed");
        myViewHolder.rv_list.setAdapter(createNewOrderAdapter);

        // Each bind resets the row to the collapsed _40sdp height, with the more icon shown. The
        // more/less icons switch between this height and WRAP_CONTENT.
        myViewHolder.c_layout.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._40sdp);
        myViewHolder.tv_more_products.setVisibility(View.VISIBLE);
        myViewHolder.tv_less_products.setVisibility(View.GONE);
        myViewHolder.tv_more_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myViewHolder.tv_more_products.setVisibility(View.GONE);
                myViewHolder.tv_less_products.setVisibility(View.VISIBLE);
                myViewHolder.c_layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
        myViewHolder.tv_less_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myViewHolder.tv_more_products.setVisibility(View.VISIBLE);
                myViewHolder.tv_less_products.setVisibility(View.GONE);
                myViewHolder.c_layout.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._40sdp);
            }
        });
        myViewHolder.ll_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClientInfo(view, position, contactListFiltered.get(position));
            }
        });
        myViewHolder.tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createNewOrderAdapter is the one built for this row in the same bind, so getData
                // hands the listener that row's products.
                clickListener.onItemClick(view, position, contactListFiltered.get(position), createNewOrderAdapter.getData());
            }
        });


        myViewHolder.ll_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps reach onItemTap only for "0". A delivered "1" row already hides ll_tap, and
                // any other value shows the tap area but ignores the tap.
                if (contactListFiltered.get(position).getIs_delivered().equalsIgnoreCase("0")) {
                    clickListener.onItemTap(view, position);
                }
            }
        });

        myViewHolder.tv_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Payment screen receives the whole Delivered under the "itemData" extra.
                activity.startActivity(new Intent(activity, Payment.class).putExtra("itemData", contactListFiltered.get(position)));
            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a search only matching rows are bound.
        return contactListFiltered.size();
    }

    /**
     * Positions passed to these callbacks index contactListFiltered, which differs from list while
     * a search is active; the Delivered argument is the row's own item.
     */
    public interface ClickListener {

        void onItemClick(View v, int position, Delivered delivered, List<DriverInfoPojo.ProductsProduct> products);

        void onItemTap(View v, int position);

        void onItemTrack(View v, int position, Delivered delivered);

        void onItemClientInfo(View v, int position, Delivered delivered);
    }

    /**
     * Sets the listener, replacing any earlier one. The save, tap, track and profile handlers call
     * it without a null check, so it must be set before the rows can be tapped.
     */
    public void onItemClick(ClickListener clickListener) {

        this.clickListener = clickListener;

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty query returns the full list. Otherwise the filter keeps rows whose
                // client name contains the query, ignoring case, so "ram" matches "Ramesh".
                String charString = constraint.toString();
                List<Delivered> result;

                if (charString.isEmpty()) {
                    // Only publishResults, on the UI thread, changes the list shown.
                    result = list;
                } else {
                    List<Delivered> filteredList = new ArrayList<>();
                    for (Delivered row : list) {

                        // Every row's client name must be non-null, since toLowerCase is called on
                        // it.
                        if (row.getClient_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast needs an ArrayList. The empty-query branch returns list itself, so the
                // list given to the constructor must be an ArrayList too.
                contactListFiltered = (ArrayList<Delivered>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the list currently shown, that is, the filtered one, as the same reference.
     */
    public List<Delivered> getList() {
        return contactListFiltered;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView client_name, tv_serial_order, tv_reason, client_id, tv_save, tv_payment;
        LinearLayout linear_layout, ll_profile, ll_options, ll_delivered;
        LinearLayout c_layout;
        RelativeLayout ll_track;
        RelativeLayout rl_view;
        Spinner sp_options;
        RecyclerView rv_list;
        LinearLayout ll_tap;
        ConstraintLayout cl_msg;
        TextView tv_msg;
        ImageView tv_less_products, tv_more_products;

        public MyViewHolder(View view) {
            super(view);
            ll_delivered = view.findViewById(R.id.ll_delivered);
            c_layout = view.findViewById(R.id.c_layout);
            client_id = view.findViewById(R.id.client_id);
            tv_payment = view.findViewById(R.id.tv_payment);
            tv_reason = view.findViewById(R.id.tv_reason);
            tv_less_products = view.findViewById(R.id.tv_less_products);
            tv_more_products = view.findViewById(R.id.tv_more_products);
            tv_save = view.findViewById(R.id.tv_save);
            client_name = view.findViewById(R.id.client_name);
            tv_serial_order = view.findViewById(R.id.tv_serial_order);
            linear_layout = view.findViewById(R.id.linear_layout);
            ll_profile = view.findViewById(R.id.ll_profile);
            ll_tap = view.findViewById(R.id.ll_tap);
            ll_options = view.findViewById(R.id.ll_options);
            rl_view = view.findViewById(R.id.rl_view);
            ll_track = view.findViewById(R.id.ll_track);
            sp_options = view.findViewById(R.id.sp_options);
            rv_list = view.findViewById(R.id.rv_list);
            tv_msg = view.findViewById(R.id.tv_msg);
            cl_msg = view.findViewById(R.id.cl_msg);
            // rl_view starts visible; each bind then sets it from the row's selected flag.
            rl_view.setVisibility(View.VISIBLE);

        }
    }
}
