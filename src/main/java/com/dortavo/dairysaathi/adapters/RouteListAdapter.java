/*
 * Shows the driver's routes in a RecyclerView as "Route No. - <number>" rows and reports taps
 * through the ClickItem callback. Rows flagged temporary show an icon and green text; the others
 * hide the icon and use black text. The callback is installed with showItem and must be set before
 * any row is tapped.
 */
package com.dortavo.dairysaathi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.LoginPojo;

import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.MyViewHolder> {
    Activity activity;
    ClickItem clickItem;
    List<LoginPojo.DriverRoutesData> list;

    public RouteListAdapter(Activity activity, List<LoginPojo.DriverRoutesData> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.route_layout, parent, false);
        return new MyViewHolder(v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_route;
        ImageView iv_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_route = itemView.findViewById(R.id.tv_route);
            iv_view = itemView.findViewById(R.id.iv_view);
            // The listener is set once per holder and reads getAdapterPosition at tap time, so a
            // recycled holder reports the row it currently shows, along with the tapped view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickItem.selectItem(getAdapterPosition(),view);
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (list.get(position).isTemp()) {
            holder.iv_view.setVisibility(View.VISIBLE);
            holder.tv_route.setTextColor(activity.getResources().getColor(R.color.colorGreen));
        } else {
            holder.iv_view.setVisibility(View.GONE);
            holder.tv_route.setTextColor(activity.getResources().getColor(R.color.black));
        }

        // The route number is read from each item's nested route details, which must be present
        // for every item.
        holder.tv_route.setText("Route No. -  "+list.get(position).getRouteDetails().getRouteNo());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Installs the tap callback. Calling it again replaces the previous one, since only one
     * callback is held.
     */
    public void showItem(ClickItem clickItem){
        this.clickItem=clickItem;
    }
    public interface ClickItem{
        void selectItem(int position,View v);
    }
}
