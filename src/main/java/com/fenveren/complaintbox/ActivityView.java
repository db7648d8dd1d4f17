/*
 * Shows the complaints for the number that SharedPref returns from getVerifyNumber. onCreate sets
 * up the toolbar, fonts and an animated GIF loading indicator, then enqueues one Retrofit request
 * to the complaint view endpoint. Its callback hides the GIF and then shows a snackbar, hides the
 * header for an empty list, or fills the RecyclerView with a ComplaintViewAdapter. openComplaint
 * starts ActivityComplaint with the slide animation.
 */
package com.fenveren.complaintbox;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.fenveren.complaintbox.adapter.ComplaintViewAdapter;
import com.fenveren.complaintbox.model.View;
import com.fenveren.complaintbox.response.ViewClient;
import com.fenveren.complaintbox.rest.RequestInterface;
import com.google.analytics.tracking.android.EasyTracker;
import com.medialablk.easygifview.EasyGifView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityView extends AppCompatActivity {

    Toolbar toolbar;
    LinearLayout llmainview,llvRecycl,llViewHader;
    final String BASE_URL = "https://api.example/complaint/complaint_view.aspx/";
    Retrofit retrofit = null;
    SharedPref getPref;

    EasyTracker easyTracker = null;
    TextView txtcomplain,txtdate,txtcstatus;

    EasyGifView easyGifView;
    /**
     * Because the field is static, one dialog reference is shared by every instance of this
     * activity.
     */
    static AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        llmainview = (LinearLayout) findViewById(R.id.llmainview);
        llvRecycl = (LinearLayout) findViewById(R.id.llvRecycl);
        llViewHader = (LinearLayout) findViewById(R.id.llViewHader);
        txtcomplain = (TextView) findViewById(R.id.txtcomplain);
        txtdate = (TextView) findViewById(R.id.txtdate);
        txtcstatus = (TextView) findViewById(R.id.txtcstatus);

        toolbar.setTitle("View Complaint");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getPref = new SharedPref(this);

        easyTracker = EasyTracker.getInstance(this);

        // The GIF acts as the loading indicator; both callbacks hide it once the request settles.
        easyGifView = (EasyGifView) findViewById(R.id.easyGifViewView);
        easyGifView.setGifFromResource(R.drawable.giphy);

        String fontPath = "fonts/calibri.ttf";

        // Loading Font Face
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

        txtcomplain.setTypeface(tf);
        txtdate.setTypeface(tf);
        txtcstatus.setTypeface(tf);

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // This local client shadows the retrofit field, which stays null.
            final Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface request = retrofit.create(RequestInterface.class);
            final Call<View> call = request.getcomplaint_view(getPref.getVerifyNumber());
            call.enqueue(new Callback<View>() {
                @Override
                public void onResponse(Call<View> call, Response<View> response) {
                    // The indicator is hidden before the body is checked, so it disappears on
                    // every response.
                    easyGifView.setVisibility(android.view.View.GONE);
                    // Retrofit returns a null body for unsuccessful responses, and these are
                    // reported as a connection problem.
                    if (response.body() == null) {
                        Snackbar snackbar = Snackbar.make(llmainview, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                        snackbar.show();
                        return;
                    }
                    List<ViewClient> complaints = response.body().getResults();
                    Log.v("complaints", String.valueOf(complaints));
                   // An empty list hides the header and leaves the list container as the layout
                   // defines it. A non-empty list shows the header, attaches the adapter and
                   // reveals the container.
                   if(complaints.size()==0){
                       llViewHader.setVisibility(android.view.View.GONE);
                   } else {
                       llViewHader.setVisibility(android.view.View.VISIBLE);
                       // The adapter receives both the application context and this activity, with
                       // iteam_listview as its row layout.
                       recyclerView.setAdapter(new ComplaintViewAdapter(complaints, R.layout.iteam_listview, getApplicationContext(), ActivityView.this));
                       llvRecycl.setVisibility(android.view.View.VISIBLE);
                   }
                }

                @Override
                public void onFailure(Call<View> call, Throwable t) {
                    easyGifView.setVisibility(android.view.View.GONE);
                    Snackbar snackbar = Snackbar.make(llmainview, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    Log.e("view", t.toString());
                }
            });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow is treated like the Back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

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

    public void openComplaint(){
        Intent intent = new Intent(this, ActivityComplaint.class);
        startActivity(intent);
        try {
            // overridePendingTransition must follow startActivity to apply to this transition; any
            // exception it throws is ignored, so the new screen still opens.
            overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
        } catch (Exception e) {}
    }
}
