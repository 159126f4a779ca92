/*
 * Binds eight views of IncomeActivity to its fields and nulls them on unbind. Two of the ids,
 * error and searchView, come from the com.samurai.dairysaathi R class instead of this package's R,
 * matching the annotations in IncomeActivity. Lookups search the given source view and throw when
 * a view is absent or has another type. The single-argument constructor searches the window decor
 * view, so it must run after setContentView, as IncomeActivity's onCreate ensures.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  public IncomeActivity_ViewBinding(IncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeActivity_ViewBinding(IncomeActivity target, View source) {
    this.target = target;

    target.tv_current_income = Utils.findRequiredViewAsType(source, R.id.tv_current_income, "field 'tv_current_income'", TextView.class);
    target.cl_rootview = Utils.findRequiredViewAsType(source, R.id.cl_rootview, "field 'cl_rootview'", ConstraintLayout.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", LinearLayout.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", TextView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    // This id comes from the other R class, so it must match an id in the inflated layout or the
    // lookup throws.
    target.error = Utils.findRequiredViewAsType(source, com.samurai.dairysaathi.R.id.error, "field 'error'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, com.samurai.dairysaathi.R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    // Guards against a repeated unbind, because target has already been nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_income = null;
    target.cl_rootview = null;
    target.btn_save = null;
    target.back_arrow = null;
    target.tv_filter = null;
    target.error = null;
    target.rv_list = null;
    target.searchView = null;
  }
}
