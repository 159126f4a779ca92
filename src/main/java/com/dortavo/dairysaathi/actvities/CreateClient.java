/*
 * Shows a form for adding a client; it loads the area choices from the server when the screen
 * opens and posts the entered details once validation passes. onCreate sends the area request,
 * whose reply arrives in getJsonResult under DRIVERINFo and fills dataAreas and the spinner's name
 * list in the same order, so a spinner position indexes straight into dataAreas. The submit button
 * runs validation and then callApi, which reads stored login values, maps the checked notification
 * radio button to a numeric code and sends the create request; a successful CREATE_CLIENT reply
 * closes the screen.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.AreasPOJO;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Both selection callbacks are empty; the chosen area is read from the spinner's position only
 * when the form is submitted.
 */
public class CreateClient extends AppCompatActivity implements AdapterView.OnItemSelectedListener, JsonResultInterface {

    @BindView(R.id.edittext_sr_no)
    EditText edittext_sr_no;
    @BindView(R.id.edittext_name)
    EditText edittext_name;
    @BindView(R.id.edittext_unique_id)
    EditText edittext_unique_id;
    @BindView(R.id.edittext_mobile)
    EditText edittext_mobile;
    @BindView(R.id.edittext_password)
    EditText edittext_password;
    @BindView(R.id.edittext_address)
    EditText edittext_address;
    @BindView(R.id.submitText)
    Button submitText;
    @BindView(R.id.sales_spinner)
    Spinner sales_spinner;


    PasswordPojo passwordPojo;
    AreasPOJO areasPOJO;
    /**
     * Areas from the last successful reply; entry i matches stringList entry i and spinner
     * position i.
     */
    private List<AreasPOJO.DataArea> dataAreas = new ArrayList<>();
    /**
     * Area names shown in the spinner, built from dataAreas in the same order.
     */
    private List<String> stringList = new ArrayList<>();
    @BindView(R.id.edittext_alternative_mobile)
    EditText edittext_alternative_mobile;
    @BindView(R.id.edittext_house_no)
    EditText edittext_house_no;
    @BindView(R.id.edittext_email)
    EditText edittext_email;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.radioButton4)
    RadioButton radioButton4;
    /**
     * Reassigned on each submit to the button found from the group's checked id.
     */
    private RadioButton checkedRadioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_client);
        ButterKnife.bind(this);

        // Passing this as the callback routes the reply to getJsonResult with DRIVERINFo; until
        // that reply fills the spinner, it has no items and validation refuses to submit.
        ApiRequest.getAreas(this,
                SharedPrefrence.getLoginType(SharedPrefrence.LOGIN_TYPE, ""),
                SharedPrefrence.getAuthenticate(SharedPrefrence.AUTHENTICATE, ""),
                SharedPrefrence.getAdminId(SharedPrefrence.ADMIN_ID, ""),
                this, RequestCode.DRIVERINFo);
        // Nothing is sent unless every validation check passes.
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validation()) {
                    callApi();
                }
            }
        });
        // All four buttons get the same font from assets, loaded afresh for each call.
        radioButton.setTypeface(Typeface.createFromAsset(getAssets(), "abel_regular.ttf"));
        radioButton2.setTypeface(Typeface.createFromAsset(getAssets(), "abel_regular.ttf"));
        radioButton3.setTypeface(Typeface.createFromAsset(getAssets(), "abel_regular.ttf"));
        radioButton4.setTypeface(Typeface.createFromAsset(getAssets(), "abel_regular.ttf"));
    }

    private void callApi() {
        // Code "0" is sent when the checked button's text matches none of the four labels below.
        String notifyName = "0";
        checkedRadioButton = findViewById(radioGroup.getCheckedRadioButtonId());
        // The code is chosen by comparing the button's shown text, ignoring case, with the string
        // resources: SMS gives 2, mobile app 3, both 1 and none 4.
        if (checkedRadioButton.getText().toString().equalsIgnoreCase(getString(R.string.sms))) {
            notifyName = "2";
        } else if (checkedRadioButton.getText().toString().equalsIgnoreCase(getString(R.string.mobile_app))) {
            notifyName = "3";
        } else if (checkedRadioButton.getText().toString().equalsIgnoreCase(getString(R.string.both))) {
            notifyName = "1";
        } else if (checkedRadioButton.getText().toString().equalsIgnoreCase(getString(R.string.none))) {
            notifyName = "4";
        }
        // Route_ID is read through getAuthenticate, which works because every getter reads the
        // same store by key. The area id is taken from dataAreas at the spinner's position, which
        // validation has checked is selected.
        ApiRequest.createClient(this,
                SharedPrefrence.getLoginType(SharedPrefrence.LOGIN_TYPE, ""),
                SharedPrefrence.getAuthenticate(SharedPrefrence.AUTHENTICATE, ""),
                edittext_mobile.getText().toString(),
                SharedPrefrence.getAuthenticate(SharedPrefrence.Route_ID, ""),
                edittext_email.getText().toString(),
                edittext_unique_id.getText().toString(),
                SharedPrefrence.getAdminId(SharedPrefrence.ADMIN_ID, ""),
                edittext_name.getText().toString(),
                edittext_sr_no.getText().toString(), "12345",
                dataAreas.get(sales_spinner.getSelectedItemPosition()).getArea_id(),
                "active",
                edittext_address.getText().toString(),
                edittext_house_no.getText().toString(),
                edittext_alternative_mobile.getText().toString(),
                notifyName,
                this, RequestCode.CREATE_CLIENT
        );
    }

    /**
     * Checks stop at the first failure, which shows a toast. Only serial number, name, mobile and an
     * area are required. Mobile needs 10 or more characters after trimming, with no other format
     * check.
     */
    private Boolean validation() {

        if (edittext_sr_no.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Serial Number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edittext_name.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Client Name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edittext_mobile.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Client Number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edittext_mobile.getText().toString().trim().length() < 10) {
            Toast.makeText(this, "Please enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (sales_spinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            Toast.makeText(this, "Please select Area", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void getJsonResult(Object result, RequestCode requestcode) {
        // Replies are told apart by the request code given when the call was made; any other code
        // is ignored.
        switch (requestcode) {
            case DRIVERINFo:
                areasPOJO = (AreasPOJO) result;
                // AreasPOJO gives its status as a number, while PasswordPojo below compares a
                // string "1"; on any other status the previous areas and spinner stay unchanged.
                if (areasPOJO.getStatus() == 1) {
                    // Both lists are cleared before refilling, so a repeated reply replaces the
                    // entries instead of appending to them, and the two lists stay aligned.
                    dataAreas.clear();
                    dataAreas.addAll(areasPOJO.getData());
                    stringList.clear();
                    for (int i = 0; i < dataAreas.size(); i++) {
                        stringList.add(dataAreas.get(i).getName());
                    }
                    // The same row layout serves the closed spinner and its dropdown entries.
                    ArrayAdapter<String> staticSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_text_black, stringList);
                    staticSpinnerAdapter.setDropDownViewResource(R.layout.spinner_text_black);
                    sales_spinner.setAdapter(staticSpinnerAdapter);
                }
                break;
            case CREATE_CLIENT:
                passwordPojo = (PasswordPojo) result;
                // Only status "1" shows the confirmation and closes the screen; any other reply
                // leaves the form open with no message.
                if (passwordPojo.getStatus().equals("1")) {
                    GlobalFunction.Toast(this, getString(R.string.client_created));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
