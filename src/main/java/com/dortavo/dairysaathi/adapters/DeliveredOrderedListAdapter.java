/*
 * Binds each Orders entry to a delivered_order_layout row showing its serial number, mobile,
 * client name, time and paid amount. It fills the row's inner list with that order's transactions
 * through ProductTransactionListAdapter. Row taps go to a ClickListener that the owner registers
 * through onItemClick, and until one is registered, taps are ignored.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.Orders;
import com.dortavo.dairysaathi.util.DataUtil;

import java.util.List;

public class DeliveredOrderedListAdapter extends RecyclerView.Adapter<DeliveredOrderedListAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in, so getItemCount and onBindViewHolder read its current
     * contents; the owner must notify the adapter after changing it.
     */
    List<Orders> list;
    Activity activity;
    ClickListener clickListener;
    String type;


    public DeliveredOrderedListAdapter(Activity activity, List<Orders> list, String type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.delivered_order_layout, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Serial numbers are 1-based, so position 0 shows "1.  ".
        myViewHolder.tv_serial_order.setText(String.valueOf(position + 1) + ".  ");
        myViewHolder.tv_number.setText(list.get(position).getMobile());
        myViewHolder.client_name.setText(list.get(position).getClient_name());
        myViewHolder.tv_transcation_time.setText(list.get(position).getTime());
        // The amount is trimmed by DataUtil and prefixed with the rupee_symbol string and a space.
        myViewHolder.tv_transcation_paid.setText(activity.getString(R.string.rupee_symbol) + " " + DataUtil.Companion.trimString(list.get(position).getPaid()));
        // A fresh layout manager and ProductTransactionListAdapter are set on every bind, so a
        // recycled row shows the transactions of the order now bound to it.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        myViewHolder.rv_list.setLayoutManager(mLayoutManager);
        myViewHolder.rv_list.setAdapter(new ProductTransactionListAdapter(activity, list.get(position).getTransactions()));
        // A tap on the row goes to the listener, which only TransactionActivity hands over.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Registers the row-tap listener, replacing any earlier one; it does not itself trigger a
     * click.
     */
    public void onItemClick(ClickListener clickListener) {

        this.clickListener = clickListener;

    }

    /**
     * Looks up the row's views once per inflated layout, so binds only set their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView client_name, tv_serial_order, tv_transcation_time, tv_number, tv_transcation_paid;
        RecyclerView rv_list;

        public MyViewHolder(View view) {
            super(view);
            client_name = view.findViewById(R.id.client_name);
            tv_serial_order = view.findViewById(R.id.tv_serial_order);
            tv_transcation_time = view.findViewById(R.id.tv_transcation_time);
            tv_number = view.findViewById(R.id.tv_number);
            tv_transcation_paid = view.findViewById(R.id.tv_transcation_paid);
            rv_list = view.findViewById(R.id.rv_list);
        }

    }
}
