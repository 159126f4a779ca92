/*
 * Lists deactivated clients with serial number, name, balance label and amount, a track control
 * and a message badge, and links each row to the message, payment and income screens. list holds
 * all clients and contactListFiltered holds the rows shown. Binding, taps and getItem all read the
 * filtered list, which getFilter replaces after a name search. Track and name taps go to the
 * ClickListener set through onItemClick. The other taps start activities directly and pass the
 * client as an extra.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.actvities.IncomeActivity;
import com.dortavo.dairysaathi.actvities.OrderMessagesActivity;
import com.dortavo.dairysaathi.actvities.Payment;
import com.dortavo.dairysaathi.pojo.DeactivatedPOJO;
import com.dortavo.dairysaathi.util.DataUtil;

import java.util.ArrayList;

public class DeactivatedListAdapter extends RecyclerView.Adapter<DeactivatedListAdapter.MyViewHolder> implements Filterable {
    ArrayList<DeactivatedPOJO.ClientsData> list = new ArrayList<>();
    Activity activity;
    ClickListener clickListener;
    String type;
    /**
     * Same list object as list until a filter result is published.
     */
    private ArrayList<DeactivatedPOJO.ClientsData> contactListFiltered;

    public DeactivatedListAdapter(Activity activity, ArrayList<DeactivatedPOJO.ClientsData> list, String type) {
        this.activity = activity;
        this.list = list;
        this.contactListFiltered = list;
        this.type = type;

    }

    @Override
    public DeactivatedListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.deactivate_client_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Numbering follows the filtered position, so the first row shown reads "1.  " whatever
        // its place in the full list.
        holder.tv_serial_order.setText(String.valueOf(position + 1) + ".  ");

        // A "credit" outstanding type (any case) is labelled as an advance received; every other
        // type is labelled as an amount due.
        if (contactListFiltered.get(position).getOutstandingArr().getType().equalsIgnoreCase("credit")) {
            holder.tv_payment_type.setText(R.string.advanced_rec);

        } else {
            holder.tv_payment_type.setText(R.string.due_amt);

        }

        // The amount is the rupee sign, a space, and then the outstanding balance passed through
        // trimString.
        holder.tv_amount.setText("\u20b9 " + DataUtil.Companion.trimString(String.valueOf(contactListFiltered.get(position).getOutstandingArr().getOutstandingBalance())));

        // Only the first letter is upper-cased, e.g. "ramesh" becomes "Ramesh". When present, the
        // unique id is put in front, separated by a space. An empty name clears the view.
        if (!contactListFiltered.get(position).getName().equals("")) {
            String value = contactListFiltered.get(position).getName().substring(0, 1).toUpperCase() + contactListFiltered.get(position).getName().substring(1);
            if (contactListFiltered.get(position).getClientUniqueId() != null) {
                holder.client_name.setText(contactListFiltered.get(position).getClientUniqueId() + " " + value);
            } else {
                holder.client_name.setText(value);
            }

        } else {
            holder.client_name.setText("");
        }

        // The track control shows only when neither the latitude nor the longitude string equals
        // "0.000000"; if either one does, the control is hidden.
        if (!contactListFiltered.get(position).getLatitudes().equalsIgnoreCase("0.000000") && !contactListFiltered.get(position).getLongitudes().equalsIgnoreCase("0.000000")) {
            holder.ll_track.setVisibility(View.VISIBLE);
        } else {
            holder.ll_track.setVisibility(View.GONE);

        }

        // The count is compared as text. Zero hides the badge; any other count shows the number
        // and makes the badge open the message screen.
        if (String.valueOf(contactListFiltered.get(position).getMsgCount()).equalsIgnoreCase("0")) {
            holder.cl_msg.setVisibility(View.GONE);
        } else {
            holder.cl_msg.setVisibility(View.VISIBLE);
            holder.tv_msg.setText(String.valueOf(contactListFiltered.get(position).getMsgCount()));
            holder.cl_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, OrderMessagesActivity.class);
                    // The "deactivate" extra tells the message screen where the client came from.
                    // ClientsData goes in as a Serializable extra.
                    i.putExtra("deactivate", "deactivate");
                    i.putExtra("client", contactListFiltered.get(position));
                    activity.startActivity(i);
                }
            });
        }


        // position is captured at bind time. The visibility check means a tap on a hidden track
        // control reports nothing.
        holder.ll_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.ll_track.getVisibility() == View.VISIBLE) {
                    clickListener.onItemTrack(view, position);
                }
            }
        });
        // Name taps report the bound position to onItemClientInfo.
        holder.client_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clickListener.onItemClientInfo(view, position);


            }
        });

        // The payment screen gets the same "deactivate" marker and the whole ClientsData object
        // that the message screen gets.
        holder.tv_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, Payment.class).putExtra("deactivate", "deactivate").putExtra("client", contactListFiltered.get(position)));
            }
        });

        holder.tv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The income screen gets only the client id, with the "client" extra set to
                // "client".
                activity.startActivity(new Intent(activity, IncomeActivity.class).putExtra("client", "client").putExtra("Client_ID", contactListFiltered.get(position).getClientId()));

            }
        });




    }




    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query hands back the full list object itself, so every client shows
                // again.
                String charString = charSequence.toString();
                ArrayList<DeactivatedPOJO.ClientsData> result;
                if (charString.isEmpty()) {
                    result = list;
                } else {
                    ArrayList<DeactivatedPOJO.ClientsData> filteredList = new ArrayList<>();
                    for (DeactivatedPOJO.ClientsData row : list) {
                        // Only names are searched, ignoring case, so "ram" matches both "Ramesh"
                        // and "Sriram".
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) ) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Every row is rebound from the new list, and positions handed to listeners
                // afterwards index into it.
                contactListFiltered = (ArrayList<DeactivatedPOJO.ClientsData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_serial_order, client_name, tv_payment, tv_collection, tv_payment_type, tv_amount, tv_msg;
        ConstraintLayout cl_msg;
        RelativeLayout ll_track;
        LinearLayout linear_layout;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_payment_type = itemView.findViewById(R.id.tv_payment_type);
            tv_collection = itemView.findViewById(R.id.tv_collection);
            tv_payment = itemView.findViewById(R.id.tv_payment);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            client_name = itemView.findViewById(R.id.client_name);
            tv_serial_order = itemView.findViewById(R.id.tv_serial_order);
            linear_layout = itemView.findViewById(R.id.linear_layout);
            ll_track = itemView.findViewById(R.id.ll_track);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            cl_msg = itemView.findViewById(R.id.cl_msg);
        }
    }
    /**
     * Reads the filtered list, so a position reported through ClickListener resolves to the row
     * that was tapped.
     */
    public DeactivatedPOJO.ClientsData getItem(int position) {
        return contactListFiltered.get(position);
    }

    /**
     * Registers the receiver of track and name taps; it must be called before either of those taps
     * happens.
     */
    public void onItemClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemTrack(View v, int pos);

        void onItemClientInfo(View v, int pos);


    }
}
