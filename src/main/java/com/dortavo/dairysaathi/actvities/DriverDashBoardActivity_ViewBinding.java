/*
 * Wires the driver dashboard activity to its layout: the constructor looks up each view by id,
 * casts it to the type of the matching field and stores it on the activity. Two clickable views
 * also get listeners that call the activity's customerList and addOrder methods. The constructor
 * must run after the activity's content view is set, and unbind must run at most once. unbind
 * clears every stored reference and detaches both listeners, so the activity keeps no views after
 * teardown.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class DriverDashBoardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected and rejected.
   */
  private DriverDashBoardActivity target;

  /**
   * Keeps the rl_client_btn view so unbind can detach the listener that calls customerList;
   * nothing else reads it.
   */
  private View view7f0a0157;

  /**
   * Keeps the button_add_order view so unbind can detach the listener that calls addOrder.
   */
  private View view7f0a0052;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set or every
   * required lookup fails.
   */
  public DriverDashBoardActivity_ViewBinding(DriverDashBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from the layout or the view has another type.
   * target is final because the anonymous click listeners below capture it.
   */
  public DriverDashBoardActivity_ViewBinding(final DriverDashBoardActivity target, View source) {
    this.target = target;

    View view;
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.tvPacketPicked = Utils.findRequiredViewAsType(source, R.id.tvPacketPicked, "field 'tvPacketPicked'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    // The field and id names differ here (tvChequeHand and tv_cheque_received); the quoted
    // description names the field, so a failed lookup points at the Java side.
    target.tvChequeHand = Utils.findRequiredViewAsType(source, R.id.tv_cheque_received, "field 'tvChequeHand'", TextView.class);
    target.tvCashInHand = Utils.findRequiredViewAsType(source, R.id.tv_cash_received, "field 'tvCashInHand'", TextView.class);
    target.tvPacketSold = Utils.findRequiredViewAsType(source, R.id.tvPacketSold, "field 'tvPacketSold'", TextView.class);
    // The cast follows the requested class, not the name prefix, so the layout must supply a
    // LinearLayout for rl_route.
    target.rl_route = Utils.findRequiredViewAsType(source, R.id.rl_route, "field 'rl_route'", LinearLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online_payment, "field 'tvOnline'", TextView.class);
    target.tvPacketReturn = Utils.findRequiredViewAsType(source, R.id.tvPacketReturn, "field 'tvPacketReturn'", TextView.class);
    target.tv_mobile_no = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'tv_mobile_no'", TextView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.tv_total_payment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tv_total_payment'", TextView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", TextView.class);
    target.btn_today = Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'btn_today'", LinearLayout.class);
    target.ll_create_client = Utils.findRequiredViewAsType(source, R.id.ll_create_client, "field 'll_create_client'", LinearLayout.class);
    target.ll_cal = Utils.findRequiredViewAsType(source, R.id.ll_cal, "field 'll_cal'", LinearLayout.class);
    target.tv_packets = Utils.findRequiredViewAsType(source, R.id.tv_packets, "field 'tv_packets'", TextView.class);
    target.tv_picked = Utils.findRequiredViewAsType(source, R.id.tv_picked, "field 'tv_picked'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_returned = Utils.findRequiredViewAsType(source, R.id.tv_returned, "field 'tv_returned'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_change_status = Utils.findRequiredViewAsType(source, R.id.tv_change_status, "field 'tv_change_status'", TextView.class);
    // Clickable views are fetched untyped first so the same instance can be cast into the field
    // and also given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_client_btn, "field 'rl_client_btn' and method 'customerList'");
    target.rl_client_btn = Utils.castView(view, R.id.rl_client_btn, "field 'rl_client_btn'", RelativeLayout.class);
    view7f0a0157 = view;
    // The debouncing listener drops a repeat tap that arrives before the first one is handled,
    // then forwards the clicked view to customerList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customerList(v);
      }
    });
    target.rl_products = Utils.findRequiredViewAsType(source, R.id.rl_products, "field 'rl_products'", RelativeLayout.class);
    target.rl_products_add_edit = Utils.findRequiredViewAsType(source, R.id.rl_products_add_edit, "field 'rl_products_add_edit'", RelativeLayout.class);
    target.cl_blur_layout = Utils.findRequiredViewAsType(source, R.id.cl_blur_layout, "field 'cl_blur_layout'", ConstraintLayout.class);
    // Same pattern as rl_client_btn: one lookup serves both the button_add_order field and the
    // addOrder click handler.
    view = Utils.findRequiredView(source, R.id.button_add_order, "field 'button_add_order' and method 'addOrder'");
    target.button_add_order = Utils.castView(view, R.id.button_add_order, "field 'button_add_order'", TextView.class);
    view7f0a0052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrder(v);
      }
    });
    target.iv_track_location = Utils.findRequiredViewAsType(source, R.id.iv_track_location, "field 'iv_track_location'", ImageView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.ll_dashboard = Utils.findRequiredViewAsType(source, R.id.ll_dashboard, "field 'll_dashboard'", LinearLayout.class);
    target.ll_trials = Utils.findRequiredViewAsType(source, R.id.ll_trials, "field 'll_trials'", LinearLayout.class);
    target.ll_deactivated = Utils.findRequiredViewAsType(source, R.id.ll_deactivated, "field 'll_deactivated'", LinearLayout.class);
    target.ll_income = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'll_income'", LinearLayout.class);
    target.ll_collection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
    target.ll_update_location = Utils.findRequiredViewAsType(source, R.id.ll_update_location, "field 'll_update_location'", LinearLayout.class);
    target.ll_logout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    target.ll_language = Utils.findRequiredViewAsType(source, R.id.ll_language, "field 'll_language'", LinearLayout.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind call
    // throws instead of clearing the fields twice.
    DriverDashBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity holds no view references after unbind, and any later
    // use of them fails with a NullPointerException.
    target.drawer_layout = null;
    target.tvPacketPicked = null;
    target.iv_status = null;
    target.tvChequeHand = null;
    target.tvCashInHand = null;
    target.tvPacketSold = null;
    target.rl_route = null;
    target.tvDriverName = null;
    target.tvOnline = null;
    target.tvPacketReturn = null;
    target.tv_mobile_no = null;
    target.swiperefresh = null;
    target.tv_total_payment = null;
    target.collection = null;
    target.btn_today = null;
    target.ll_create_client = null;
    target.ll_cal = null;
    target.tv_packets = null;
    target.tv_picked = null;
    target.tv_left = null;
    target.tv_returned = null;
    target.tv_number = null;
    target.tv_change_status = null;
    target.rl_client_btn = null;
    target.rl_products = null;
    target.rl_products_add_edit = null;
    target.cl_blur_layout = null;
    target.button_add_order = null;
    target.iv_track_location = null;
    target.cl = null;
    target.ll_dashboard = null;
    target.ll_trials = null;
    target.ll_deactivated = null;
    target.ll_income = null;
    target.ll_collection = null;
    target.ll_update_location = null;
    target.ll_logout = null;
    target.ll_language = null;
    target.iv_down = null;

    // The listeners are removed before the stored views are dropped, so the retained views stop
    // holding the activity through the anonymous listeners.
    view7f0a0157.setOnClickListener(null);
    view7f0a0157 = null;
    view7f0a0052.setOnClickListener(null);
    view7f0a0052 = null;
  }
}
