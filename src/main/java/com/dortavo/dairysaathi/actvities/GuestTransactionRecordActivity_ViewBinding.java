/*
 * Binds the guest transaction record activity's views by id: the no-orders message, the title
 * texts, the client number, the message layout and the grid. There are no click handlers, so there
 * is nothing to detach. unbind only nulls these fields and throws if called a second time.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class GuestTransactionRecordActivity_ViewBinding implements Unbinder {
  private GuestTransactionRecordActivity target;

  /**
   * Resolves views from the window's decor view, so the activity must have set its content view
   * before this runs.
   */
  public GuestTransactionRecordActivity_ViewBinding(GuestTransactionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from the layout or the view has a different type,
   * naming the field in the message.
   */
  public GuestTransactionRecordActivity_ViewBinding(GuestTransactionRecordActivity target,
      View source) {
    this.target = target;

    target.tv_no_orders = Utils.findRequiredViewAsType(source, R.id.tv_no_orders, "field 'tv_no_orders'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.titlebar_others = Utils.findRequiredViewAsType(source, R.id.titlebar_others, "field 'titlebar_others'", TextView.class);
    target.client_number = Utils.findRequiredViewAsType(source, R.id.client_number, "field 'client_number'", TextView.class);
    target.msg_layout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'msg_layout'", ConstraintLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying and clearing target first means a repeated unbind throws IllegalStateException
    // instead of silently succeeding.
    GuestTransactionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.tv_no_orders = null;
    target.tv = null;
    target.titlebar_others = null;
    target.client_number = null;
    target.msg_layout = null;
    target.rv_list = null;
  }
}
