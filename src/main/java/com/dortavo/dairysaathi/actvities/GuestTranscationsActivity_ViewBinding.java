/*
 * Binds four views of a GuestTranscationsActivity to its fields when constructed and nulls them
 * again on unbind. The one-argument constructor searches the window's decor view, so it can only
 * run after the activity's content view is set. Each lookup throws if its id is missing or the
 * view has another type.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class GuestTranscationsActivity_ViewBinding implements Unbinder {
  private GuestTranscationsActivity target;

  public GuestTranscationsActivity_ViewBinding(GuestTranscationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuestTranscationsActivity_ViewBinding(GuestTranscationsActivity target, View source) {
    this.target = target;

    target.rv_guest_list = Utils.findRequiredViewAsType(source, R.id.rv_guest_list, "field 'rv_guest_list'", RecyclerView.class);
    target.tv_current_income = Utils.findRequiredViewAsType(source, R.id.tv_current_income, "field 'tv_current_income'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", RelativeLayout.class);
    target.tv_no_orders = Utils.findRequiredViewAsType(source, R.id.tv_no_orders, "field 'tv_no_orders'", TextView.class);
  }

  @Override
  public void unbind() {
    GuestTranscationsActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target; the view fields
    // are therefore cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_guest_list = null;
    target.tv_current_income = null;
    target.cl = null;
    target.tv_no_orders = null;
  }
}
