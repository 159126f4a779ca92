/*
 * Shows a driver's products in a RecyclerView with picked, sold, returned and damaged packet
 * counts, the packets left, price per pack volume and an image, and lets the driver type a damaged
 * count per row. Each holder keeps its current TextWatcher so a rebind can detach it before
 * reusing the row. Edits are written into the product objects of the shared list, which
 * getproducts hands back to the caller. A row with exactly zero packets left gets a disabled field
 * and no watcher.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.retrofit.APIClient;
import com.dortavo.dairysaathi.util.DataUtil;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {
    Activity activity;
    List<DriverInfoPojo.ProductsProduct> list;
    ClickListener clickListener;

    public ProductListAdapter(Activity activity, List<DriverInfoPojo.ProductsProduct> list) {
        this.activity = activity;
        this.list = list;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.product_adapter_layout, parent, false);

        return new MyViewHolder(v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sold, tv_product_name, tv_delivered, tv_left, tv_quantity, tv_return;
        EditText et_packets;
        ImageView iv_product_image;
        /**
         * Holds the watcher attached on the last bind, so onBindViewHolder can remove it before
         * attaching a new one. It stays null until a row with packets left is bound.
         */
        TextWatcher watcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            et_packets = itemView.findViewById(R.id.et_packets);
            tv_sold = itemView.findViewById(R.id.tv_sold);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_delivered = itemView.findViewById(R.id.tv_delivered);
            tv_left = itemView.findViewById(R.id.tv_left);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_return = itemView.findViewById(R.id.tv_return);
            iv_product_image = itemView.findViewById(R.id.iv_product_image);

        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Route position "0" from shared preferences selects one colour for the quantity text. Any
        // other value, including the empty default, selects the other colour.
        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
            myViewHolder.tv_quantity.setTextColor(activity.getResources().getColor(R.color.tile_color));
        } else {
            myViewHolder.tv_quantity.setTextColor(activity.getResources().getColor(R.color.DarkOrangeColor));
        }
        myViewHolder.tv_product_name.setText(list.get(position).getName());
        myViewHolder.tv_delivered.setText(DataUtil.Companion.trimString(list.get(position).getPackets_picked()));
        myViewHolder.tv_sold.setText(DataUtil.Companion.trimString(list.get(position).getPackets_sold()));

        // The watcher of the product this holder showed before goes first, so setText here and
        // later edits reach only this row's product.
        myViewHolder.et_packets.removeTextChangedListener(myViewHolder.watcher);
        if (DataUtil.Companion.trimString(list.get(position).getPackets_damaged()).equals("0")) {
            myViewHolder.et_packets.setText("");
        } else {
            myViewHolder.et_packets.setText(DataUtil.Companion.trimString(list.get(position).getPackets_damaged()));
        }

        // packets left = picked - sold - damaged - returned
        Double total_packets = Double.valueOf(list.get(position).getPackets_picked()) - Double.valueOf(list.get(position).getPackets_sold()) - Double.valueOf(list.get(position).getPackets_damaged()) - Double.valueOf(list.get(position).getPackets_returned());
        // For example, picked 10, sold 5, damaged 1 and returned 1 leaves 3. All four counts must
        // parse as numbers, or Double.valueOf throws.
        myViewHolder.tv_left.setText(DataUtil.Companion.trimString(String.valueOf(total_packets)));


        // Only a result of exactly zero locks the field. The old watcher was already removed, so
        // such a row takes no edits. A negative result, as when sold exceeds picked, falls into
        // the editable branch.
        if (total_packets == 0) {
            myViewHolder.et_packets.setFocusable(false);
            myViewHolder.et_packets.setFocusableInTouchMode(false);
            myViewHolder.et_packets.setEnabled(false);
        } else {
            // Damaged is read once at bind time. The cap of total_packets plus damaged therefore
            // stays fixed while typing, even as edits change the product's stored damaged count.
            Double damaged = Double.valueOf(list.get(position).getPackets_damaged());
            // Assigning the new watcher to the holder field in the same expression lets the next
            // bind of this holder find and remove it.
            myViewHolder.et_packets.addTextChangedListener(myViewHolder.watcher = new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    // A change that swaps exactly one character for exactly one other is skipped
                    // entirely and is not written back to the product.
                    if (before == 1 && count == 1) {

                    } else {
                        // The entry replaces the damaged count, so it may not exceed the packets
                        // left plus those already damaged. With 3 in all, typing 5 resets the
                        // field to "0" and shows a toast.
                        Double total = total_packets + damaged;
                        if (!s.toString().isEmpty()) {
                            Double enter_val = 0.0;
                            if (s.toString().startsWith(".")) {// a leading "." is read as zero
                                enter_val = Double.parseDouble("0." + "");
                            } else {
                                enter_val = Double.parseDouble(s.toString());
                            }
                            if (enter_val > total) {
                                // This reset fires onTextChanged again. Either way, the outer call
                                // then reads the field, which now holds "0", and stores that as
                                // the damaged count.
                                myViewHolder.et_packets.setText("0");
                                Toast.makeText(activity, "Please enter correct value", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The stored value is re-read from the field rather than taken from s, so
                        // a reset stores "0". An emptied field leaves the previously stored count
                        // in place.
                        if (!myViewHolder.et_packets.getText().toString().isEmpty()) {
                            list.get(position).setPackets_damaged(myViewHolder.et_packets.getText().toString());
                        }
                    }
                }
            });
            myViewHolder.et_packets.setFocusable(true);
            myViewHolder.et_packets.setFocusableInTouchMode(true);
            myViewHolder.et_packets.setEnabled(true);
        }

        // Pack size is divided by 1000 for the "L" label. For example, a packing of 500 gives 0.5,
        // so a price of 25 reads as "<currency> 25/0.5L".
        Double perUnitPacakage = Double.valueOf(list.get(position).getPerUnitPacking()) / 1000;
        myViewHolder.tv_quantity.setText(activity.getString(R.string.currency) + " " + list.get(position).getPrice() + "/" + DataUtil.Companion.trimString(String.valueOf(perUnitPacakage)) + "L");
        myViewHolder.tv_return.setText(DataUtil.Companion.trimString(list.get(position).getPackets_returned()));
        // The image URL is APIClient.BASE_URL followed by the product's image path. The
        // placeholder drawable shows until Glide finishes loading.
        RequestBuilder requestBuilder = Glide.with(activity)
                .load(APIClient.BASE_URL + list.get(position).getImage())
                .placeholder(R.drawable.dummy_image);
        requestBuilder.into(myViewHolder.iv_product_image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the adapter's own list, including any damaged counts typed into the rows.
     */
    public List<DriverInfoPojo.ProductsProduct> getproducts() {
        return list;
    }

    public void onItemClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void danagedProducts(View v, int position, String damage);
    }

}
