/*
 * Lets the user edit a quantity for each product in a RecyclerView. Each view holder gets its own
 * MyCustomEditTextListener, attached once to its EditText when the holder is built. Binding first
 * points that listener at the row's position, then fills the field. Every text change writes the
 * field text into that product's quantity, and getData returns the same list, so the caller reads
 * the edited quantities from it.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.dortavo.dairysaathi.util.DataUtil;

import java.util.List;

public class ProductModifyListAdapter extends RecyclerView.Adapter<ProductModifyListAdapter.MyViewHolder> {
    Activity activity;
    List<DriverInfoPojo.ProductsProduct> list;

    public ProductModifyListAdapter(Activity activity, List<DriverInfoPojo.ProductsProduct> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.product_modify_adapter_layout, parent, false);

        // A fresh listener is made per holder rather than one shared listener, so each EditText
        // writes only to the row it is currently bound to.
        return new MyViewHolder(v, new MyCustomEditTextListener());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name;
        public MyCustomEditTextListener myCustomEditTextListener;
        EditText et_packets;
        ImageView iv_product_image;

        public MyViewHolder(View itemView, MyCustomEditTextListener myCustomEditTextListener) {
            super(itemView);
            this.myCustomEditTextListener = myCustomEditTextListener;
            et_packets = itemView.findViewById(R.id.et_packets);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            iv_product_image = itemView.findViewById(R.id.iv_product_image);
            et_packets.addTextChangedListener(myCustomEditTextListener);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.tv_product_name.setText(list.get(position).getName());
        RequestBuilder requestBuilder = Glide.with(activity)
                .load(APIClient.BASE_URL+ list.get(position).getImage())
                .placeholder(R.drawable.dummy_image);
        requestBuilder.into(myViewHolder.iv_product_image);

        // This must run before the setText below. setText fires onTextChanged, and with the old
        // position it would copy this row's quantity into the product the holder showed before.
        myViewHolder.myCustomEditTextListener.updatePosition(myViewHolder.getAdapterPosition());
        myViewHolder.et_packets.setText(DataUtil.Companion.trimString(list.get(position).getQuantity()));

    }

    public List<DriverInfoPojo.ProductsProduct>  getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Remembers the position of the row whose EditText it watches. Any text, including an empty
     * string, is stored as that product's quantity on each change.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            list.get(position).setQuantity(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
