/*
 * Fills the Deactivated screen's five view fields by id under a root view and clears them on
 * unbind. Every lookup is required, so the layout must be set first, and unbind may run only once.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samurai.dairysaathi.R;

public class Deactivated_ViewBinding implements Unbinder {
    private Deactivated target;

    /**
     * The root is the window's decor view, so the activity must have set its content view before
     * this runs.
     */
    public Deactivated_ViewBinding(Deactivated target) {
        this(target, target.getWindow().getDecorView());
    }

    public Deactivated_ViewBinding(Deactivated target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if its id is missing or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
        target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.accounting_title_textView = Utils.findRequiredViewAsType(source, R.id.accounting_title_textView, "field 'accounting_title_textView'", TextView.class);
        target.cl_rootview = Utils.findRequiredViewAsType(source, com.dortavo.dairysaathi.R.id.cl_rootview, "field 'cl_rootview'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        Deactivated target = this.target;
        // A second unbind fails here, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields read null from here on.
        target.recyclerView = null;
        target.swipeToRefresh = null;
        target.searchView = null;
        target.accounting_title_textView = null;
        target.cl_rootview = null;
    }
}
