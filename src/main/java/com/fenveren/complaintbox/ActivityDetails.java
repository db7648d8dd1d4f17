/*
 * Shows one product chosen elsewhere and lets the user register interest in it. onCreate reads the
 * PRODUCT and DETAILS string extras and the IMG int extra, fills the title, description and image,
 * and reads the verified number from SharedPref. Tapping the yes button shows a progress dialog
 * that the user cannot cancel. It then enqueues a Retrofit getsendsms call with the product title,
 * that number and the appkey string resource. Both callbacks dismiss the dialog and report the
 * outcome in a Toast. onStart and onStop report the screen's visible period to EasyTracker.
 */
package com.fenveren.complaintbox;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.fenveren.complaintbox.model.AboutSms;
import com.fenveren.complaintbox.rest.RequestInterface;
import com.google.analytics.tracking.android.EasyTracker;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityDetails extends AppCompatActivity
{
    TextView ptitle,pdetails,txtintrested;
    String strtitle,strdetail;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    AlertDialog alertDialog;
    Button btyes;
    SharedPref getPref;
    String verifyno;
    LinearLayout llmainabout;
    /**
     * Base address handed to Retrofit for the inquiry call. Retrofit requires a base URL to end
     * with a slash, as this one does.
     */
    final String BASE_URL = "https://api.example/common/productinquiry.aspx/";
    Retrofit retrofit = null;
    ImageView imgPrd;
    /**
     * Drawable resource id taken from the IMG extra; it is 0 when the extra is absent.
     */
    int img;
    EasyTracker easyTracker = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details);
        easyTracker = EasyTracker.getInstance(this);
        ptitle=(TextView)findViewById(R.id.ptitle);
        pdetails=(TextView)findViewById(R.id.pdetails);

        txtintrested=(TextView)findViewById(R.id.txtintrested);
        btyes=(Button)findViewById(R.id.btyes);
        llmainabout=(LinearLayout)findViewById(R.id.llmainabout);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        strtitle=getIntent().getStringExtra("PRODUCT");
        strdetail=getIntent().getStringExtra("DETAILS");

        setSupportActionBar(toolbar);
        toolbar.setTitle("Product");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String fontPath = "fonts/calibri.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath); //set font type

        ptitle.setTypeface(tf);
        pdetails.setTypeface(tf);
        txtintrested.setTypeface(tf);

        ptitle.setText(strtitle);
        pdetails.setText(strdetail);

        // Replaces the "Product" title set above with the product name from the extra.
        toolbar.setTitle(strtitle);
        // If the PRODUCT extra is missing, string concatenation renders the null as the text
        // "null" inside this question.
        txtintrested.setText("Are you Intrested in "+strtitle+" ?");

        getPref=new SharedPref(ActivityDetails.this);
        // Read once here. The click handler sends this stored value, so a number changed later in
        // SharedPref is not picked up until the screen is created again.
        verifyno=getPref.getVerifyNumber();
        imgPrd=(ImageView)findViewById(R.id.imgPrd);
        img=getIntent().getIntExtra("IMG", 0);
        // Picasso loads the resource into imgPrd asynchronously, so onCreate does not wait for the
        // image.
        Picasso.with(ActivityDetails.this).load(img).into(imgPrd);
        btyes.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // A new dialog is created on each tap and stored in the field that both
                    // callbacks dismiss. Because it is not cancellable, the user stays blocked
                    // until a callback runs.
                    progressDialog = new ProgressDialog(ActivityDetails.this);
                    progressDialog.setMessage("we will reached you soon...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // A fresh Retrofit instance and service proxy are built on every tap. This
                    // local retrofit shadows the field of the same name, which stays null.
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
                    RequestInterface request =retrofit.create(RequestInterface.class);

                    Call<AboutSms> call = request.getsendsms("My Complaint",strtitle,verifyno, getString(R.string.appkey));
                    // enqueue runs the request off the main thread. On Android, Retrofit delivers
                    // these callbacks on the main thread, which is why they can show Toasts
                    // directly.
                    call.enqueue(new Callback<AboutSms>()
                    {
                        @Override
                        public void onResponse(Call<AboutSms> call, Response<AboutSms> response)
                        {
                            // Any exception from dismiss is only printed, so the Toast below is
                            // still shown.
                            try
                            {
                                progressDialog.dismiss();
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                            // error responses carry no body
                            if (response.body() != null)
                            {
                                Toast.makeText(ActivityDetails.this, response.body().getStatus_message(), Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // Retrofit calls onResponse for non-2xx replies too. A server
                                // error therefore shows the same offline message as a lost
                                // connection.
                                Toast.makeText(ActivityDetails.this, "Oops! No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AboutSms> call, Throwable t)
                        {
                            // Same guarded dismiss as in onResponse, so the message below always
                            // appears.
                            try
                            {
                                progressDialog.dismiss();
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                            Toast.makeText(ActivityDetails.this, "Oops! No Internet Connection", Toast.LENGTH_SHORT).show();
                            // Both lines log under the "Reg" tag; t.toString() gives the exception
                            // class and message.
                            Log.e("Reg", t.toString());
                            Log.e("Reg", "onFailure");
                        }
                    });
                }
            });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // The up arrow behaves like the back button. The superclass result is still returned
            // for every item.
            case android.R.id.home: {
                onBackPressed();
            }
            break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Report the activity start to Analytics.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with activityStart in onStart so the tracker sees when the screen stops being
        // visible.
        EasyTracker.getInstance(this).activityStop(this);
    }
}
