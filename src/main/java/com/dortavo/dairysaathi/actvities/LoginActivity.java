/*
 * Login screen. If a user id is already stored it goes straight to the dashboard. Otherwise it
 * checks the mobile and password fields and posts them to the login API. On success it stores the
 * session values and opens the dashboard. It extends the location helper, starts location updates
 * in onCreate and ignores each received location. An eye icon toggles password masking, and the
 * terms text carries a link that opens the web view.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.location.LocationUpdatesHelper;
import com.dortavo.dairysaathi.pojo.LoginPojo;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;

public class LoginActivity extends LocationUpdatesHelper implements JsonResultInterface {
    LoginPojo pojo;
    /**
     * True while the password is masked; each tap on the eye flips it together with the icon and
     * the transformation method.
     */
    private Boolean passStatus = true;

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_terms)
    TextView tv_terms;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_pass)
    ImageView tv_pass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // A stored user id comes from an earlier successful getJsonResult. finish() does not
        // return from onCreate, so the setup below still runs on the finishing activity.
        if (!SharedPrefrence.getLoginUserId("login_user_id", "").equals("")) {
            startActivity(new Intent(LoginActivity.this, DriverDashBoardActivity.class));
            finish();
        }

        requestLocationUpdates();
        showAlert();
        tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passStatus) {
                    tv_pass.setImageResource(R.drawable.ic_eye_on);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passStatus = false;
                } else {
                    tv_pass.setImageResource(R.drawable.pass_icon);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passStatus = true;
                }
            }
        });
        privacyPolicy();
    }

    private void privacyPolicy() {
        Spannable spanable = Spannable.Factory.getInstance().newSpannable("By logging in to your account, you agree with our Terms of Service and Privacy Policies");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class));
            }
        };
        // Index 50 is where "Terms of Service" begins in the sentence above, so the link runs from
        // there to the end. Changing the text means recomputing this offset.
        spanable.setSpan(clickableSpan, 50, spanable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_terms.setText(spanable);
        tv_terms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.forgot_password_button)
    public void forgot_password_button(View v) {
        startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
    }

    @OnClick(R.id.login_button)
    public void login_button(View v) {
        // The request is sent only when isValidate passes; its result comes back to getJsonResult
        // under RequestCode.LOGIN.
        if (isValidate()) {
            ApiRequest.LoginApi(this, et_mobile.getText().toString(), et_password.getText().toString(), false, this, RequestCode.LOGIN);
        }
    }

    public boolean isValidate() {
        // The checks run in order and report only the first failure. An empty mobile (after
        // trimming) sets a field error. A mobile of nine or fewer untrimmed characters shows a
        // toast. An empty password sets a field error. For example, "98765 4321" has ten
        // characters and passes the length check.
        if (et_mobile.getText().toString().trim().length() <= 0) {
            et_mobile.setError(getString(R.string.enterEmail));
            return false;
        } else if (et_mobile.getText().toString().length() <= 9) {
            GlobalFunction.Toast(LoginActivity.this, getResources().getString(R.string.mobile_length_limit));
            return false;
        } else if (et_password.getText().toString().length() <= 0) {
            et_password.setError(getString(R.string.enter_password));
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void getJsonResult(Object result, RequestCode requestCode) {
        pojo = (LoginPojo) result;
        // Only the exact status "success" stores the session. The auth key, login type, user id
        // and admin id saved here are what IncomeActivity sends with its requests, and the user id
        // is what onCreate checks to skip login.
        if (pojo.getStatus().equals("success")) {
            SharedPrefrence.setAuthenticate("654dc6361d018a8badc44be7032f8df8", pojo.getAuthenticationKey());
            SharedPrefrence.setLoginType("login_type", pojo.getLoginType());
            SharedPrefrence.setLoginUserId("login_user_id", pojo.getLoginUserId());
            SharedPrefrence.setName("name", pojo.getName());
            SharedPrefrence.setAdminId("admin_id", pojo.getAdminId());
            startActivity(new Intent(LoginActivity.this, DriverDashBoardActivity.class));
            finish();
        } else {
            GlobalFunction.Toast(LoginActivity.this, getResources().getString(R.string.check_mobile_password));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onLocationReceived(Location location) {

    }
}
