/*
 * Binds each view field of OrderActivity by its id through Utils, which fails at once when a
 * required view is missing or has the wrong type. It also routes clicks on the submit button to
 * OrderActivity.submitText through a debouncing listener. unbind sets all those fields to null and
 * removes the click listener, and a second call throws IllegalStateException.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Keeps the submit button so that unbind can remove its click listener.
   */
  private View view7f0a0195;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root, so the layout must be set first. OrderActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.edittext_mobile = Utils.findRequiredViewAsType(source, R.id.edittext_mobile, "field 'edittext_mobile'", EditText.class);
    target.tv_empty_pro = Utils.findRequiredViewAsType(source, R.id.tv_empty_pro, "field 'tv_empty_pro'", TextView.class);
    target.edittext_name = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'edittext_name'", EditText.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", RelativeLayout.class);
    target.edittext_packet = Utils.findRequiredViewAsType(source, R.id.edittext_packet, "field 'edittext_packet'", EditText.class);
    target.ruppee_editText = Utils.findRequiredViewAsType(source, R.id.ruppee_editText, "field 'ruppee_editText'", EditText.class);
    target.paymentMethod_spinner = Utils.findRequiredViewAsType(source, R.id.paymentMethod_spinner, "field 'paymentMethod_spinner'", Spinner.class);
    target.sales_spinner = Utils.findRequiredViewAsType(source, R.id.sales_spinner, "field 'sales_spinner'", Spinner.class);
    target.textviewPacket = Utils.findRequiredViewAsType(source, R.id.textviewPacket, "field 'textviewPacket'", TextView.class);
    target.tv_order_transcation = Utils.findRequiredViewAsType(source, R.id.tv_order_transcation, "field 'tv_order_transcation'", TextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The submit button is looked up once and serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'submitText'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", Button.class);
    view7f0a0195 = view;
    // DebouncingOnClickListener drops quick repeated clicks, which keeps a double tap from opening
    // two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitText(p0);
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollingPagerIndicator.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext_mobile = null;
    target.tv_empty_pro = null;
    target.edittext_name = null;
    target.cl = null;
    target.edittext_packet = null;
    target.ruppee_editText = null;
    target.paymentMethod_spinner = null;
    target.sales_spinner = null;
    target.textviewPacket = null;
    target.tv_order_transcation = null;
    target.total_price = null;
    target.tv_date = null;
    target.submitText = null;
    target.rv_list = null;
    target.indicator = null;

    view7f0a0195.setOnClickListener(null);
    view7f0a0195 = null;
  }
}
