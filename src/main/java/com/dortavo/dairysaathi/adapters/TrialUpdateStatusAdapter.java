/*
 * Renders one card per trial day, showing the product, the per-litre rate, the delivery and
 * payment timestamps, and buttons for the steps still pending. The activity supplies the day list
 * plus trial data shared by all rows. It must then call click to register an ActionClick before
 * any button is tapped, because each handler calls that listener directly with the row's position.
 * Delivery status "Delivered" and payment status "Complete" decide which buttons or confirmation
 * panels show. A free-product section appears only under the final day.
 */
package com.dortavo.dairysaathi.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.DataInfo;
import com.dortavo.dairysaathi.pojo.TrialDayPOJO;

import java.util.ArrayList;

public class TrialUpdateStatusAdapter extends RecyclerView.Adapter<TrialUpdateStatusAdapter.MyViewHolder> {
    Activity activity;
    private ArrayList<TrialDayPOJO> contactListFiltered;
    String productName, payment_type;
    /**
     * Receives the three row-button callbacks; it stays null until click is called.
     */
    TrialUpdateStatusAdapter.ActionClick actionClick;
    DataInfo dataInfo;


    /**
     * dataInfo, productName and payment_type are the same for every row. Only the list
     * entries differ per day.
     */
    public TrialUpdateStatusAdapter(Activity activity, ArrayList<TrialDayPOJO> contactListFiltered, DataInfo dataInfo, String productName, String payment_type) {
        this.activity = activity;
        this.contactListFiltered = contactListFiltered;
        this.dataInfo = dataInfo;
        this.productName = productName;
        this.payment_type = payment_type;

    }

