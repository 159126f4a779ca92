/*
 * ButterKnife binding for ProductsModify: the constructor finds its four views in the given view
 * tree and stores them in the activity's package-visible fields, and unbind sets them back to
 * null. The one-argument constructor uses the window's decor view as the root, so it only works
 * once setContentView has run.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class ProductsModify_ViewBinding implements Unbinder {
  private ProductsModify target;

  public ProductsModify_ViewBinding(ProductsModify target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductsModify_ViewBinding(ProductsModify target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.rl_rootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rl_rootview'", RelativeLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", LinearLayout.class);
    // This id comes from com.samurai.dairysaathi.R, matching the R that ProductsModify imports for
    // its @BindView of this field.
    target.accounting_title_textView = Utils.findRequiredViewAsType(source, com.samurai.dairysaathi.R.id.accounting_title_textView, "field 'accounting_title_textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductsModify target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_rootview = null;
    target.rv_list = null;
    target.btn_save = null;
    target.accounting_title_textView = null;
  }
}
