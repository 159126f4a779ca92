/*
 * ButterKnife binding for the Products activity: the constructor looks up its seven views, the
 * list, menu icon, root layout, error text, add and save buttons and status text, and assigns them
 * to the activity's fields. unbind sets the same fields back to null. The one-argument constructor
 * searches the window's decor view, so it needs the content view set first.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class Products_ViewBinding implements Unbinder {
  private Products target;

  public Products_ViewBinding(Products target) {
    this(target, target.getWindow().getDecorView());
  }

  public Products_ViewBinding(Products target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of a different class, and the message names the
    // field.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.rl_rootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rl_rootview'", RelativeLayout.class);
    // The error view's id comes from com.samurai.dairysaathi.R, while the others use
    // com.dortavo.dairysaathi.R.
    target.error = Utils.findRequiredViewAsType(source, com.samurai.dairysaathi.R.id.error, "field 'error'", TextView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", LinearLayout.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", LinearLayout.class);
    target.tv_change_status = Utils.findRequiredViewAsType(source, R.id.tv_change_status, "field 'tv_change_status'", TextView.class);
  }

  @Override
  public void unbind() {
    Products target = this.target;
    // Since target is nulled on the first call, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.iv_menu = null;
    target.rl_rootview = null;
    target.error = null;
    target.btn_add = null;
    target.btn_save = null;
    target.tv_change_status = null;
  }
}