    @Override
    public TrialUpdateStatusAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves it to RecyclerView to attach the row view to
        // the list.
        View v = LayoutInflater.from(activity).inflate(R.layout.trial_day_status_layout, parent, false);
        return new TrialUpdateStatusAdapter.MyViewHolder(v);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final TrialUpdateStatusAdapter.MyViewHolder holder, final int position) {
        holder.tv_product_name.setText(productName);
        holder.tv_day.setText("Day " + contactListFiltered.get(position).getDay());
        holder.tv_date_time.setText("Rs. " + contactListFiltered.get(position).getAmount() + "/L");
        holder.tv_delivered_time.setText(GlobalFunction.formattedDate(contactListFiltered.get(position).getDate()) + ", " + GlobalFunction.getFormattedTime(contactListFiltered.get(position).getTime()));
        // A null payment date means no payment has been recorded yet, so a dash is shown instead
        // of formatting a missing date and time.
        if (contactListFiltered.get(position).getPayment_date() != null) {
            holder.tv_payment_time.setText(GlobalFunction.formattedDate(contactListFiltered.get(position).getPayment_date()) + ", " + GlobalFunction.getFormattedTime(contactListFiltered.get(position).getPayment_time()));

        } else {
            holder.tv_payment_time.setText("--");

        }
        // payment_type belongs to the whole trial, so every row shows the same label: "1" gives
        // cash, and any other value gives online.
        if (payment_type.equalsIgnoreCase("1")) {
            holder.tvPaymentType.setText("Cash Collected");

        } else {
            holder.tvPaymentType.setText("Online Collected");

        }
        holder.tv_price.setText(contactListFiltered.get(position).getAmount());
        // Holders are recycled, so both branches set the visibility of the button and the panel
        // explicitly; otherwise a previous row's state would show through. The status must match
        // "Delivered" exactly, case included.
        if (contactListFiltered.get(position).getStatus().equals("Delivered")) {
            holder.tv_delivered.setVisibility(View.GONE);
            holder.llOrderDelivered.setVisibility(View.VISIBLE);
        } else {
            holder.tv_delivered.setVisibility(View.VISIBLE);
            holder.llOrderDelivered.setVisibility(View.GONE);
            holder.tv_delivered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position is passed back so the host can find this day in its own
                    // list.
                    actionClick.statusUpdate(v, position);
                }
            });
        }
        // Payment follows the same pattern: "Complete" swaps the collect button for the collected
        // panel.
        if (contactListFiltered.get(position).getPayment_status().equals("Complete")) {
            holder.tv_payment.setVisibility(View.GONE);
            holder.llPaymentCollected.setVisibility(View.VISIBLE);
        } else {
            holder.tv_payment.setVisibility(View.VISIBLE);
            holder.llPaymentCollected.setVisibility(View.GONE);
            holder.tv_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionClick.paymentUpdate(v, position);
                }
            });
        }
        // The whole action bar hides only when delivery and payment are both done. For example, a
        // day that is delivered but has payment pending keeps the bar visible with only the
        // payment button.
        if (contactListFiltered.get(position).getStatus().equals("Delivered") && contactListFiltered.get(position).getPayment_status().equals("Complete")) {
            holder.rl_status.setVisibility(View.GONE);
        } else {
            holder.rl_status.setVisibility(View.VISIBLE);
        }

        // The free-product name and quantity come from the shared dataInfo, so every row gets the
        // same text, even though only one row shows it.
        holder.tv_free_product_name.setText("Free Product : " + dataInfo.getFree_product_name());
        holder.tv_free_delivered.setText("Delivered " + dataInfo.getFree_product_quantity());
        // Once the free product is delivered, its button gets the disabled background and loses
        // the click listener an earlier row may have left on this holder.
        if (contactListFiltered.get(position).is_free_product_delivered().equals("Delivered")) {
            holder.tv_free_delivered.setBackground(activity.getResources().getDrawable(R.drawable.bg_light_disable_green_round));
            holder.tv_free_delivered.setOnClickListener(null);
        } else {
            holder.tv_free_delivered.setBackground(activity.getResources().getDrawable(R.drawable.bg_light_green_round));

            holder.tv_free_delivered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionClick.statusUpdateFreeProduct(v, position);
                }
            });
        }

        // The free product row is shown only under the last day
        if (contactListFiltered.size() - 1 == position) {
            holder.llFreeView.setVisibility(View.VISIBLE);
        } else {
            holder.llFreeView.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the host to act on taps; each method receives the tapped view and the adapter
     * position of that day.
     */
    public interface ActionClick {

        void statusUpdate(View view, int position);

        void paymentUpdate(View view, int position);

        void statusUpdateFreeProduct(View view, int position);

    }

    /**
     * Replaces any earlier listener, because only one receiver is kept.
     */
    public void click(ActionClick ac) {
        actionClick = ac;
    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    /**
     * Looks up the row's child views once at creation, so binding does not search the view tree
     * each time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_day, tv_date_time, tv_product_name, tv_price, tv_delivered, tv_payment, tv_free_delivered,
                tv_free_product_name;
        TextView tv_delivered_time, tv_payment_time;

        LinearLayout llFreeView;
        TextView tvPaymentType;

        LinearLayout rl_status;
        LinearLayout llPaymentCollected, llOrderDelivered;

        public MyViewHolder(View v) {
            super(v);
            tvPaymentType = v.findViewById(R.id.tvPaymentType);
            tv_delivered_time = v.findViewById(R.id.tv_delivered_time);
            tv_payment_time = v.findViewById(R.id.tv_payment_time);
            tv_day = v.findViewById(R.id.tv_day);
            tv_free_product_name = v.findViewById(R.id.tv_free_product_name);
            tv_product_name = v.findViewById(R.id.tv_product_name);
            tv_date_time = v.findViewById(R.id.tv_date_time);
            tv_price = v.findViewById(R.id.tv_price);
            tv_delivered = v.findViewById(R.id.tv_delivered);
            tv_payment = v.findViewById(R.id.tv_payment);
            tv_free_delivered = v.findViewById(R.id.tv_free_delivered);

            llFreeView = v.findViewById(R.id.llFreeView);

            rl_status = v.findViewById(R.id.rl_status);
            llPaymentCollected = v.findViewById(R.id.llPaymentCollected);
            llOrderDelivered = v.findViewById(R.id.llOrderDelivered);
        }
    }
}
