/*
 * Shows one client's trial packs inside a TrialsListAdapter row, labelling each pack with its name
 * and progress, and opens TrialsPackDetailsActivity for the tapped pack. Progress text comes from
 * current_trial_status: "0" means not started, "1" means running, and any other value is shown as
 * completed.
 */
package com.dortavo.dairysaathi.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.actvities.TrialsPackDetailsActivity;
import com.dortavo.dairysaathi.pojo.PurchaseTrial;

import java.util.ArrayList;

public class TrialsTypesListAdapter extends RecyclerView.Adapter<TrialsTypesListAdapter.MyViewHolder> {
    Activity activity;
    private ArrayList<PurchaseTrial> contactListFiltered;
    ArrayList<PurchaseTrial> list = new ArrayList<>();


    public TrialsTypesListAdapter(Activity activity, ArrayList<PurchaseTrial> contactListFiltered) {
        this.activity = activity;
        this.list = contactListFiltered;
        this.contactListFiltered = contactListFiltered;
    }

    @Override
    public TrialsTypesListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.trials_types_adapter, parent, false);
        return new TrialsTypesListAdapter.MyViewHolder(v);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final TrialsTypesListAdapter.MyViewHolder holder, final int position) {
        holder.names.setText(contactListFiltered.get(position).getTrial_name());

        // A trial with status "0" has no start date to show, so the second line invites starting
        // today instead.
        if (contactListFiltered.get(position).getCurrent_trial_status().equalsIgnoreCase("0")) {
            holder.tvStatus.setText("--");
            holder.tvDayStatus.setText("Start Today");

        } else if (contactListFiltered.get(position).getCurrent_trial_status().equalsIgnoreCase("1")) {
            // The day count is the size of daysarray, so a running trial whose array holds 3
            // entries shows "Day 3 Delivered".
            holder.tvStatus.setText("Day " + (contactListFiltered.get(position).getDaysarray().size()) + " Delivered");
            holder.tvDayStatus.setText("Trial started on " + GlobalFunction.formattedDate(contactListFiltered.get(position).getTrial_start_date()));

        } else {
            holder.tvStatus.setText("Completed");
            holder.tvDayStatus.setText("Trial started on " + GlobalFunction.formattedDate(contactListFiltered.get(position).getTrial_start_date()));

        }

        // The whole row is the tap target. The detail screen receives the client and trial ids
        // under the extra keys "client_id" and "trial_id", and any reader must use those same key
        // names.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, TrialsPackDetailsActivity.class)
                        .putExtra("client_id", contactListFiltered.get(position).getClient_id())
                        .putExtra("trial_id", contactListFiltered.get(position).getTrial_id()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }


    /**
     * Looks up the row's views once when the holder is created, so binding reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView names, tvStatus, tvDayStatus;

        RelativeLayout rlRoot;


        public MyViewHolder(View v) {
            super(v);

            rlRoot = v.findViewById(R.id.rlRoot);
            tvDayStatus = v.findViewById(R.id.tvDayStatus);
            names = v.findViewById(R.id.names);
            tvStatus = v.findViewById(R.id.tvStatus);
        }
    }
}
