/*
 * Binds UpdateOderActivity's annotated view fields by finding each id in a source view and casting
 * it to the field's type, then clears them on unbind.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class UpdateOderActivity_ViewBinding implements Unbinder {
  private UpdateOderActivity target;

  public UpdateOderActivity_ViewBinding(UpdateOderActivity target) {
    // With no explicit source, the activity window's decor view is searched, so setContentView
    // must run first.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateOderActivity_ViewBinding(UpdateOderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another view type.
    target.cl_msg = Utils.findRequiredViewAsType(source, R.id.cl_msg, "field 'cl_msg'", ConstraintLayout.class);
    target.ll_track = Utils.findRequiredViewAsType(source, R.id.ll_track, "field 'll_track'", RelativeLayout.class);
    target.client_name = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'client_name'", TextView.class);
    target.client_id = Utils.findRequiredViewAsType(source, R.id.client_id, "field 'client_id'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl_rootview, "field 'cl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UpdateOderActivity target = this.target;
    // Since target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_msg = null;
    target.ll_track = null;
    target.client_name = null;
    target.client_id = null;
    target.tv_msg = null;
    target.tv_save = null;
    target.rv_list = null;
    target.cl = null;
  }
}
