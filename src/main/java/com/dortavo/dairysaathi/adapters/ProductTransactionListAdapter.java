/*
 * Shows a read-only list of product transactions in a RecyclerView, one row per TransactionPOJO
 * with its product name and packet count.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.TransactionPOJO;
import com.dortavo.dairysaathi.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductTransactionListAdapter extends RecyclerView.Adapter<ProductTransactionListAdapter.MyViewHolder> {
    List<TransactionPOJO> list = new ArrayList<>();
    Activity activity;

    /**
     * The initial empty list is replaced by the caller's list itself, not a copy. Binding and
     * getItemCount read that list directly, so the caller's later changes show once the adapter is
     * notified.
     */
    public ProductTransactionListAdapter(Activity activity, List<TransactionPOJO> transactions) {
        this.activity = activity;
        list = transactions;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.product_transaction_layout, parent, false);
        return new MyViewHolder(v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name, tv_quantity;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);

        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tv_product_name.setText(list.get(position).getName());
        holder.tv_quantity.setText(DataUtil.Companion.trimString(list.get(position).getPackets()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
