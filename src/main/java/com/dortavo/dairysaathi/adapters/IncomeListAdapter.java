/*
 * Displays a searchable list of income entries in a RecyclerView, one row per IncomePOJO showing a
 * serial number, amount, payment method label, client name and id, approval status, and date and
 * time. The constructor points both the full list and the shown list at the same object. getFilter
 * narrows the shown list by client name, and publishResults swaps the result in. Binding and
 * getItemCount read only the shown list, while filtering always searches the full one.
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

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.IncomePOJO;
import com.dortavo.dairysaathi.util.DataUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IncomeListAdapter extends RecyclerView.Adapter<IncomeListAdapter.MyViewHolder> implements Filterable {
    Activity activity;
    /**
     * The full set of entries, which every filter pass searches. It is replaced in the constructor
     * by the caller's list itself, not a copy.
     */
    ArrayList<IncomePOJO> list = new ArrayList<>();
    /**
     * The rows actually on screen. It starts as the same object as list and is replaced by each
     * filter result.
     */
    private ArrayList<IncomePOJO> contactListFiltered;

    public IncomeListAdapter(Activity activity, ArrayList<IncomePOJO> list) {
        this.activity = activity;
        this.contactListFiltered = list;
        this.list = contactListFiltered;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.income_list, parent, false);
        return new MyViewHolder(v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_method, tv_date, tv_status, tv_amount, client_name, client_id,tv_serial_order;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_method = itemView.findViewById(R.id.tv_method);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_status = itemView.findViewById(R.id.tv_status);
            client_id = itemView.findViewById(R.id.client_id);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            client_name = itemView.findViewById(R.id.client_name);
            tv_serial_order=itemView.findViewById(R.id.tv_serial_order);
        }
    }

    /**
     * Maps the stored method code to a localized label, ignoring case, so "CASH" and "cash" both
     * give the cash-received string. Any other value, including an empty one, is returned
     * unchanged, and a null method throws.
     */
    private String getMethodLabel(String method) {

        if (method.equalsIgnoreCase("cash")) {
            method = activity.getString(R.string.cash_received);
        } else if (method.equalsIgnoreCase("cheque")) {
            method = activity.getString(R.string.cheque_received);
        } else if (method.equalsIgnoreCase("online")) {
            method = activity.getString(R.string.online_payment);
        }
        return method;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Rows are numbered from 1 by adapter position, so after filtering the numbers restart
        // over the visible rows instead of following the full list.
        holder.tv_serial_order.setText(String.valueOf(position+1)+".  ");
        holder.tv_amount.setText("\u20B9 " + DataUtil.Companion.trimString(contactListFiltered.get(position).getAmount()));
        holder.tv_method.setText(getMethodLabel(contactListFiltered.get(position).getMethod()));

        // Only the first letter is upper-cased ("ravi" becomes "Ravi") and "N/A" is blanked. An
        // empty name clears the view, and a null name throws.
        if (!contactListFiltered.get(position).getClientName().equals("")) {
            String clientename = contactListFiltered.get(position).getClientName().substring(0, 1).toUpperCase() + contactListFiltered.get(position).getClientName().substring(1);
            holder.client_name.setText(clientename.replace("N/A", ""));
        } else {
            holder.client_name.setText("");
        }
        // Route position "0", read from shared preferences on each bind, picks one colour for
        // amount and status. Any other value, including the empty default, picks the other colour.
        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
            holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.clientName));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.clientName));
        } else {
            holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.CarratColor));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.CarratColor));
        }

        if (contactListFiltered.get(position).getClientId() != null) {
            holder.client_id.setText(contactListFiltered.get(position).getClientId());

        }
        // Only a status of "1" counts as approved. Anything else, for example "0" or "2", shows
        // not approved, and a null status throws.
        if (contactListFiltered.get(position).getStatus().equalsIgnoreCase("1")) {
            holder.tv_status.setText(R.string.approved);
        } else {
            holder.tv_status.setText(R.string.not_approved);
        }

        // Date and time are joined as "<date>, <time>". For example, a time of "14:05:00" becomes
        // "2:05 PM" in an English locale.
        holder.tv_date.setText(GlobalFunction.formattedDateDDMM(contactListFiltered.get(position).getDate() )+ ", " + parseTimeTo12Hour(contactListFiltered.get(position).getTime()));
    }

    /**
     * Parses a 24-hour "HH:mm:ss" string and reformats it as "h:mm a" using the default locale. On
     * a parse failure the stack trace is printed and null is returned.
     */
    public String parseTimeTo12Hour(String time) {
        String inputPattern = "HH:mm:ss";
        String outputPattern = "h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String formattedTime = null;

        try {
            date = inputFormat.parse(time);
            formattedTime = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // The framework Filter runs performFiltering on a worker thread and then publishResults on
        // the main thread. An empty query hands back the full list object itself, not a copy.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<IncomePOJO> result;
                if (charString.isEmpty()) {
                    result = list;
                } else {
                    // Collects every entry whose client name contains the query. For example, "av"
                    // matches both "Ravi" and "Kavya".
                    ArrayList<IncomePOJO> filteredList = new ArrayList<>();
                    for (IncomePOJO contact : list) {

                        // match on client name, case-insensitive
                        if (contact.getClientName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(contact);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because both branches of performFiltering store an
                // ArrayList<IncomePOJO>. notifyDataSetChanged redraws all rows, since any position
                // may now hold a different entry.
                contactListFiltered = (ArrayList<IncomePOJO>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }
}
