/*
 * Connects a ClientPacketActivity's fields to views in its layout and routes taps on the submit
 * view to its submitText method. The constructor looks up each id under a root view, casts the
 * view and assigns the field; unbind reverses this once, clearing every field and the click
 * listener. Until unbind runs, the binding and the listener both keep the activity reachable.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ClientPacketActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private ClientPacketActivity target;

    /**
     * Kept only so unbind can detach the listener set on it.
     */
    private View submitTextView;

    public ClientPacketActivity_ViewBinding(ClientPacketActivity target) {
        // Searches from the window's decor view, so the ids are found only if the activity's
        // content view is already set.
        this(target, target.getWindow().getDecorView());
    }

    public ClientPacketActivity_ViewBinding(final ClientPacketActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // text names the field in that error message.
        target.titlebar_others = Utils.findRequiredViewAsType(source, R.id.titlebar_others, "field 'titlebar_others'", TextView.class);
        target.client_number = Utils.findRequiredViewAsType(source, R.id.client_number, "field 'client_number'", TextView.class);
        target.client_address = Utils.findRequiredViewAsType(source, R.id.client_address, "field 'client_address'", TextView.class);
        target.edittext_packet = Utils.findRequiredViewAsType(source, R.id.edittext_packet, "field 'edittext_packet'", EditText.class);
        target.enter_reason = Utils.findRequiredViewAsType(source, R.id.enter_reason, "field 'enter_reason'", EditText.class);
        target.paymentMethod_spinner = Utils.findRequiredViewAsType(source, R.id.paymentMethod_spinner, "field 'paymentMethod_spinner'", Spinner.class);
        target.deliveryStatus_spinner = Utils.findRequiredViewAsType(source, R.id.deliveryStatus_spinner, "field 'deliveryStatus_spinner'", Spinner.class);
        target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amountLayout, "field 'amountLayout'", LinearLayout.class);
        target.iv_messages = Utils.findRequiredViewAsType(source, R.id.iv_messages, "field 'iv_messages'", ImageView.class);
        target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.ruppee_editText = Utils.findRequiredViewAsType(source, R.id.ruppee_editText, "field 'ruppee_editText'", EditText.class);
        target.textviewPacket = Utils.findRequiredViewAsType(source, R.id.textviewPacket, "field 'textviewPacket'", TextView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        target.msg_layout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'msg_layout'", ConstraintLayout.class);
        target.cl_msg = Utils.findRequiredViewAsType(source, R.id.cl_msg, "field 'cl_msg'", ConstraintLayout.class);
        target.cl_location = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'cl_location'", ConstraintLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollingPagerIndicator.class);
        // Throws if the submit view is missing, in the same way as the field lookups above.
        View view = Utils.findRequiredView(source, R.id.submitText, "method 'submitText'");
        submitTextView = view;
        // DebouncingOnClickListener drops taps that arrive before it re-enables on the next
        // main-thread pass, so a quick double tap calls submitText once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitText(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClientPacketActivity target = this.target;
        // A second call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches every later call.
        this.target = null;

        target.titlebar_others = null;
        target.client_number = null;
        target.client_address = null;
        target.edittext_packet = null;
        target.enter_reason = null;
        target.paymentMethod_spinner = null;
        target.deliveryStatus_spinner = null;
        target.amountLayout = null;
        target.iv_messages = null;
        target.iv_location = null;
        target.tv_msg = null;
        target.tv_date = null;
        target.ruppee_editText = null;
        target.textviewPacket = null;
        target.scroll_view = null;
        target.msg_layout = null;
        target.cl_msg = null;
        target.cl_location = null;
        target.rv_list = null;
        target.indicator = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        submitTextView.setOnClickListener(null);
        submitTextView = null;
    }
}
