/*
 * Binds LoginActivity's four view fields and wires the forgot-password and login buttons to its
 * annotated methods. Each button view is kept in a field so unbind can detach its listener. The
 * listeners are ButterKnife DebouncingOnClickListener instances, which ignore further clicks until
 * their re-enable step runs on the main thread after a click. The single-argument constructor
 * searches the window decor view, so the layout must already be set.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the forgot-password button so unbind can remove its listener; the next field does the
   * same for the login button.
   */
  private View view7f0a00ad;

  private View view7f0a00fb;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "method 'forgot_password_button'");
    view7f0a00ad = view;
    // Calls the activity method through the captured target, which is why target is final in this
    // constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgot_password_button(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'login_button'");
    view7f0a00fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login_button(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.tv_terms = null;
    target.et_password = null;
    target.tv_pass = null;

    // Detaching the listeners stops later clicks from calling into an activity whose fields are
    // now null.
    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a00fb.setOnClickListener(null);
    view7f0a00fb = null;
  }
}
