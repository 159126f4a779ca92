/*
 * Connects the failed page's recycler view and no-orders text to views in its inflated layout,
 * looked up by id and type, and fails if either is absent. unbind sets both fields to null and
 * clears the target, so a second call throws IllegalStateException.
 */
package com.dortavo.dairysaathi.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class FailedFragments_ViewBinding implements Unbinder {
  private FailedFragments target;

  public FailedFragments_ViewBinding(FailedFragments target, View source) {
    this.target = target;

    target.tv_no_orders = Utils.findRequiredViewAsType(source, R.id.tv_no_orders, "field 'tv_no_orders'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_undelivered, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FailedFragments target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_orders = null;
    target.recyclerView = null;
  }
}
