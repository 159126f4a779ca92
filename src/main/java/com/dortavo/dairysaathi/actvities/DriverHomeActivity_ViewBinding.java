/*
 * Binds the driver home activity's tab layout, view pager, status counters and search view by id,
 * with no click handlers. The one-argument constructor resolves views from the window's decor
 * view, so the layout must already be set. unbind nulls every field and throws if called a second
 * time.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;
import com.google.android.material.tabs.TabLayout;

public class DriverHomeActivity_ViewBinding implements Unbinder {
  private DriverHomeActivity target;

  /**
   * Uses the decor view as the root for the lookups, so setContentView must already have run.
   */
  public DriverHomeActivity_ViewBinding(DriverHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverHomeActivity_ViewBinding(DriverHomeActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The field cl is bound to the id cl_rootview and must be a ConstraintLayout.
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl_rootview, "field 'cl'", ConstraintLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tv_pending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tv_pending'", TextView.class);
    target.tv_delivered = Utils.findRequiredViewAsType(source, R.id.tv_delivered, "field 'tv_delivered'", TextView.class);
    target.tv_failed = Utils.findRequiredViewAsType(source, R.id.tv_failed, "field 'tv_failed'", TextView.class);
    // This id is taken from the R class of com.samurai.dairysaathi rather than the R imported
    // above, so that id must resolve to a SearchView in this layout.
    target.searchView = Utils.findRequiredViewAsType(source, com.samurai.dairysaathi.R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    // The first call clears target; any later call finds it null and throws IllegalStateException.
    DriverHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.cl = null;
    target.view_pager = null;
    target.tv_pending = null;
    target.tv_delivered = null;
    target.tv_failed = null;
    target.searchView = null;
  }
}
