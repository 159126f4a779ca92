/*
 * Shows a list of ProductDetail entries as item_list_layout rows, each with the product name and
 * its quantity; it has no click handling or filtering.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.ProductDetail;

import java.util.List;

public class DeliveredProductOrderAdapter extends RecyclerView.Adapter<DeliveredProductOrderAdapter.MyViewHolder> {

    Activity activity;
    /**
     * Kept as the caller's reference; getItemCount reads its size on each call, so the owner must
     * notify the adapter after changing it.
     */
    List<ProductDetail> list;

    public DeliveredProductOrderAdapter(Activity activity, List<ProductDetail> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_list_layout, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        myViewHolder.tv_product_name.setText(list.get(position).getName());
        myViewHolder.et_amount.setText(list.get(position).getQuantity());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the two text views found once when the row is inflated, so rebinding a recycled row
     * only changes their text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name;
        TextView et_amount;

        public MyViewHolder(View view) {
            super(view);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            et_amount = view.findViewById(R.id.et_amount);
        }

    }
}
