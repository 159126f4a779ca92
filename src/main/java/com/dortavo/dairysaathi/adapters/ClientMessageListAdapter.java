/*
 * Shows client messages as rows of formatted date and subject, each with a button that opens the
 * full message in a dialog. The full set stays in list, while contactListFiltered is what rows are
 * bound from; both start as the same list. getFilter matches a query against subjects and swaps in
 * a new contactListFiltered. The view button reads from that filtered list too, so a tap after a
 * search opens the message shown in that row.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.ClientMessage;
import com.dortavo.dairysaathi.util.AlertDG;

import java.util.ArrayList;
import java.util.List;

public class ClientMessageListAdapter extends RecyclerView.Adapter<ClientMessageListAdapter.MyViewHolder> implements Filterable {
    Activity activity;
    List<ClientMessage> list = new ArrayList<>();
    /**
     * Backs getItemCount, binding and the view button, and is replaced each time a filter result
     * is published.
     */
    private List<ClientMessage> contactListFiltered;

    public ClientMessageListAdapter(Activity activity, List<ClientMessage> list) {
        this.activity = activity;
        this.list = list;
        this.contactListFiltered = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.client_message_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The raw date goes through GlobalFunction.formattedDateFromString before it is shown.
        holder.message_date.setText(GlobalFunction.formattedDateFromString(contactListFiltered.get(position).getDate()));
        holder.message_sub.setText(contactListFiltered.get(position).getSubject());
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
                List<ClientMessage> result;
                if (charString.isEmpty()) {
                    result = list;
                } else {
                    // Both sides are lower-cased, so the query "MILK" keeps a subject "Milk rate
                    // change"; kept rows stay in their original order.
                    List<ClientMessage> filteredList = new ArrayList<>();
                    for (ClientMessage row : list) {
                        // match on the message subject
                        if (row.getSubject().toLowerCase().contains(charString.toLowerCase())) {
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
                // Replacing the list and calling notifyDataSetChanged makes the RecyclerView
                // rebind every visible row from the new contents.
                contactListFiltered = (ArrayList<ClientMessage>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView message_date, message_sub;
        Button btn_view;
        LinearLayout linear_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            message_date = itemView.findViewById(R.id.message_date);
            message_sub = itemView.findViewById(R.id.message_sub);
            linear_layout = itemView.findViewById(R.id.linear_layout);
            btn_view = itemView.findViewById(R.id.btn_view);
            btn_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so the dialog shows the message now at
                    // that row even after filtering moved it; the dialog is given the time,
                    // subject and description.
                    AlertDG.showMessageDialog(activity, contactListFiltered.get(getAdapterPosition()).getTime(), contactListFiltered.get(getAdapterPosition()).getSubject(), contactListFiltered.get(getAdapterPosition()).getDescription());
                }
            });

        }
    }
}
