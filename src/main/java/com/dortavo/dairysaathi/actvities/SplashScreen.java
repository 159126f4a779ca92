/*
 * Launch screen. It clears the stored route keys, asks the server for version info, and then
 * either shows an update dialog or, after TIME milliseconds, opens the dashboard for a logged-in
 * user or the login screen otherwise. If the server's force and normal versions are equal, a
 * mismatch with the literal "1.7" shows a dialog with no cancel button. Otherwise only the normal
 * version is compared, and that dialog lets the user cancel and carry on. The store button leaves
 * the app flow by finishing this screen.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.VersionPOJO;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;

public class SplashScreen extends AppCompatActivity implements JsonResultInterface {
    /**
     * Delay in milliseconds before goToHome switches screens.
     */
    public static final int TIME = 2000;
    Handler handler;
    VersionPOJO versionPOJO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // These route keys are removed on every launch, so later screens start with no route
        // chosen; for example, ProductsModify falls back to its orange theme until route_position
        // is stored again.
        SharedPrefrence.removeKey("route_id");
        SharedPrefrence.removeKey("route_list");
        SharedPrefrence.removeKey("route_position");
        ApiRequest.checkAppVersion(this, this, RequestCode.APP_VERSION);
    }

    private void goToHome() {
        // Handler() with no argument binds to the calling thread's Looper; here that is the main
        // thread, so startActivity runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                if (!SharedPrefrence.getLoginUserId("login_user_id", "").equals("")) {
                    startActivity(new Intent(SplashScreen.this, DriverDashBoardActivity.class));
                } else {
                    Intent openMainActivity = new Intent(SplashScreen.this, LoginActivity.class);
                    startActivity(openMainActivity);
                }
                // Finishing removes the splash screen, so Back does not return to it.
                finish();
            }
        }, TIME);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void getJsonResult(Object response, RequestCode code) {
        // The request code is ignored, because APP_VERSION is the only request this screen makes.
        versionPOJO = (VersionPOJO) response;
        if (versionPOJO.getStatus() == 1) {
            // For example, force "1.8" with normal "1.8" shows the FORCE dialog, force "1.6" with
            // normal "1.8" shows the NORMAL dialog, and force "1.7" with normal "1.7" goes
            // straight home.
            if (versionPOJO.getVersioning().getDriverForceVersion().equalsIgnoreCase(versionPOJO.getVersioning().getDriverNormalVersion())) {
                if (!versionPOJO.getVersioning().getDriverForceVersion().equalsIgnoreCase("1.7")) {
                    updateApp("FORCE");
                } else {
                    goToHome();
                }
            } else {
                if (!versionPOJO.getVersioning().getDriverNormalVersion().equalsIgnoreCase("1.7")) {
                    updateApp("NORMAL");
                } else {
                    goToHome();
                }
            }
        } else {
            // Any status other than 1 goes home without a prompt.
            goToHome();
        }
    }

    /**
     * The dialog cannot be dismissed by Back or by tapping outside it. In FORCE mode the cancel
     * view is hidden, so the store button is the only way out.
     */
    private void updateApp(String updateCode) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashScreen.this, R.style.CustomAlertDialog);
        View view = getLayoutInflater().inflate(R.layout.app_version_alert_bar, null);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        if (updateCode.equalsIgnoreCase("NORMAL")) {
            tv_message.setText(R.string.normal_update_msg);
        } else {
            tv_message.setText(R.string.force_update_app);
            tv_cancel.setVisibility(View.GONE);
        }
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        AlertDialog mAlertDialog = alertDialogBuilder.create();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only schedules the delayed navigation; the dialog closes right away,
                // and the screen switches TIME milliseconds later.
                goToHome();
                mAlertDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    // Tries the market: scheme first; if no app handles it,
                    // ActivityNotFoundException sends the user to the web page of the listing
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                mAlertDialog.dismiss();
                // Nothing is left to do here: back from the store, the app starts again with the
                // version check instead of this empty screen.
                finish();
            }
        });
        mAlertDialog.show();
        // Runs after show(), once the dialog window exists, and sets the width to 80% of the
        // screen: a 1080-pixel-wide screen gives 864 pixels.
        mAlertDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
