/*
 * Checks a one-time code for the mobile number passed in the "MobileVerify" intent extra.
 * Verification starts in two ways: the text watcher fires once four characters are in the field,
 * and a local "otp" broadcast fills the field from an incoming message. Both paths go through
 * verifytxt, which checks the network and then calls loadJSON. A status of "1" stores the number
 * and a verified flag in SharedPref and opens ActivityHome. The resend button instead posts a
 * stored login or registration number through loadJSONResend, and both network paths share the
 * progressDialog field that their callbacks dismiss.
 */
package com.fenveren.complaintbox;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityVerification extends AppCompatActivity {

    Toolbar toolbar;
    EditText txtotp;
    TextView txtVertext;
    Button btnVerify, btnresend;
    /**
     * Retrofit requires a base URL that ends in "/", so the endpoint path keeps its trailing
     * slash.
     */
    final String BASE_URL = "https://api.example/common/verify.aspx/";
    Retrofit retrofit = null;

    /**
     * mobileno starts as the intent extra, but the resend button can overwrite it with a stored
     * number, so any later verify is sent for that number instead.
     */
    String mobileno,resendNumLogin,resendNumReg;
    /**
     * Number that loadJSONResend sends. When both stored numbers are non-empty, the registration
     * number wins because it is assigned last.
     */
    String resend;
    final String BASE_URL_Resend = "https://api.example/common/userlogin.aspx/";

    SharedPref getPref;
    LinearLayout llmainVerify;
    ProgressDialog progressDialog;
    EasyTracker easyTracker = null;
    /**
     * Set to true inside the setverfy call on a successful verify, so the field and the saved flag
     * change together.
     */
    Boolean verify = false;
    /**
     * Stays true for 2000 ms after the first Back press; a second press inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_verification);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnVerify = (Button) findViewById(R.id.btnVerify);
        btnresend = (Button) findViewById(R.id.btnresend);
        txtotp = (EditText) findViewById(R.id.txtotp);
        txtVertext = (TextView) findViewById(R.id.txtVertext);
        llmainVerify = (LinearLayout) findViewById(R.id.llmainVerify);

        toolbar.setTitle("Verification");

        getPref = new SharedPref(this);
        // The caller must supply this extra, because mobileno.length() below dereferences it.
        mobileno = getIntent().getStringExtra("MobileVerify");

        easyTracker = EasyTracker.getInstance(this);

        String fontPath = "fonts/calibri.ttf";

        // Loading Font Face
        Typeface.createFromAsset(getAssets(), fontPath);

        // The equals("") checks below need these stored values to be non-null; an empty value
        // means that flow has no number to resend.
        resendNumLogin = getPref.getresendcodelogin();
        resendNumReg = getPref.getresendcodereg();

        //get last 4 number
        int length = mobileno.length();
        if(length>=4){
            String end = mobileno.substring(length-4);
        }

        txtVertext.setText("OTP sent on " + mobileno + ".\nRegenrate OTP if not received within 1 Minute.");

        // Only permissions not yet granted are requested, and the boolean result is not used here.
        checkAndRequestPermissions();

        txtotp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // OTP codes are four digits; verify as soon as one is complete
                if (txtotp.getText().length() == 4) {
                    // Typing a fifth character does not trigger this again, but deleting back to
                    // four does. A setText call from the broadcast receiver also passes through
                    // this check.
                    verifytxt();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnresend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewOne) {
                // Each click creates a new dialog and replaces the field; the resend callbacks
                // dismiss whichever dialog the field holds when they run.
                progressDialog = new ProgressDialog (ActivityVerification.this);
                progressDialog.setMessage("Resend Otp Code...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The registration number is checked second, so it takes precedence. mobileno is
                // replaced as well, so the next OTP check matches the number the code was resent
                // to.
                if(!resendNumLogin.equals("")){
                    resend = resendNumLogin;
                    mobileno = resendNumLogin;
                }
                if(!resendNumReg.equals("")){
                    resend = resendNumReg;
                    mobileno = resendNumReg;
                }

                loadJSONResend();
            }
        });

        // The click listener reads these fields only when it is clicked, so the values it uses are
        // the ones loaded here.
        resendNumLogin = getPref.getresendcodelogin();
        resendNumReg = getPref.getresendcodereg();

        Log.v("relo",getPref.getresendcodelogin());
        Log.v("re",getPref.getresendcodereg());

        // Same precedence as the click handler: a non-empty registration number overrides the
        // login number.
        if(!resendNumLogin.equals("")){
            resend = resendNumLogin;
        }

        if(!resendNumReg.equals("")){
            resend = resendNumReg;
        }

    }

    /**
     * Collects only the SMS permissions that are not yet granted and asks for them in a single
     * request. Returns false when a request was made and true when all three were already granted.
     */
    private boolean checkAndRequestPermissions() {
        int permissionSendMessage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS);
        int receiveSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        int readSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (receiveSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (readSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }
        if (permissionSendMessage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Request code passed to requestPermissions; Android hands it back with the permission result.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x1;

    /**
     * Offline shows a snackbar, and an empty or whitespace-only code shows a toast. Otherwise a
     * dialog is shown that loadJSON's callbacks dismiss.
     */
    private void verifytxt() {
        ConnectionCheck connectionCheck = new ConnectionCheck();
        if (connectionCheck.isNetworkConnected(ActivityVerification.this)) {
            if (txtotp.getText().toString().trim().equals("")) {
                Toast.makeText(this, "Entar OTP Code", Toast.LENGTH_SHORT).show();
            } else {
                progressDialog = new ProgressDialog(ActivityVerification.this);
                progressDialog.setMessage("Verify user info...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                loadJSON();
            }
        }
        else {

            Snackbar snackbar = Snackbar
                    .make(llmainVerify, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }


    /**
     * Builds a new Retrofit client on each call and sends resend plus the app key to the login
     * endpoint. A null body (Retrofit returns null for non-2xx responses) is reported the same way
     * as a network failure.
     */
    private void loadJSONResend() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL_Resend)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<Login> call = request.getLogin(resend,getString(R.string.appkey));
        // This logs the stored user mobile, which can differ from the resend value actually sent.
        Log.v("getVerifyNumber", getPref.getusermobile());
        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                if (response.body() == null) {

                    try {
                        progressDialog.dismiss();
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    }
                    Snackbar snackbar = Snackbar
                            .make(llmainVerify, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                else {
                    try {
                        progressDialog.dismiss();
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    }

                    final String Status = response.body().getstatus_code();
                    final String Statusmsg = response.body().getstatus_message();
                    // Every status code, including unknown ones, ends in the same toast of the
                    // server message; the branches differ only in the value compared.
                    if (Status.toString().equals("1")) {
                        Toast.makeText(ActivityVerification.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else if (Status.toString().equals("2")) {
                        Toast.makeText(ActivityVerification.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else if (Status.toString().equals("3")) {
                        Toast.makeText(ActivityVerification.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityVerification.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
                Snackbar snackbar = Snackbar
                        .make(llmainVerify, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                snackbar.show();

                Log.e("Reg", t.toString());
                Log.e("Reg", "onFailure");
            }
        });
    }

    /**
     * Sends mobileno, the trimmed code and the app key to the verify endpoint. A null body or a
     * failure shows the no-connection snackbar.
     */
    private void loadJSON() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<Verify> call = request.getverify(mobileno, txtotp.getText().toString().trim(), getString(R.string.appkey));

        call.enqueue(new Callback<Verify>() {
            @Override
            public void onResponse(Call<Verify> call, Response<Verify> response) {
                if (response.body() == null) {

                    try {
                        progressDialog.dismiss();
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    }
                    Snackbar snackbar = Snackbar
                            .make(llmainVerify, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                else {
                    try {
                        progressDialog.dismiss();
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    }

                    final String Status = response.body().getstatus_code();
                    final String Statusmsg = response.body().getstatus_message();
                    // Runs before the status is checked, so the number is stored for any non-null
                    // response, successful or not.
                    getPref.verifyNumber(mobileno);
                    if (Status.toString().equals("1")) {
                        getPref.setverfy(verify = true);
                        Intent myIntent = new Intent(ActivityVerification.this, ActivityHome.class);
                        startActivity(myIntent);
                        try {
                            overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                        } catch (Exception ex) {
                        }
                        // Finishing after startActivity removes this screen, so Back from
                        // ActivityHome does not return to the code entry.
                        finish();
                        Toast.makeText(ActivityVerification.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else if (Status.toString().equals("2")) {
                        Toast.makeText(ActivityVerification.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else if (Status.toString().equals("3")) {
                        Toast.makeText(ActivityVerification.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityVerification.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Verify> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
                Snackbar snackbar = Snackbar
                        .make(llmainVerify, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                snackbar.show();

                Log.e("Reg", t.toString());
                Log.e("Reg", "onFailure");
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Fragment back-stack entries are popped before the double-press exit logic is used.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return;
        }  else if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // Example: a press at 0 ms arms the flag and a press at 1500 ms exits; if the second press
        // comes at 2500 ms, the Handler has cleared the flag, so the snackbar shows again.
        this.doubleBackToExitPressedOnce = true;
        Snackbar snackbar = Snackbar.make(llmainVerify, "Please click BACK again to exit.", Snackbar.LENGTH_LONG);
        snackbar.show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * The action is matched case-insensitively. The message must contain "Use", and the text after
     * its first occurrence becomes the code; for example, "Code Use1234" splits into ["Code ",
     * "1234"], which gives "1234".
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {

                String message = intent.getStringExtra("message");
                String[] OTP = message.split("Use");
                txtotp.setText(OTP[1]);
                // The setText above can also trigger the text watcher when the result is four
                // characters long.
                verifytxt();
            }
        }
    };

    @Override
    public void onResume() {
        // Registered in onResume and unregistered in onPause, so codes from broadcasts arrive only
        // while this screen is in the foreground; the two calls must stay paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("otp"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The EasyTracker start and stop calls bracket the visible lifetime so analytics can
        // record this screen.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
