/*
 * Binds the eight view fields of a Payment screen, from the name label to the payment-mode
 * spinner, to views looked up by id, and releases them on unbind. Each lookup goes through
 * findRequiredViewAsType, which fails when an id is absent or the view has another type. Unbind
 * nulls every field and forgets the target, so a second call throws instead of clearing again.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class Payment_ViewBinding implements Unbinder {
  private Payment target;

  @UiThread
  public Payment_ViewBinding(Payment target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Payment_ViewBinding(Payment target, View source) {
    // Kept so that unbind can reach the same fields and can tell whether it already ran.
    this.target = target;

    target.client_name = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'client_name'", TextView.class);
    target.enter_reason = Utils.findRequiredViewAsType(source, R.id.enter_reason, "field 'enter_reason'", EditText.class);
    target.cl_rootview = Utils.findRequiredViewAsType(source, R.id.cl_rootview, "field 'cl_rootview'", ConstraintLayout.class);
    target.et_packets = Utils.findRequiredViewAsType(source, R.id.et_packets, "field 'et_packets'", EditText.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_new_amount = Utils.findRequiredViewAsType(source, R.id.tv_new_amount, "field 'tv_new_amount'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.sales_spinner = Utils.findRequiredViewAsType(source, R.id.sales_spinner, "field 'sales_spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Payment target = this.target;
    // Reached when unbind was already called once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.client_name = null;
    target.enter_reason = null;
    target.cl_rootview = null;
    target.et_packets = null;
    target.tv_save = null;
    target.tv_new_amount = null;
    target.rv_list = null;
    target.sales_spinner = null;
  }
}
