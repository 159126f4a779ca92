/*
 * Binds the forgot-password screen: it stores the mobile number field on the activity and sends
 * taps on the submit button to button_submit. The submit button is kept only so unbind can detach
 * its listener. unbind nulls the field, removes the listener and throws if called a second time.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * The submit view has no matching field on the activity, so this reference is the only way
   * unbind can reach it to remove the listener.
   */
  private View view7f0a0054;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listener created below captures it.
   */
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_mobile_no = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'et_mobile_no'", EditText.class);
    // The description names only the method because the submit button is not stored on the
    // activity; the lookup still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'button_submit'");
    view7f0a0054 = view;
    // Rapid repeat taps are dropped by the debouncing listener, so one burst of taps triggers at
    // most one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button_submit(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException rather than
    // dereferencing the already-cleared view.
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile_no = null;

    view7f0a0054.setOnClickListener(null);
    view7f0a0054 = null;
  }
}
