/*
 * Lists a driver's products as selectable tiles with image, name and the number of packets still
 * on hand. Selection and quantity live on each ProductsProduct, and binding only reflects them: a
 * selected item gets the quantity field and a raised brown tile. Taps go to the ClickListener
 * registered through onItemClick. A tile tap reports onItemClick and a quantity-field tap reports
 * onCalculate, so the caller updates the model and refreshes. The listener must be set before any
 * tap, because both handlers call it directly.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.dortavo.dairysaathi.util.DataUtil;

import java.util.List;

public class ClientProductsListAdapter extends RecyclerView.Adapter<ClientProductsListAdapter.MyViewHolder> {
    Activity activity;
    List<DriverInfoPojo.ProductsProduct> list;
    ClickListener clickListener;

    public ClientProductsListAdapter(Activity activity, List<DriverInfoPojo.ProductsProduct> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ClientProductsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.product_selection_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Packets left = picked − sold − damaged − returned, each parsed from a string; e.g. 10,
        // 6, 1 and 1 give 2.0. Every count must be a numeric string for Double.valueOf.
        double leftPacket = Double.valueOf(list.get(position).getPackets_picked()) - Double.valueOf(list.get(position).getPackets_sold()) - Double.valueOf(list.get(position).getPackets_damaged()) - Double.valueOf(list.get(position).getPackets_returned());
        holder.tv_product_name.setText(list.get(position).getName() + "\n" + activity.getString(R.string.left_packet) + " (" + DataUtil.Companion.trimString(String.valueOf(leftPacket)) + ")");
        // The image path is appended to APIClient.BASE_URL, and dummy_image shows while it loads.
        Glide.with(activity).load(APIClient.BASE_URL + list.get(position).getImage()).placeholder(R.drawable.dummy_image).into(holder.iv_image);
        holder.et_quantity.setText(list.get(position).getQuantity());
        // A selected item shows its quantity field with elevation 3 on the brown background; an
        // unselected one hides the field and sits flat on gray.
        if (list.get(position).getSelectedItem()) {
            holder.et_quantity.setVisibility(View.VISIBLE);
            holder.ll_layout.setElevation(3);
            holder.ll_layout.setBackgroundResource(R.drawable.bg_brown_round_15);
        } else {
            holder.et_quantity.setVisibility(View.GONE);
            holder.ll_layout.setElevation(0);
            holder.ll_layout.setBackgroundResource(R.drawable.bg_gray_round_15);
        }
        // position is captured at bind time; getItemViewType below keeps each holder tied to one
        // position, so the captured value stays correct.
        holder.et_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCalculate(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void onItemClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for the same
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name;
        EditText et_quantity;
        ImageView iv_image;
        LinearLayout ll_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            iv_image = itemView.findViewById(R.id.iv_image);
            et_quantity = itemView.findViewById(R.id.et_quantity);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, after any layout change.
                    clickListener.onItemClick(view, getLayoutPosition());
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the adapter; pos is the adapter position of the tapped
     * tile.
     */
    public interface ClickListener {
        void onItemClick(View v, int pos);

        void onCalculate(View v, int pos);


    }
}
