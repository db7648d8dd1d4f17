/*
 * Runs the app's start-up screen: it checks for a network connection, plays a GIF and asks a
 * version-check service, through Retrofit, whether this build may continue. The reply's step value
 * picks one path. Step 1 routes at once, step 2 offers an optional update, step 3 allows only the
 * update, and any other value leaves the screen as is. Routing reads registration, login and
 * verification flags from SharedPref and posts a delayed jump to the home, verification or login
 * screen on the shared handler. onDestroy clears that handler so a pending jump cannot fire after
 * the screen is gone.
 */
package com.fenveren.complaintbox;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.fenveren.complaintbox.Utils.ConnectionCheck;
import com.fenveren.complaintbox.model.CheckVersion;
import com.fenveren.complaintbox.rest.RequestInterface;
import com.google.analytics.tracking.android.EasyTracker;
import com.medialablk.easygifview.EasyGifView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivitySplash extends AppCompatActivity {
    EasyGifView easyGifView;
    LinearLayout llmainsplash;
    /**
     * Source of the isRegister, isLogin and verify flags and the resend codes that checkloginreg
     * reads when it picks the next screen.
     */
    SharedPref getPref;
    ProgressDialog progressDialog;
    Toolbar toolbar;
    /**
     * Holds the most recently built update dialog so the "Not Now" listener can dismiss it. It is
     * assigned before show(), so it is set by the time any button can be pressed.
     */
    AlertDialog alertDialog;

    // Splash Time Calculation
    private final int SPLASH_DISPLAY_LENGTH = 2000;


    // Version check endpoint
    final String BASE_URL = "https://android.complaintapi.example/common/checkversion.aspx/";
    Retrofit retrofit = null;

    // Google Analytic Tracker
    EasyTracker easyTracker = null;

    // double back press to exit
    boolean doubleBackToExitPressedOnce = false;

    // runs the delayed routing; cleared when the screen is destroyed
    Handler handler = new Handler();

    // PERMISSION CHECKUP
    private final static int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * Sets up preferences and the toolbar, then starts the version check only when a connection
     * exists. With no connection it shows a snackbar and nothing else, so no routing is scheduled
     * and the user stays on the splash screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must be created before loadJSON runs, because the network callback reads these
        // preferences when it routes.
        getPref=new SharedPref(ActivitySplash.this);

        llmainsplash = (LinearLayout) findViewById(R.id.llmainsplash);
        final ConnectionCheck connectionCheck = new ConnectionCheck();

        // The tracker instance is kept here, but onStart and onStop each fetch their own instance
        // for the session calls.
        easyTracker = EasyTracker.getInstance(this);

        // ToolBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Complaint Box");
        setSupportActionBar(toolbar);


        // Internet Connection Check
        if (connectionCheck.isNetworkConnected(ActivitySplash.this)) {
            // Gif Image load from drawable resource
            easyGifView = (EasyGifView) findViewById(R.id.easyGifViewSplash);
            // The GIF is loaded only on the connected path, so the offline splash shows no
            // animation.
            easyGifView.setGifFromResource(R.drawable.giphy);
            // The request is asynchronous, so onCreate returns at once and all routing waits for
            // the reply or the failure callback.
            loadJSON();


        } else {
            // Alert For No Internet Connection Display
            Snackbar snackbar = Snackbar
                    .make(llmainsplash, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);

            // There is no retry: the user must restart the screen to try again.
            snackbar.show();
        }


    }
    /***************************
     * Runtime Permission
     *******************************************/
    public void doPermissionGrantedStuffs() {

    }

    /**
     * For request code 0, the version check runs only when exactly four results come back and
     * every one is granted. For example, three grants and one denial lead to a dialog that closes
     * the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            //Check if all required permissions have been granted
            if (grantResults.length == 4
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED) {


                doPermissionGrantedStuffs();
                if (Build.VERSION.SDK_INT >= 11) {
                    loadJSON();
                } else {
                    loadJSON();
                }


            } else {
                // The message comes from resources, and the dialog's only button ends the
                // activity.
                alertAlert(getString(R.string.Withoutthispermissionappcantrun));
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            if (grantResults.length == 3
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ActivitySplash.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);

            } else {
                Toast.makeText(ActivitySplash.this, R.string.Withoutthispermissionappcantwork,
                        Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, so the user can only press OK, which finishes this
     * activity.
     */
    private void alertAlert(String msg) {
        new AlertDialog.Builder(ActivitySplash.this)
                .setTitle("Permission Request")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                finish();

                            }
                        }).show();

    }

    private void alertAlertCamera(String msg) {
        new AlertDialog.Builder(ActivitySplash.this)
                .setTitle(R.string.DevicehasnoCamera)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
    }

    /**
     * Builds a fresh Retrofit client with Gson conversion on each call and enqueues the check.
     * Retrofit on Android delivers the callbacks on the main thread, so they can touch views and
     * dialogs directly.
     */
    private void loadJSON() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        RequestInterface request = retrofit.create(RequestInterface.class);
        // Sends a fixed version string, an app name and the app key from resources. The server's
        // reply decides the step, so changing the app version means changing this literal.
        Call<CheckVersion> call = request.getappver("1.7", "My Complaint", getString(R.string.appkey));
        call.enqueue(new Callback<CheckVersion>() {
            @Override
            public void onResponse(Call<CheckVersion> call, Response<CheckVersion> response) {
                // Retrofit gives a null body when the HTTP status is not successful or the body is
                // empty. That case is reported with the same no-connection message and no routing.
                if (response.body() == null) {
                    Snackbar snackbar = Snackbar
                            .make(llmainsplash, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);

                    snackbar.show();
                } else {
                    final int step = response.body().getstep();
                    final String appLink = response.body().getlink();
                    Log.v("Link",appLink);
                    // Step 1 means no update is needed, so routing starts right away.
                    if(step==1)
                    {
                        checkloginreg();
                    }else if(step==2)
                    {
                        // Step 2 offers an update that can be skipped: "Update" opens the link,
                        // and "Not Now" continues to the normal routing.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivitySplash.this);
                        alertDialogBuilder.setMessage("New Update avilable");
                        alertDialogBuilder.setPositiveButton("Update",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        Intent viewIntent =
                                                new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(appLink));
                                        // Opens the returned link in whatever app handles
                                        // ACTION_VIEW. This activity neither routes nor finishes,
                                        // so returning to it shows the splash screen again.
                                        startActivity(viewIntent);


                                    }
                                });

                        alertDialogBuilder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Routing is scheduled before the dismiss, and the delayed jump
                                // still fires 2000 ms later.
                                checkloginreg();
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog = alertDialogBuilder.create();

                        // Showing Alert Message
                        alertDialog.show();
                    }else if(step==3)
                    {
                        // Step 3 builds a dialog with only an "Update" button, so this branch
                        // never calls checkloginreg.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivitySplash.this);
                        alertDialogBuilder.setMessage("New Update avilable");
                        alertDialogBuilder.setPositiveButton("Update",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        Intent viewIntent =
                                                new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(appLink));
                                        startActivity(viewIntent);
                                        // Finishing right after launching the link leaves the user
                                        // no path past the splash screen without updating.
                                        finish();


                                    }
                                });
                        alertDialog = alertDialogBuilder.create();

                        // Showing Alert Message
                        alertDialog.show();
                    }

                }
            }

            // Chooses the next screen after a 2000 ms delay on the shared handler. Registration is
            // checked first, so when both the register and login flags are true the registration
            // branch and its resend code are used. Verified users go to ActivityHome. Unverified
            // users go to ActivityVerification with a resend code, and users with neither flag go
            // to the login screen.
            private void checkloginreg() {
                if (getPref.getIsRegister()==true) {
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // This method will be executed once the timer is over
                            if(getPref.getverfy()==true)
                            {
                                // Start your app main activity
                                Intent mainIntent = new Intent(ActivitySplash.this, ActivityHome.class);
                                startActivity(mainIntent);

                                // close this activity
                                finish();
                            }
                            else
                            {
                                Intent mainIntent = new Intent(ActivitySplash.this, ActivityVerification.class);
                                // Passes the registration resend code under "MobileVerify" so the
                                // verification screen can use it.
                                mainIntent.putExtra("MobileVerify", getPref.getresendcodereg());
                                startActivity(mainIntent);
                                // close this activity
                                finish();
                            }

                        }
                    }, SPLASH_DISPLAY_LENGTH);

                } else if(getPref.getIsLogin()==true)
                {
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // This method will be executed once the timer is over
                            if(getPref.getverfy()==true)
                            {
                                // Start your app main activity
                                Intent mainIntent = new Intent(ActivitySplash.this, ActivityHome.class);
                                startActivity(mainIntent);

                                // close this activity
                                finish();
                            }
                            else
                            {
                                Intent mainIntent = new Intent(ActivitySplash.this, ActivityVerification.class);
                                // This branch passes the login resend code under the same
                                // "MobileVerify" key as the registration path.
                                mainIntent.putExtra("MobileVerify", getPref.getresendcodelogin());
                                startActivity(mainIntent);
                                // close this activity
                                finish();
                            }

                        }
                    }, SPLASH_DISPLAY_LENGTH);
                }
                else if(getPref.getIsRegister()==false&&getPref.getIsLogin()==false)
                {
                    // Not registered or logged in: go to the login screen
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // This method will be executed once the timer is over
                            Intent mainIntent = new Intent(ActivitySplash.this, LoinActivity.class);
                            startActivity(mainIntent);

                            // close this activity
                            finish();
                        }
                    }, SPLASH_DISPLAY_LENGTH);
                }

            }


            // Called on transport errors or response-conversion failures. The throwable is only
            // logged and the user sees the same no-connection snackbar, with no retry.
            @Override
            public void onFailure(Call<CheckVersion> call, Throwable t) {
                Log.e("Reg", t.toString());
                Log.e("Reg", "onFailure");
                Snackbar snackbar = Snackbar
                        .make(llmainsplash, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);

                snackbar.show();
            }
        });


    }

    /**
     * Back Button Pressed Event
     */
    @Override
    public void onBackPressed() {
        // Pops the fragment back stack first when it has entries. Otherwise exiting needs two
        // presses within 2000 ms. For example, a press at t=0 sets the flag and shows the
        // snackbar, a press at t=1.5 s exits, and a press at t=2.5 s counts as a new first press.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Snackbar snackbar = Snackbar
                    .make(llmainsplash, "Please click BACK again to exit.", Snackbar.LENGTH_LONG);

            snackbar.show();
            // Uses a separate Handler just to reset the flag, so onDestroy's clearing of the
            // routing handler does not touch it.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
    @Override
    protected void onDestroy() {
        // Drops any pending routing runnable, so leaving during the 2000 ms delay does not start a
        // new screen from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // activityStart here and activityStop in onStop are paired so that analytics sees the time
        // this screen is visible.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
