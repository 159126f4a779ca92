/*
 * ButterKnife binding for TransactionActivity: the constructor looks up its eight views, from the
 * no-orders text and client header fields to the layout, list and date, and assigns them to the
 * activity's package-visible fields. unbind nulls them again and marks the binding as cleared. The
 * one-argument constructor starts from the window's decor view, so it needs setContentView to have
 * run first.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class TransactionActivity_ViewBinding implements Unbinder {
  private TransactionActivity target;

  public TransactionActivity_ViewBinding(TransactionActivity target) {
    // Uses the whole window as the search root, so every id below must exist in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionActivity_ViewBinding(TransactionActivity target, View source) {
    this.target = target;

    // A missing view, or one of another class, throws here, and the message names the field.
    target.tv_no_orders = Utils.findRequiredViewAsType(source, R.id.tv_no_orders, "field 'tv_no_orders'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.titlebar_others = Utils.findRequiredViewAsType(source, R.id.titlebar_others, "field 'titlebar_others'", TextView.class);
    target.client_number = Utils.findRequiredViewAsType(source, R.id.client_number, "field 'client_number'", TextView.class);
    target.client_address = Utils.findRequiredViewAsType(source, R.id.client_address, "field 'client_address'", TextView.class);
    target.msg_layout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'msg_layout'", ConstraintLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionActivity target = this.target;
    // The first unbind nulls target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_orders = null;
    target.tv = null;
    target.titlebar_others = null;
    target.client_number = null;
    target.client_address = null;
    target.msg_layout = null;
    target.rv_list = null;
    target.tv_date = null;
  }
}
