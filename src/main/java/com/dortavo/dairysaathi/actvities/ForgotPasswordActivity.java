/*
 * Lets a user ask for a password reset by mobile number. A submit tap validates the number locally
 * and only then sends the reset request, with this activity as the result callback. When the
 * response status is the string "true", the app restarts at the login screen on a fresh task. Any
 * other status leaves the user on this screen with no message.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;

public class ForgotPasswordActivity extends AppCompatActivity implements JsonResultInterface {

    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call.
     */
    @BindView(R.id.et_mobile_no)
    EditText et_mobile_no;

    /**
     * Holds the most recent reset response; getJsonResult overwrites it on every callback.
     */
    PasswordPojo passwordPojo;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
    }

    /**
     * The empty check trims but the length check does not, so " 123456789" is not empty yet has
     * length 10 and passes, while "12345 67890" (length 11) only shows the length toast.
     */
    @OnClick(R.id.button_submit)
    public void button_submit(View v){
        if (et_mobile_no.getText().toString().trim().length() == 0){
            // Marks the field with an empty error message and sends no request.
            et_mobile_no.setError("");
        }else if (et_mobile_no.getText().toString().length() != 10){
            GlobalFunction.Toast(ForgotPasswordActivity.this,getResources().getString(R.string.mobile_length_limit));
        }else {
            ApiRequest.ResetPassword(ForgotPasswordActivity.this,et_mobile_no.getText().toString(),this,RequestCode.RESET_PASSWORD);
        }
    }

    @Override
    public void getJsonResult(Object result, RequestCode requestCode) {
        passwordPojo = (PasswordPojo) result;
        // The status is compared as a string, so only an exact "true" leads to navigation.
        if (passwordPojo.getStatus().equals("true")){
            Intent i = new Intent(ForgotPasswordActivity.this,LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK starts LoginActivity as the root of a new task, so
            // Back cannot return to this screen.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
