/*
 * Binds six view fields of an OrderMessagesActivity to views looked up by id under a root view,
 * and clears them again on unbind. Construction fills every field through findRequiredViewAsType,
 * which fails if an id is absent or the view has another type. Unbind nulls those fields and drops
 * the target, so it can succeed only once for each binding.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class OrderMessagesActivity_ViewBinding implements Unbinder {
  private OrderMessagesActivity target;

  @UiThread
  public OrderMessagesActivity_ViewBinding(OrderMessagesActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMessagesActivity_ViewBinding(OrderMessagesActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_orders = Utils.findRequiredViewAsType(source, R.id.tv_no_orders, "field 'tv_no_orders'", TextView.class);
    target.ll_rootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'll_rootview'", LinearLayout.class);
    target.titlebar_others = Utils.findRequiredViewAsType(source, R.id.titlebar_others, "field 'titlebar_others'", TextView.class);
    target.client_number = Utils.findRequiredViewAsType(source, R.id.client_number, "field 'client_number'", TextView.class);
    target.client_address = Utils.findRequiredViewAsType(source, R.id.client_address, "field 'client_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessagesActivity target = this.target;
    // The first unbind clears target, so any second call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_no_orders = null;
    target.ll_rootview = null;
    target.titlebar_others = null;
    target.client_number = null;
    target.client_address = null;
  }
}
