/*
 * Lists trial customers, each row showing the client name, a navigation shortcut when coordinates
 * are set, and a nested list of that client's trial packs built by TrialsTypesListAdapter. Search
 * goes through getFilter, which matches the query against the full list kept in list. The matching
 * rows replace contactListFiltered, which is what binding and the item count read.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.TrialsData;

import java.util.ArrayList;

public class TrialsListAdapter extends RecyclerView.Adapter<TrialsListAdapter.MyViewHolder> implements Filterable {
    Activity activity;
    private ArrayList<TrialsData> contactListFiltered;
    /**
     * Holds the unfiltered list. The constructor points it at the same list object as
     * contactListFiltered, so every filter pass starts from all clients.
     */
    private ArrayList<TrialsData> list = new ArrayList<>();


    public TrialsListAdapter(Activity activity, ArrayList<TrialsData> contactListFiltered) {
        this.activity = activity;
        this.contactListFiltered = contactListFiltered;
        this.list = contactListFiltered;
    }

    @Override
    public TrialsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.trials_adapter, parent, false);
        return new TrialsListAdapter.MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final TrialsListAdapter.MyViewHolder holder, final int position) {
        holder.client_id.setText(contactListFiltered.get(position).getClient_name());
        // Coordinates are compared as text, so only the exact string "0.000000" counts as unset.
        // The track button shows only when both values are set.
        if (!contactListFiltered.get(position).getLatitudes().equalsIgnoreCase("0.000000") &&
                !contactListFiltered.get(position).getLongitudes().equalsIgnoreCase("0.000000")) {
            holder.ll_track.setVisibility(View.VISIBLE);
        } else {
            holder.ll_track.setVisibility(View.GONE);

        }


        holder.ll_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached on every row, so it checks visibility first and does
                // nothing for a hidden button.
                if (holder.ll_track.getVisibility() == View.VISIBLE) {
                    // A google.navigation URI with q=lat,lng asks for turn-by-turn directions, and
                    // setPackage pins the intent to the Google Maps app.
                    String strUri = "google.navigation:q=" + contactListFiltered.get(position).getLatitudes() + "," + contactListFiltered.get(position).getLongitudes();
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                    intent.setPackage("com.google.android.apps.maps");
                    activity.startActivity(intent);
                }
            }
        });


        // Each bind creates a fresh layout manager and child adapter, so a recycled holder never
        // keeps the previous client's trials.
        holder.rv_list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        TrialsTypesListAdapter trialsTypesListAdapter = new TrialsTypesListAdapter(activity, contactListFiltered.get(position).getPurchase_trials());
        holder.rv_list.setAdapter(trialsTypesListAdapter);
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
                // Matching is a case-insensitive substring search. For example, "ram" matches a
                // client named "Ramesh", and digits in the query can match the mobile number.
                String charString = charSequence.toString();
                ArrayList<TrialsData> result;
                if (charString.isEmpty()) {

                    // An empty query restores the full list object itself rather than a copy.
                    result = list;
                } else {

                    ArrayList<TrialsData> filteredList = new ArrayList<>();

                    for (TrialsData row : list) {

                        // Match on client name or mobile number
                        if (row.getClient_name().toLowerCase().contains(charString.toLowerCase()) || row.getClient_mobile().toLowerCase().contains(charString.toLowerCase())) {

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
                // Runs on the main thread with the result from performFiltering. It then redraws
                // every row, because the whole list may have changed.
                contactListFiltered = (ArrayList<TrialsData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView client_id;
        RecyclerView rv_list;
        RelativeLayout ll_track;


        public MyViewHolder(View v) {
            super(v);

            ll_track = v.findViewById(R.id.ll_track);
            client_id = v.findViewById(R.id.client_id);
            rv_list = v.findViewById(R.id.rv_list);
        }
    }
}
