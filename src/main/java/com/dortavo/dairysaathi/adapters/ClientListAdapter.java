/*
 * Shows one card per pending client from the client_list layout, with the serial, name and id, a
 * track control and a message badge. Each card also has a dot for the daily-order flag and a
 * product grid in "pending" mode that the user can collapse and expand. The full list and the
 * displayed list start as the same object. getFilter narrows the displayed list by name and
 * rebinds. Save, track, profile and failed-delivery taps go to the ClickListener registered
 * through onItemClick. The failed-delivery tap first opens a dialog of four fixed reasons. Message
 * and payment taps start activities directly.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.actvities.OrderMessagesActivity;
import com.dortavo.dairysaathi.actvities.Payment;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;

import java.util.ArrayList;
import java.util.List;

public class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.MyViewHolder> implements Filterable {

    /**
     * Full rows, and the only source the filter reads, so each query starts from every client.
     */
    List<Delivered> list = new ArrayList<>();
    Activity activity;
    String type;
    /**
     * Displayed rows. All bind-time lookups and getItemCount use this list.
     */
    private List<Delivered> contactListFiltered;

    public ClientListAdapter(Activity activity, List<Delivered> list, String type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
        // Until a filter is published, this is the caller's list object itself.
        contactListFiltered = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.client_list, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Serial comes from the displayed position, e.g. position 4 shows "5.  ", and it restarts
        // from 1 after filtering.
        myViewHolder.tv_serial_order.setText(String.valueOf(position + 1) + ".  ");
        // Only the first character is upper-cased. An empty name is cleared instead, because
        // substring(0, 1) would throw on "".
        if (!contactListFiltered.get(position).getName().equals("")) {
            String name = contactListFiltered.get(position).getName();
            String capitalizeName = name.substring(0, 1).toUpperCase() + contactListFiltered.get(position).getName().substring(1);
            myViewHolder.client_name.setText(capitalizeName);
        } else {
            myViewHolder.client_name.setText("");
        }
        myViewHolder.client_id.setText(contactListFiltered.get(position).getClient_unique_id());
        // Text comparison: only the exact string "0.000000" in either coordinate hides tracking.
        if (!contactListFiltered.get(position).getLatitudes().equalsIgnoreCase("0.000000") && !contactListFiltered.get(position).getLongitudes().equalsIgnoreCase("0.000000")) {
            myViewHolder.ll_track.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.ll_track.setVisibility(View.GONE);
        }

        // The dot is made visible on every bind, then its image is chosen by the daily-order flag.
        myViewHolder.iv_required.setVisibility(View.VISIBLE);
        // A flag of "0" shows the red dot. Any other value, including "", shows the plain dot.
        if (contactListFiltered.get(position).getDailyOrder().equalsIgnoreCase("0")) {
            myViewHolder.iv_required.setImageResource(R.drawable.ic_red_dot);
        } else {
            myViewHolder.iv_required.setImageResource(R.drawable.ic_dot);
        }

        // The listener is attached even when the control is hidden, so the visibility check inside
        // decides whether the tap reaches the host.
        myViewHolder.ll_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (myViewHolder.ll_track.getVisibility() == View.VISIBLE) {
                    clickListener.onItemTrack(view, position, contactListFiltered.get(position));
                }
            }
        });
        // The badge shows only for a count other than "0". Its tap opens OrderMessagesActivity
        // with this row as "client".
        if (contactListFiltered.get(position).getMsg_count().equalsIgnoreCase("0")) {
            myViewHolder.cl_msg.setVisibility(View.GONE);
        } else {
            myViewHolder.cl_msg.setVisibility(View.VISIBLE);
            myViewHolder.tv_msg.setText(contactListFiltered.get(position).getMsg_count());
            myViewHolder.cl_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, OrderMessagesActivity.class);
                    i.putExtra("client", contactListFiltered.get(position));
                    activity.startActivity(i);
                }
            });
        }

        // A client with no products shows the add-products hint instead of the grid. The grid
        // still gets its adapter below, only hidden.
        if (contactListFiltered.get(position).getProductList().size() == 0) {
            myViewHolder.tv_add_products.setVisibility(View.VISIBLE);
            myViewHolder.rv_list.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_add_products.setVisibility(View.GONE);
            myViewHolder.rv_list.setVisibility(View.VISIBLE);
        }
        // A new two-column layout manager is created per bind, so a recycled holder never keeps
        // another client's layout state.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        myViewHolder.rv_list.setLayoutManager(staggeredGridLayoutManager);

        // Nested adapter in "pending" mode over this client's product list. It is final so the
        // save handler can read its current data.
        final CreateNewOrderAdapter mAdapter = new CreateNewOrderAdapter(activity, contactListFiltered.get(position).getProductList(), position, "pending");
        myViewHolder.rv_list.setAdapter(mAdapter);
        // Every bind starts the product area collapsed at the _40sdp height, with the more control
        // shown.
        myViewHolder.c_layout.getLayoutParams().height = (int) (activity.getResources().getDimension(R.dimen._40sdp));
        // Matches the collapsed height set just above: more is visible and less is hidden.
        myViewHolder.tv_more_products.setVisibility(View.VISIBLE);
        myViewHolder.tv_less_products.setVisibility(View.GONE);


        myViewHolder.tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the host the nested adapter's current product list along with the row.
                clickListener.onItemClick(view, position, contactListFiltered.get(position), mAdapter.getData());
            }
        });


        // Expanding sets the height to WRAP_CONTENT and swaps the two controls, so at most one of
        // them is visible.
        myViewHolder.tv_more_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myViewHolder.tv_more_products.setVisibility(View.GONE);
                myViewHolder.tv_less_products.setVisibility(View.VISIBLE);
                myViewHolder.c_layout.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            }
        });
        // Collapsing restores the _40sdp height used at bind, so a collapsed row looks the same as
        // a freshly bound one.
        myViewHolder.tv_less_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myViewHolder.tv_more_products.setVisibility(View.VISIBLE);
                myViewHolder.tv_less_products.setVisibility(View.GONE);
                myViewHolder.c_layout.getLayoutParams().height = (int) (activity.getResources().getDimension(R.dimen._40sdp));
            }
        });
        // Profile tap forwards the bound row to the host unchanged.
        myViewHolder.ll_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClientInfo(view, position, contactListFiltered.get(position));

            }
        });


        // Opens Payment with this row as the "itemData" extra.
        myViewHolder.tv_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, Payment.class).putExtra("itemData", contactListFiltered.get(position)));
            }
        });
        // Opens the reason dialog for the bound row. The host only hears about the failure once a
        // reason is picked.
        myViewHolder.tv_failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFailedReasonDialog(activity, myViewHolder, position, contactListFiltered.get(position));
            }
        });

    }

    /**
     * Shows a dialog of four fixed reasons. Each one sends its exact text ("Not Home", "Door
     * locked", "Not Required", "Other") with pos and delivered to onItemfailedTransaction, then
     * closes the dialog.
     */
    public void showFailedReasonDialog(Context context, MyViewHolder myViewHolder, int pos, Delivered delivered) {

        // The dialog is built from activity, not from the context argument.
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);

        // Inflated with a null parent; the dialog supplies the window the view is placed in.
        final View v = activity.getLayoutInflater().inflate(R.layout.failed_order_alert, null);
        final TextView tv_not_home = v.findViewById(R.id.tv_not_home);
        final TextView tv_door_locked = v.findViewById(R.id.tv_door_locked);
        final TextView tv_not_required = v.findViewById(R.id.tv_not_required);
        final TextView tv_other = v.findViewById(R.id.tv_other);

        builder.setView(v);
        // Because the dialog is cancelable, closing it by back or by an outside tap calls no
        // callback.
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        tv_not_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemfailedTransaction(view, pos, "Not Home", delivered);
                alertDialog.dismiss();
            }
        });
        tv_door_locked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemfailedTransaction(view, pos, "Door locked", delivered);
                alertDialog.dismiss();

            }
        });


        tv_not_required.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemfailedTransaction(view, pos, "Not Required", delivered);
                alertDialog.dismiss();
            }
        });

        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemfailedTransaction(view, pos, "Other", delivered);
                alertDialog.dismiss();
            }
        });

        Window window = alertDialog.getWindow();
        // Width is 85% of the screen, e.g. 1080 px gives (int) 918.0 = 918 px. The height follows
        // the content.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Holds the client_list views once per holder. tv_failed is made visible once at creation, not
     * on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_save, client_name, client_id, tv_serial_order, tv_msg, tv_failed;
        ImageView tv_more_products, tv_less_products, iv_required;
        LinearLayout ll_profile;
        RelativeLayout ll_track;
        Spinner sp_options;
        RecyclerView rv_list;
        LinearLayout ll_options;
        LinearLayout linear_layout;
        LinearLayout c_layout;
        TextView tv_add_products, tv_payment;

        ConstraintLayout cl_msg;

        public MyViewHolder(View view) {
            super(view);

            c_layout = view.findViewById(R.id.c_layout);
            tv_failed = view.findViewById(R.id.tv_failed);
            tv_failed.setVisibility(View.VISIBLE);
            client_id = view.findViewById(R.id.client_id);

            tv_add_products = view.findViewById(R.id.tv_add_products);
            tv_payment = view.findViewById(R.id.tv_payment);
            tv_msg = view.findViewById(R.id.tv_msg);
            tv_save = view.findViewById(R.id.tv_save);
            tv_more_products = view.findViewById(R.id.tv_more_products);
            tv_less_products = view.findViewById(R.id.tv_less_products);
            client_name = view.findViewById(R.id.client_name);
            tv_serial_order = view.findViewById(R.id.tv_serial_order);
            ll_profile = view.findViewById(R.id.ll_profile);
            linear_layout = view.findViewById(R.id.linear_layout);
            ll_options = view.findViewById(R.id.ll_options);
            ll_track = view.findViewById(R.id.ll_track);
            sp_options = view.findViewById(R.id.sp_options);
            rv_list = view.findViewById(R.id.rv_list);
            cl_msg = view.findViewById(R.id.cl_msg);
            iv_required = view.findViewById(R.id.iv_required);
        }
    }

    /**
     * Host callbacks for this list. onItemfailedTransaction receives the row position, one of the
     * four reason strings and the row.
     */
    public interface ClickListener {
        public void onItemClick(View view, int position, Delivered itemData, List<DriverInfoPojo.ProductsProduct> productList);

        public void onItemTrack(View view, int position, Delivered itemData);

        public void onItemClientInfo(View view, int position, Delivered itemData);

        public void onItemfailedTransaction(View view, int position, String reason, Delivered delivered);


    }


    /**
     * Registered through onItemClick. Every row and dialog handler calls it directly.
     */
    ClickListener clickListener;

    @Override
    public int getItemCount() {
        // Counts displayed rows, so it shrinks while a filter is applied.
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on Filter's worker thread. It builds a result list and does not touch any
                // views.
                String charString = charSequence.toString();
                List<Delivered> result;
                if (charString.isEmpty()) {
                    // An empty query gives back the full list object, not a copy.
                    result = list;
                } else {
                    List<Delivered> filteredList = new ArrayList<>();
                    for (Delivered row : list) {

                        // case-insensitive match on the client name
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    // The matches are the same row objects as in list, only in a new list.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // On the UI thread the displayed list is swapped and all rows are rebound, so the
                // positions captured by the click handlers match the new list.
                contactListFiltered = (ArrayList<Delivered>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Stores the listener for every row and dialog handler. A later call replaces the earlier
     * listener.
     */
    public void onItemClick(ClickListener clickListener) {

        this.clickListener = clickListener;
    }

}
