/*
 * Lets a verified user activate a key code. The key code is typed into one field and sent with the
 * mobile number saved in SharedPref. A click checks connectivity first and then checks for an
 * empty field; only then does loadJSON send the request. loadJSON posts asynchronously through
 * Retrofit and reports the server's status message as a toast. A missing body or a failed call is
 * shown as the same no-connection snackbar. The screen also wires up the up arrow and EasyTracker
 * reporting.
 */
package com.fenveren.complaintbox;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.fenveren.complaintbox.Utils.ConnectionCheck;
import com.fenveren.complaintbox.model.ActivateKey;
import com.fenveren.complaintbox.rest.RequestInterface;
import com.google.analytics.tracking.android.EasyTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityActivate extends AppCompatActivity {

    Toolbar toolbar;
    EditText txtKeyCode;
    Button btnActivate;
    LinearLayout llmainactivate;
    /**
     * Retrofit requires a base URL that ends in a slash, and the endpoint path is resolved against
     * it.
     */
    final String BASE_URL = "https://app.service.example/complaint/activate_key.aspx/";
    /**
     * Supplies the verified mobile number that identifies the user in the activation request.
     */
    SharedPref getPref;
    EasyTracker easyTracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtKeyCode = (EditText) findViewById(R.id.txtKeyCode);
        btnActivate = (Button) findViewById(R.id.btnActivate);
        llmainactivate = (LinearLayout) findViewById(R.id.llmainactivate);

        toolbar.setTitle("Activate");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getPref = new SharedPref(this);
        easyTracker = EasyTracker.getInstance(this);

        String fontPath = "fonts/calibri.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        txtKeyCode.setTypeface(tf);

        btnActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check comes first, so an offline user gets the snackbar even with an
                // empty field. The key is only validated when a connection exists.
                ConnectionCheck connectionCheck = new ConnectionCheck();
                if (connectionCheck.isNetworkConnected(ActivityActivate.this)) {
                    // The text is trimmed, so a key of only spaces counts as empty and no request
                    // is made.
                    if (txtKeyCode.getText().toString().trim().equals("")) {
                        Toast.makeText(ActivityActivate.this, "Entar Key Code", Toast.LENGTH_SHORT).show();
                    } else {
                        loadJSON();
                    }
                } else {
                    Snackbar bar = Snackbar.make(llmainactivate, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                }
            }
        });
    }

    /**
     * A Retrofit instance is built on every call, and the proxy sends the verified number and the
     * trimmed key. enqueue runs the request off the main thread. Retrofit on Android delivers the
     * callbacks on the main thread, which is why they can touch views directly.
     */
    private void loadJSON() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<ActivateKey> call = request.getActivateKey(getPref.getVerifyNumber(), txtKeyCode.getText().toString().trim());
        call.enqueue(new Callback<ActivateKey>() {
            @Override
            public void onResponse(Call<ActivateKey> call, Response<ActivateKey> response) {
                // Retrofit leaves body() null for a non-2xx status or an empty reply. This case is
                // reported with the same message as having no connection.
                if (response.body() == null) {
                    Snackbar bar = Snackbar.make(llmainactivate, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                } else {
                    String Status = response.body().getstatus_code();
                    String Statusmsg = response.body().getstatus_message();
                    // Only status "1" clears the key field, so a user can correct and resend the
                    // key after any other code. Every branch shows the server's message unchanged.
                    if (Status.equals("1")) {
                        txtKeyCode.setText("");
                        Toast.makeText(ActivityActivate.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else if (Status.equals("2")) {
                        Toast.makeText(ActivityActivate.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else if (Status.equals("3")) {
                        Toast.makeText(ActivityActivate.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityActivate.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivateKey> call, Throwable t) {
                // Reached when no HTTP response arrived at all. The cause is logged under the tag
                // "activate" as well as shown to the user.
                Snackbar bar = Snackbar.make(llmainactivate, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                bar.show();
                Log.e("activate", t.toString());
            }
        });
    }

    /**
     * Handles the toolbar's up arrow like the back key, then defers to the superclass for its
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Paired with onStop, so EasyTracker records each visible period of this screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
