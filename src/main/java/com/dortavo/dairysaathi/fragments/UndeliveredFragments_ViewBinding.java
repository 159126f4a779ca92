package com.dortavo.dairysaathi.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

/**
 * Binds recyclerView of UndeliveredFragments from the inflated view. unbind clears the field.
 */
public class UndeliveredFragments_ViewBinding implements Unbinder {
  private UndeliveredFragments target;

  public UndeliveredFragments_ViewBinding(UndeliveredFragments target, View source) {
    this.target = target;

    // The id is required. A missing view throws, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_undelivered, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UndeliveredFragments target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
