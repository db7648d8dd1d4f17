/*
 * Runs the mobile-number login screen. A login tap checks connectivity and the number's length,
 * then posts the trimmed number with the app key to the login endpoint through Retrofit. A status
 * of "1" stores the login flag and the number in SharedPref and opens ActivityVerification with
 * the number as an extra. VerifyDialog and loadJSONVerify form a second exchange: they send the
 * number with a typed code and, on "1", mark the user verified and open ActivityHome. The "otp"
 * receiver is registered in onResume and removed in onPause, and the back button needs two presses
 * within two seconds to leave.
 */
package com.fenveren.complaintbox;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.fenveren.complaintbox.Utils.ConnectionCheck;
import com.fenveren.complaintbox.model.Login;
import com.fenveren.complaintbox.model.Verify;
import com.fenveren.complaintbox.rest.RequestInterface;
import com.google.analytics.tracking.android.EasyTracker;
import com.medialablk.easygifview.EasyGifView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoinActivity extends AppCompatActivity {

    Button btnlogin, newUser;
    EditText txtMobile, txtPasswprd, ed_otp;
    CheckBox RememberMe;
    Boolean isLogin;
    /**
     * Retrofit requires a base URL that ends in '/', so both endpoint constants keep their
     * trailing slash.
     */
    final String BASE_URL = "https://android.backend.example/common/userlogin.aspx/";
    final String BASE_URL_VERFY = "https://android.backend.example/common/verify.aspx/";
    ProgressDialog progressDialog;
    SharedPref getPref;

    Retrofit retrofit = null;
    Toolbar toolbar;
    EasyTracker easyTracker = null;
    Boolean verify = false;
    LinearLayout llmainLogin;
    EasyGifView easyGifView;

    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is still true
     * exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnlogin = (Button) findViewById(R.id.btnlogin);
        newUser = (Button) findViewById(R.id.newUser);
        txtMobile = (EditText) findViewById(R.id.txtMobile);
        llmainLogin = (LinearLayout) findViewById(R.id.llmainLogin);

        toolbar.setTitle("Login");
        getPref = new SharedPref(LoinActivity.this);
        easyTracker = EasyTracker.getInstance(LoinActivity.this);

        isLogin = false;

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ConnectionCheck connectionCheck = new ConnectionCheck();
                if (connectionCheck.isNetworkConnected(LoinActivity.this)) {

                    // Checks run on the trimmed text and there is no upper bound, so "98765"
                    // (length 5) gets the "valid" toast while a 12-character entry passes.
                    if (txtMobile.getText().toString().trim().equals("")) {
                        Toast.makeText(LoinActivity.this, "Entar your Mobile no.", Toast.LENGTH_SHORT).show();
                    } else if (txtMobile.getText().toString().trim().length() < 10) {
                        Toast.makeText(LoinActivity.this, "Entar valid Mobile no.", Toast.LENGTH_SHORT).show();
                    } else {

                        // The gif view must be assigned before loadJSON, because both of its
                        // callbacks hide it through this field.
                        easyGifView = (EasyGifView) findViewById(R.id.easyGifViewLogin);
                        easyGifView.setGifFromResource(R.drawable.giphy);

                        loadJSON();
                    }

                } else {
                    Snackbar snackbar = Snackbar.make(llmainLogin, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });

        newUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Calling finish here drops the login screen, so pressing back on the register
                // screen does not return to it.
                Intent intent = new Intent(LoinActivity.this, ActivityRegister.class);
                finish();
                startActivity(intent);

                try {
                    // A failure to apply the slide animation is swallowed, so it can never block
                    // navigation.
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Builds a fresh Retrofit with a Gson converter on every call and enqueues the request
     * asynchronously; Retrofit on Android delivers the callback on the main thread, so it can
     * touch views directly.
     */
    private void loadJSON() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<Login> call = request.getLogin(txtMobile.getText().toString().trim(), getString(R.string.appkey));

        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {

                easyGifView.setVisibility(View.GONE);

                // Retrofit returns a null body for non-2xx responses and empty bodies, and this
                // handler treats both as a lost connection.
                if (response.body() == null) {

                    Snackbar snackbar = Snackbar.make(llmainLogin, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {

                    // Status codes arrive as strings; only "1" counts as success, and every other
                    // value, "2" and "3" included, just shows the server's message.
                    String Status = response.body().getstatus_code();
                    String Statusmsg = response.body().getstatus_message();

                    if (Status.toString().equals("1")) {

                        isLogin = true;

                        // Stores the number under the key that getresendcodelogin reads, so later
                        // screens can reuse it without this activity.
                        getPref.IsLogin(isLogin);
                        getPref.resendcodelogin(txtMobile.getText().toString().trim());

                        Intent intent = new Intent(LoinActivity.this, ActivityVerification.class);
                        // ActivityVerification receives the number under the "MobileVerify" extra
                        // key.
                        intent.putExtra("MobileVerify", txtMobile.getText().toString().trim());
                        startActivity(intent);

                        try {
                            overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                        } catch (Exception e) {
                        }

                        // Finishing after the transition keeps back on the verification screen
                        // from returning here.
                        finish();

                    } else if (Status.toString().equals("2")) {

                        Toast.makeText(LoinActivity.this, Statusmsg, Toast.LENGTH_SHORT).show();

                    } else if (Status.toString().equals("3")) {

                        Toast.makeText(LoinActivity.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(LoinActivity.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {

                try {
                    // Any exception from dismissing is caught and logged, so the handler still
                    // goes on to hide the gif and show the snackbar.
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                easyGifView.setVisibility(View.GONE);
                Snackbar snackbar = Snackbar.make(llmainLogin, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                snackbar.show();
                Log.e("Reg", t.toString());
                Log.e("Reg", "onFailure");
            }
        });
    }


    /**
     * The dialog cannot be cancelled, so btnVerify is the only way to close it; the dialog is
     * closed before the verify request is sent.
     */
    private void VerifyDialog() {

        // Initiate the dialog box so user can input their code
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_vrification_dialog);
        dialog.setCancelable(false);

        final TextView txtOTPcode = (TextView) dialog.findViewById(R.id.txtOTPcode);

        Button btnVerify = (Button) dialog.findViewById(R.id.btnVerify);
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                loadJSONVerify(txtOTPcode.getText().toString());
            }
        });
        dialog.show();
    }

    private void loadJSONVerify(String strOTP) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_VERFY)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<Verify> call = request.getverify(txtMobile.getText().toString(), strOTP, getString(R.string.appkey));

        call.enqueue(new Callback<Verify>() {
            @Override
            public void onResponse(Call<Verify> call, Response<Verify> response) {

                if (response.body() == null) {

                    try {
                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    Toast.makeText(LoinActivity.this, "Oops! No Internet Connection", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    String Status = response.body().getstatus_code();
                    String Statusmsg = response.body().getstatus_message();

                    // The number is saved for every non-null response, before the status is
                    // checked, so even a rejected code leaves VERIFYNO set.
                    getPref.verifyNumber(txtMobile.getText().toString());

                    if (Status.toString().equals("1")) {

                        // Only status "1" sets the persistent ISVERIFY flag and moves on to
                        // ActivityHome, finishing this screen.
                        verify = true;
                        getPref.setverfy(verify);

                        Intent intent = new Intent(LoinActivity.this, ActivityHome.class);
                        startActivity(intent);
                        LoinActivity.this.finish();

                        try {
                            overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                        } catch (Exception e) {
                        }
                    } else if (Status.toString().equals("2")) {

                        Toast.makeText(LoinActivity.this, Statusmsg, Toast.LENGTH_SHORT).show();

                    } else if (Status.toString().equals("3")) {

                        Toast.makeText(LoinActivity.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(LoinActivity.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Verify> call, Throwable t) {

                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Toast.makeText(LoinActivity.this, "Oops! No Internet Connection", Toast.LENGTH_SHORT).show();

                Log.e("Reg", t.toString());
                Log.e("Reg", "onFailure");
            }
        });
    }

    //BroadCast for mobileno. varification
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the action "otp" ignoring case and reads the "message" extra from the
            // intent.
            if (intent.getAction().equalsIgnoreCase("otp")) {
                intent.getStringExtra("message");
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped one entry per press before the exit check
        // applies.
        if(getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Snackbar snackbar = Snackbar.make(llmainLogin, "Please click BACK again to exit.", Snackbar.LENGTH_LONG);
            snackbar.show();
            // The Handler is created on the main thread, so the reset runs there 2000 ms after the
            // first press.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EasyTracker activityStart and activityStop are paired in onStart and onStop so that
        // analytics sees each visible period.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void onResume() {
        // The receiver is registered here and removed in onPause, so "otp" broadcasts reach it
        // only while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("otp"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
