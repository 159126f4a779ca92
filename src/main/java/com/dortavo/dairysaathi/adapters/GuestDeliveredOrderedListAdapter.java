/*
 * Shows each guest transaction entry in a delivered_order_layout row, with its packets, time, paid
 * amount and payment method as plain text; it has no clicks or filtering.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.GuestTransactionDetailsPojo;

import java.util.ArrayList;
import java.util.List;

public class GuestDeliveredOrderedListAdapter extends RecyclerView.Adapter<GuestDeliveredOrderedListAdapter.MyViewHolder> {

    /**
     * Replaced by the caller's list in the constructor and read directly for every bind and count.
     */
    List<GuestTransactionDetailsPojo.DataPojo> list = new ArrayList<>();
    Activity activity;



    public GuestDeliveredOrderedListAdapter(Activity activity, List<GuestTransactionDetailsPojo.DataPojo> list) {
        this.activity = activity;
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same layout as DeliveredOrderedListAdapter but fills only the packets, via,
        // time and paid views.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.delivered_order_layout, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Packets and paid are shown through toString, so both must be non-null. Unlike
        // GuestOrderListAdapter, this adds no unit conversion or currency prefix.
        myViewHolder.tv_transcation_packets.setText(list.get(position).getPackets().toString());
        myViewHolder.tv_transcation_time.setText(list.get(position).getTime());
        myViewHolder.tv_transcation_paid.setText(list.get(position).getPaid().toString());
        myViewHolder.tv_via.setText(list.get(position).getMethod());



    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_transcation_packets, tv_via, tv_transcation_time, tv_transcation_paid;

        public MyViewHolder(View view) {
            super(view);
            tv_transcation_packets = view.findViewById(R.id.tv_transcation_packets);
            tv_via = view.findViewById(R.id.tv_via);
            tv_transcation_time = view.findViewById(R.id.tv_transcation_time);
            tv_transcation_paid = view.findViewById(R.id.tv_transcation_paid);
        }

    }
}
