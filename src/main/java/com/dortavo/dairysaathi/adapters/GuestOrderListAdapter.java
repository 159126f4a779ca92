/*
 * Lists guest transactions as guest_trans_list rows, and can filter them by mobile number. Each
 * row shows a serial number, the mobile, a summary of units, amount and method, and the time in
 * 12-hour form. As in FailedListAdapter, list holds the full set and contactListFiltered the rows
 * shown. Both start as the same reference, and publishResults swaps in each filter result.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.Common;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.GuestTransactionPojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GuestOrderListAdapter extends RecyclerView.Adapter<GuestOrderListAdapter.MyViewHolder> implements Filterable {

    List<GuestTransactionPojo.DataPojo> list = new ArrayList<>();
    private List<GuestTransactionPojo.DataPojo> contactListFiltered;
    Activity activity;
    GuestTransactionPojo.DataPojo dataPojo;

    public GuestOrderListAdapter(Activity activity, List<GuestTransactionPojo.DataPojo> list) {
        this.activity = activity;
        this.list = list;
        this.contactListFiltered = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.guest_trans_list, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Serial numbers are 1-based, so position 0 shows "1.  ".
        myViewHolder.client_number.setText(String.valueOf(position + 1) + ".  ");
        myViewHolder.client_phone.setText(contactListFiltered.get(position).getMobile());
        // Packets are converted by Common.getUnits and then trimmed for display: a trailing ".0"
        // is removed and "null" becomes "0", so "2.0" shows as "2" and "2.05" stays. The unit
        // name comes from the "unit" preference, empty by default.
        myViewHolder.tv_content.setText(String.valueOf(Common.getUnits(contactListFiltered.get(position).getPackets().toString())).replaceAll("\\.0$", "").replace("null", "0") +" "+ SharedPrefrence.getProductUnit("unit", "") + "    " + activity.getString(R.string.currency) + contactListFiltered.get(position).getPaid().toString() + "    " + contactListFiltered.get(position).getMethod());

        // Times arrive as 24-hour "HH:mm:ss" and are shown as "hh:mm a" in English, so "14:05:00"
        // becomes "02:05 PM". If parsing fails, the stack trace is printed and tv_time is left
        // unchanged.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date myDate = sdf.parse(contactListFiltered.get(position).getTime());
            String formattedTime = displayFormat.format(myDate);
            myViewHolder.tv_time.setText(formattedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so only rows matching the last search are bound.
        return contactListFiltered.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty query restores the full list. Otherwise the filter keeps rows whose
                // mobile contains the query, so "987" matches "98765"; toLowerCase on both sides
                // lets letters match in either case.
                String charString = constraint.toString();
                List<GuestTransactionPojo.DataPojo> result;

                if (charString.isEmpty()) {
                    result = list;
                } else {
                    List<GuestTransactionPojo.DataPojo> filteredList = new ArrayList<>();
                    for (GuestTransactionPojo.DataPojo row : list) {

                        // Each row's mobile must be non-null, since toLowerCase is called on it.
                        if (row.getMobile().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast needs an ArrayList. The empty-query branch returns list itself, so the
                // constructor's list must be an ArrayList.
                contactListFiltered = (ArrayList<GuestTransactionPojo.DataPojo>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Finds the four text views once per inflated row, so binds only set their text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView client_number, client_phone, tv_content, tv_time;

        public MyViewHolder(View view) {
            super(view);
            client_number = view.findViewById(R.id.client_number);
            client_phone = view.findViewById(R.id.client_phone);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
        }

    }
}
