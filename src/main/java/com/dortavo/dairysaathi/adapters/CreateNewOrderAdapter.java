/*
 * Lists order items, each with an editable quantity, and writes every edit straight back into the
 * matching ProductsProduct, so getData returns the list with the quantities as typed. Each holder
 * keeps its current TextWatcher so a rebind can detach it before the view is reused. pos and type
 * come from the constructor: pos is only handed back through itemPos, and type "delivered" (any
 * case) makes the quantity field read-only.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.util.DataUtil;

import java.util.List;

public class CreateNewOrderAdapter extends RecyclerView.Adapter<CreateNewOrderAdapter.MyViewHolder> {
    Activity activity;
    List<DriverInfoPojo.ProductsProduct> list;
    int pos;
    String type = "";


    public CreateNewOrderAdapter(Activity activity, List<DriverInfoPojo.ProductsProduct> list, int pos, String type) {
        this.activity = activity;
        this.list = list;
        this.pos = pos;
        this.type = type;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_list_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_product_name.setText(list.get(position).getName());
        // Drops the watcher of the row this holder was bound to before, so the setText below
        // writes no other product's quantity.
        holder.et_amount.removeTextChangedListener(holder.watcher);
        holder.et_amount.setText(DataUtil.Companion.trimString(list.get(position).getQuantity()));
        // For delivered orders the field loses focus and key handling, so the quantity cannot be
        // typed into.
        if (type.equalsIgnoreCase("delivered")) {
            holder.et_amount.setOnKeyListener(null);
            holder.et_amount.setFocusableInTouchMode(false);
            holder.et_amount.setFocusable(false);
        }

        // Writes the shown text back into the model, so getData carries the trimString form of
        // each quantity even for rows never edited.
        list.get(position).setQuantity(holder.et_amount.getText().toString());

        // The new watcher is stored on the holder so the next bind can remove it. On every
        // keystroke it updates the quantity of the product at the bound position.
        holder.et_amount.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                list.get(position).setQuantity(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    public List<DriverInfoPojo.ProductsProduct> getData() {
        return list;
    }

    public int itemPos() {
        return pos;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name, et_amount;
        /**
         * The watcher currently attached to et_amount, or null before the first bind.
         */
        TextWatcher watcher;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            et_amount = itemView.findViewById(R.id.et_amount);

        }
    }
}
