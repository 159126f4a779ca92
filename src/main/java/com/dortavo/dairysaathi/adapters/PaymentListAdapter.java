/*
 * Lists monthly payment dues in a RecyclerView, each row showing a localized month name and the
 * amount to be paid. The adapter keeps the caller's list itself rather than a copy, and reads from
 * it on every bind and every item count.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.PaymentPOJO;
import com.dortavo.dairysaathi.util.DataUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.MyViewHolder> {
    Activity activity;
    List<PaymentPOJO.PaymentArrData> list;

    public PaymentListAdapter(Activity activity, List<PaymentPOJO.PaymentArrData> list) {
        this.activity = activity;
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.payment_layout, parent, false);
        return new MyViewHolder(v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month, tv_amount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_amount = itemView.findViewById(R.id.tv_amount);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tv_month.setText(getMonthName(list.get(position).getMonth()));
        // The currency string is placed directly before the amount with no space. The amount is
        // first turned into text with String.valueOf and then passed through DataUtil.trimString.
        holder.tv_amount.setText(activity.getString(R.string.currency) + DataUtil.Companion.trimString(String.valueOf(list.get(position).getToBePaid())));

    }

    /**
     * Builds a month-number-to-name table on every call, then scans it for the parsed number. "3"
     * gives the March string, while "0" or "13" find no key and return an empty string. A
     * non-numeric or null input makes Integer.parseInt throw.
     */
    private String getMonthName(String monthNumber) {
        Map<Integer, String> dict =
                new HashMap<Integer, String>();
        String month = "";
        dict.put(1, activity.getResources().getString(R.string.jan));
        dict.put(2, activity.getString(R.string.feb));
        dict.put(3, activity.getString(R.string.mar));
        dict.put(4, activity.getString(R.string.apr));
        dict.put(5, activity.getString(R.string.may));
        dict.put(6, activity.getString(R.string.june));
        dict.put(7, activity.getString(R.string.july));
        dict.put(8, activity.getString(R.string.aug));
        dict.put(9, activity.getString(R.string.sept));
        dict.put(10, activity.getString(R.string.oct));
        dict.put(11, activity.getString(R.string.nov));
        dict.put(12, activity.getString(R.string.dec));

        for (Map.Entry<Integer, String> it :
                dict.entrySet()) {
            if (it.getKey().equals(Integer.parseInt(monthNumber))) {
                month = it.getValue();
            }
        }
        return month;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
}
