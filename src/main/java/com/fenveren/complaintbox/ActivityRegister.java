/*
 * Collects a user's name, address, city, pincode, state, country and mobile number, checks them
 * locally, and submits them to a registration service through Retrofit. When the service returns
 * status "1", the entered details and a registered flag are stored in SharedPref and
 * ActivityVerification is opened with the mobile number; any other status shows the server's
 * message. A second path sends a one-time code typed into a dialog to a verify endpoint; on "1" it
 * marks the number verified and opens ActivityHome. Back presses use a two-second double-press
 * window, and onStart/onStop report the activity's lifetime to EasyTracker.
 */
package com.fenveren.complaintbox;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.fenveren.complaintbox.Utils.ConnectionCheck;
import com.fenveren.complaintbox.model.Register;
import com.fenveren.complaintbox.model.Verify;
import com.fenveren.complaintbox.rest.ApiClient;
import com.fenveren.complaintbox.rest.RequestInterface;
import com.google.analytics.tracking.android.EasyTracker;
import com.medialablk.easygifview.EasyGifView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityRegister extends AppCompatActivity {

    /**
     * Assigned in onCreate, but onStart and onStop fetch their own instance through
     * EasyTracker.getInstance rather than reading this field.
     */
    EasyTracker easyTracker = null;
    EasyGifView easyGifView;
    Toolbar toolbar;
    /**
     * Input fields read by the validation chain and by both registration requests; each value is
     * read again at the moment it is needed rather than cached.
     */
    EditText txtName, txtAddress, txtCity, txtPincode, txtState, txtCountry, txtMobile;
    Button btnReg, alreadyreg;
    /**
     * Labels shown beside each input, given the same asset font as the fields in onCreate.
     */
    TextView na, ad, ci, pi, st, co, mo;
    SharedPref getPref;
    /**
     * Reset to false in onCreate and set true only when registration returns status "1", just
     * before it is written to SharedPref.
     */
    Boolean isReg;
    LinearLayout llmainReg;
    /**
     * Only dismissed by the network callbacks; each dismissal is wrapped in try/catch so an
     * exception there is printed and the rest of the callback still runs.
     */
    ProgressDialog progressDialog;
    /**
     * Base URL for the verify request; Retrofit requires a base URL to end in "/", which this one
     * does.
     */
    final String BASE_URL_VERFY = "https://api.complaints.example/common/verify.aspx/";
    /**
     * Becomes true only when the verify service returns status "1", at the same moment it is
     * passed to SharedPref.setverfy.
     */
    Boolean verify = false;
    /**
     * Set by the first back press and cleared again by a delayed runnable after two seconds.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_activity_register);

        toolbar = findViewById(R.id.toolbar);
        btnReg = findViewById(R.id.btnReg);
        alreadyreg = findViewById(R.id.alreadyreg);

        txtName = findViewById(R.id.txtname);
        txtAddress = findViewById(R.id.txtadd);
        txtCity = findViewById(R.id.txtcity);
        txtPincode = findViewById(R.id.txtpin);
        txtState = findViewById(R.id.txtstate);
        txtCountry = findViewById(R.id.txtcountry);
        txtMobile = findViewById(R.id.txtMobileReg);

        na = findViewById(R.id.na);
        ad = findViewById(R.id.ad);
        ci = findViewById(R.id.ci);
        pi = findViewById(R.id.pi);
        st = findViewById(R.id.st);
        co = findViewById(R.id.co);
        mo = findViewById(R.id.mo);

        llmainReg = findViewById(R.id.llmainReg);
        toolbar.setTitle("Register");

        getPref = new SharedPref(ActivityRegister.this);
        easyTracker = EasyTracker.getInstance(ActivityRegister.this);
        isReg = false;
        String fontPath = "fonts/calibri.ttf";
        // The same typeface object is shared by all seven input fields and all seven labels.
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

        easyGifView = findViewById(R.id.easyGifViewReg);
        // The GIF serves as the busy indicator: it is made visible just before a registration
        // request and hidden again in both registration callbacks.
        easyGifView.setGifFromResource(R.drawable.giphy);

        txtName.setTypeface(tf);
        txtAddress.setTypeface(tf);
        txtCity.setTypeface(tf);
        txtPincode.setTypeface(tf);
        txtState.setTypeface(tf);
        txtCountry.setTypeface(tf);
        txtMobile.setTypeface(tf);

        na.setTypeface(tf);
        ad.setTypeface(tf);
        ci.setTypeface(tf);
        pi.setTypeface(tf);
        st.setTypeface(tf);
        co.setTypeface(tf);
        mo.setTypeface(tf);

        // Sentence capitalisation is applied only to the five text fields; pincode and mobile keep
        // whatever input type the layout gives them.
        txtName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        txtAddress.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        txtCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        txtState.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        txtCountry.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectionCheck connectionCheck = new ConnectionCheck();
                // Connectivity is checked first, so while offline no field is validated and only
                // the snackbar is shown.
                if (connectionCheck.isNetworkConnected(ActivityRegister.this)) {
                    // Fields are checked in screen order and only the first problem is reported;
                    // trimming makes a whitespace-only entry count as empty.
                    if (txtName.getText().toString().trim().equals("")) {
                        Toast.makeText(ActivityRegister.this, "Entar your Name", Toast.LENGTH_SHORT).show();
                    } else if (txtAddress.getText().toString().trim().equals("")) {
                        Toast.makeText(ActivityRegister.this, "Entar your Address", Toast.LENGTH_SHORT).show();

                    } else if (txtCity.getText().toString().trim().equals("")) {
                        Toast.makeText(ActivityRegister.this, "Entar your City", Toast.LENGTH_SHORT).show();
                    } else if (txtPincode.getText().toString().trim().equals("")) {
                        Toast.makeText(ActivityRegister.this, "Entar your pincode number", Toast.LENGTH_SHORT).show();
                    } else if (txtState.getText().toString().trim().equals("")) {
                        Toast.makeText(ActivityRegister.this, "Entar your State", Toast.LENGTH_SHORT).show();
                    } else if (txtCountry.getText().toString().trim().equals("")) {
                        Toast.makeText(ActivityRegister.this, "Entar your Country", Toast.LENGTH_SHORT).show();
                    } else if (txtMobile.getText().toString().trim().equals("")) {
                        Toast.makeText(ActivityRegister.this, "Entar your Mobile no.", Toast.LENGTH_SHORT).show();
                    }
                    else if (txtMobile.getText().toString().trim().length() < 10) {
                        Toast.makeText(ActivityRegister.this, "Entar valid Mobile no.", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Reached only when every field passed, so the request is sent with all
                        // seven values present.
                        easyGifView.setVisibility(View.VISIBLE);
                        loadJSON1();
                    }

                } else {

                    Snackbar bar = Snackbar.make(llmainReg, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();

                }
            }
        });

        alreadyreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing before starting the login screen removes this screen from the back
                // stack, so Back from login does not return here.
                Intent i = new Intent(ActivityRegister.this, LoinActivity.class);
                finish();
                startActivity(i);
            }
        });

    }

    /**
     * Uses the shared client from ApiClient rather than building its own Retrofit. Pincode and
     * state are sent untrimmed while the other fields are trimmed; the app key comes from string
     * resources.
     */
    private void loadJSON1() {
        RequestInterface apiService =
                ApiClient.getClient().create(RequestInterface.class);

        Call<Register> call = apiService.getregister(txtName.getText().toString().trim(), txtAddress.getText().toString().trim(),
                txtCity.getText().toString().trim(), txtPincode.getText().toString(), txtState.getText().toString(), txtCountry.getText().toString().trim(),
                txtMobile.getText().toString().trim(), this.getString(R.string.appkey));

        // enqueue runs the request in the background; on Android, Retrofit delivers these
        // callbacks on the main thread, so views can be touched directly inside them.
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                easyGifView.setVisibility(View.GONE);
                // A null body occurs when the HTTP response is not successful or the body cannot
                // be read; both are reported with the same no-connection message.
                if (response.body() == null) {
                    Snackbar bar = Snackbar.make(llmainReg, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                } else {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String Status = response.body().getstatus_code();

                    String Statusmsg = response.body().getstatus_message();
                    easyGifView.setVisibility(View.GONE);
                    // Status is compared as a string, so a code of "01" would not match "1".
                    if (Status.toString().equals("1")) {
                        isReg = true;
                        Intent i = new Intent(ActivityRegister.this, ActivityVerification.class);
                        i.putExtra("MobileVerify", txtMobile.getText().toString().trim());
                        // The screen is finished and the next one started before preferences are
                        // saved; the fields remain readable because the activity object is still
                        // alive while this callback runs.
                        finish();
                        startActivity(i);
                        getPref.saveUserPref(txtName.getText().toString().trim(), txtAddress.getText().toString().trim(),
                                txtCity.getText().toString().trim(), txtPincode.getText().toString(), txtState.getText().toString(),
                                txtCountry.getText().toString().trim(), txtMobile.getText().toString().trim());
                        // Records that registration succeeded, then saves the mobile number that a
                        // resend of the code can use.
                        getPref.IsRegister(isReg);
                        getPref.resendcodereg(txtMobile.getText().toString().trim());


                    } else if (Status.toString().equals("2")) {
                        Toast.makeText(ActivityRegister.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else if (Status.toString().equals("3")) {
                        Toast.makeText(ActivityRegister.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityRegister.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                // Reached on transport failures or when the response cannot be converted, not on
                // HTTP error codes, which arrive in onResponse instead.
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                easyGifView.setVisibility(View.GONE);
                Snackbar bar = Snackbar.make(llmainReg, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                bar.show();
                Log.e("Reg", t.toString());
                Log.e("Reg", "onFailure");
            }
        });
    }


    /**
     * Builds its own Retrofit instance against a separate registration base URL and sends the same
     * field values as loadJSON1; a response is ignored and only a failure message is logged.
     */
    private void loadJSON() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.complaints.example/common/userregister.aspx/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);

        Call<Register> call = request.getregister(txtName.getText().toString().trim(), txtAddress.getText().toString().trim(),
                txtCity.getText().toString().trim(), txtPincode.getText().toString(), txtState.getText().toString(), txtCountry.getText().toString().trim(),
                txtMobile.getText().toString().trim(), this.getString(R.string.appkey));

        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {

            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                Log.d("Error", t.getMessage());
            }
        });

    }

    /**
     * The dialog cannot be cancelled, so the verify button is the only way to close it; it is
     * dismissed before the entered code is sent.
     */
    private void VerifyDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_vrification_dialog);
        dialog.setCancelable(false);
        final TextView txtOTPcode = (TextView) dialog.findViewById(R.id.txtOTPcode);
        Button btnVerify = (Button) dialog.findViewById(R.id.btnVerify);

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadJSONVerify(txtOTPcode.getText().toString());

            }
        });
        dialog.show();
    }

    /**
     * Builds a Retrofit instance per call against BASE_URL_VERFY; unlike registration, the mobile
     * number is sent without trimming.
     */
    private void loadJSONVerify(String strOTP) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_VERFY)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface request = retrofit.create(RequestInterface.class);

        Call<Verify> call = request.getverify(txtMobile.getText().toString(), strOTP, this.getString(R.string.appkey));

        call.enqueue(new Callback<Verify>() {
            @Override
            public void onResponse(Call<Verify> call, Response<Verify> response) {
                if (response.body() == null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Toast.makeText(ActivityRegister.this, "Oops! No Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String Status = response.body().getstatus_code();
                    String Statusmsg = response.body().getstatus_message();
                    // The mobile number is stored as soon as any body arrives, before the status
                    // is checked, so it is saved even when verification fails.
                    getPref.verifyNumber(txtMobile.getText().toString());
                    if (Status.toString().equals("1")) {
                        // The assignment both sets the field and passes true to SharedPref in one
                        // expression.
                        getPref.setverfy(verify = true);
                        // Home is started before finish so the new screen is queued while this one
                        // closes; the slide animation then replaces the default transition.
                        Intent i = new Intent(ActivityRegister.this, ActivityHome.class);
                        startActivity(i);
                        finish();
                        // Any exception from the transition override is swallowed, so navigation
                        // still completes.
                        try {
                            overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                        } catch (Exception e) {
                        }

                    } else if (Status.toString().equals("2")) {
                        Toast.makeText(ActivityRegister.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else if (Status.toString().equals("3")) {
                        Toast.makeText(ActivityRegister.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityRegister.this, Statusmsg, Toast.LENGTH_SHORT).show();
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
                Toast.makeText(ActivityRegister.this, "Oops! No Internet Connection", Toast.LENGTH_SHORT).show();
                Log.e("Reg", t.toString());
                Log.e("Reg", "onFailure");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped first; the exit logic applies only when that
        // stack is empty.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            // Example: a first press at t=0 sets the flag and shows the snackbar; a second press
            // at t=1.5s exits, while one at t=2.5s finds the flag cleared and starts the cycle
            // again.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                this.doubleBackToExitPressedOnce = true;
                Snackbar bar = Snackbar.make(llmainReg, "Please click BACK again to exit.", Snackbar.LENGTH_LONG);
                bar.show();

                // A Handler created on the main thread posts the reset to the main looper, so the
                // flag is only ever changed on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so EasyTracker sees each visible period of the
        // screen.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
