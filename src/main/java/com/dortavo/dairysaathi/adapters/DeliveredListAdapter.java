/*
 * Lists delivered clients with serial number, house number, capitalised name and phone, and can be
 * searched by name, phone or house number. list holds all clients and contactListFiltered holds
 * the rows shown; getFilter replaces the filtered list, and binding and both tap handlers read
 * from it. A house-number tap reports to the ClickListener set through onItemClick, and the view
 * button opens TransactionActivity for that client. Both taps first store the tapped row in
 * delivered.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.ClickListener;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.actvities.TransactionActivity;
import com.dortavo.dairysaathi.pojo.Delivered;

import java.util.ArrayList;
import java.util.List;

public class DeliveredListAdapter extends RecyclerView.Adapter<DeliveredListAdapter.MyViewHolder> implements Filterable {
    Activity activity;
    List<Delivered> list = new ArrayList<>();
    ClickListener clickListener;
    /**
     * Last tapped row, set by either tap handler before it acts.
     */
    Delivered delivered;
    private List<Delivered> contactListFiltered;


    public DeliveredListAdapter(Activity activity, List<Delivered> list) {
        this.activity = activity;
        this.list = list;
        this.contactListFiltered = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.delivered_client_list, parent, false);
        return new DeliveredListAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Serial numbers follow the filtered position, so the first row shown always reads "1.  ".
        holder.tv_serial_order.setText(String.valueOf(position + 1) + ".  ");
        holder.client_number.setText(contactListFiltered.get(position).getHouseNo());

        // Only the first letter is upper-cased, e.g. "sunita" becomes "Sunita"; an empty name
        // clears the view.
        if (!contactListFiltered.get(position).getName().equals("")) {
            String value = contactListFiltered.get(position).getName().substring(0, 1).toUpperCase() + contactListFiltered.get(position).getName().substring(1);
            holder.client_name.setText(value);
        } else {
            holder.client_name.setText("");
        }
        holder.client_phone.setText(contactListFiltered.get(position).getMobile());




    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Delivered> result;
                if (charString.isEmpty()) {
                    // An empty query hands back the full list object, which restores every client.
                    result = list;
                } else {
                    List<Delivered> filteredList = new ArrayList<>();
                    for (Delivered row : list) {
                        // Name matching ignores case, but phone and house number are matched
                        // against the query exactly as typed, so "98" finds any mobile containing
                        // "98" while "a-12" does not match house "A-12".
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getMobile().contains(charSequence) || row.getHouseNo().contains(charSequence)) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The new list replaces the rows shown, and notifyDataSetChanged rebinds them,
                // serial numbers included.
                contactListFiltered = (ArrayList<Delivered>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void onItemClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_serial_order, client_number, client_name, client_phone;
        LinearLayout linear_layout;
        Button btn_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            client_number = itemView.findViewById(R.id.client_number);
            client_name = itemView.findViewById(R.id.client_name);
            client_phone = itemView.findViewById(R.id.client_phone);
            tv_serial_order = itemView.findViewById(R.id.tv_serial_order);
            linear_layout = itemView.findViewById(R.id.linear_layout);
            btn_view = itemView.findViewById(R.id.btn_view);

            // The view button is made visible on every row this adapter creates, whatever the
            // layout sets.
            btn_view.setVisibility(View.VISIBLE);

            client_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // delivered keeps the last tapped row. clickListener must be set through
                    // onItemClick first.
                    delivered = contactListFiltered.get(getAdapterPosition());
                    clickListener.onItemClick(view, getAdapterPosition());
                }
            });
            // Opens the transaction screen with the tapped Delivered as "client" and the
            // delivered_order_caps string as "type".
            btn_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delivered = contactListFiltered.get(getAdapterPosition());
                    Intent intent = new Intent(activity, TransactionActivity.class);
                    intent.putExtra("client", delivered);
                    intent.putExtra("type", activity.getResources().getString(R.string.delivered_order_caps));
                    activity.startActivity(intent);
                }
            });


        }
    }
}
