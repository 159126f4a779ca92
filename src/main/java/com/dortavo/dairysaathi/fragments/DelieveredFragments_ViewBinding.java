/*
 * Connects the delivered page's two fields to views in its inflated layout and releases them
 * again. The constructor finds the recycler view and the no-orders text by id, failing if either
 * is missing or has the wrong type. unbind sets both fields and the target to null.
 */
package com.dortavo.dairysaathi.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class DelieveredFragments_ViewBinding implements Unbinder
{
    private DelieveredFragments target;

    public DelieveredFragments_ViewBinding(DelieveredFragments target, View source)
    {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_delivered, "field 'recyclerView'", RecyclerView.class);
        target.tv_no_orders = Utils.findRequiredViewAsType(source, R.id.tv_no_orders, "field 'tv_no_orders'", TextView.class);
    }

    @Override
    public void unbind()
    {
        DelieveredFragments target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_no_orders = null;
    }
}
