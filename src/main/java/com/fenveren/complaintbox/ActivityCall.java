/*
 * Lists banks for the verified user in a RecyclerView. onCreate sets up the list and toolbar and
 * then immediately requests the bank list, sending the mobile number stored in SharedPref. The
 * response's results are wrapped in an AllBankListAdapter, which also receives that number. An
 * empty body or a failed call only shows a snackbar, and the list stays empty. Up navigation and
 * EasyTracker reporting work as on the app's other screens.
 */
package com.fenveren.complaintbox;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.fenveren.complaintbox.adapter.AllBankListAdapter;
import com.fenveren.complaintbox.model.Bank;
import com.fenveren.complaintbox.rest.RequestInterface;
import com.google.analytics.tracking.android.EasyTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityCall extends AppCompatActivity {

    Toolbar toolbar;
    LinearLayout llmaincall;
    RecyclerView recyclerBank;
    /**
     * Ends in a slash because Retrofit resolves endpoint paths against the base URL and rejects
     * one without it.
     */
    final String BASE_URL = "https://app.service.example/complaint/bank_list.aspx/";
    SharedPref getPref;
    EasyTracker easyTracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        llmaincall = (LinearLayout) findViewById(R.id.llmaincall);
        recyclerBank = (RecyclerView) findViewById(R.id.recyclerBank);
        // A RecyclerView shows no rows without a layout manager. It is set here before any adapter
        // arrives from the network.
        recyclerBank.setLayoutManager(new LinearLayoutManager(this));

        toolbar.setTitle("Banks");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getPref = new SharedPref(this);
        easyTracker = EasyTracker.getInstance(this);

        // Declared final so the anonymous callback can capture it and hand the same number to the
        // adapter.
        final String mobile = getPref.getVerifyNumber();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        // No connectivity check precedes this request. Being offline is reported through onFailure
        // instead.
        Call<Bank> call = request.getBankList(mobile, "1");
        call.enqueue(new Callback<Bank>() {
            @Override
            public void onResponse(Call<Bank> call, Response<Bank> response) {
                // A non-2xx reply or an empty body gives null here, and the screen leaves the list
                // empty.
                if (response.body() == null) {
                    Snackbar bar = Snackbar.make(llmaincall, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                } else {
                    // The adapter receives the result list, the row layout, the activity and the
                    // mobile number. The activity is passed in two argument positions.
                    recyclerBank.setAdapter(new AllBankListAdapter(response.body().getResults(), R.layout.iteam_banklist,
                            ActivityCall.this, mobile, ActivityCall.this));
                }
            }

            @Override
            public void onFailure(Call<Bank> call, Throwable t) {
                Snackbar bar = Snackbar.make(llmaincall, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                bar.show();
                Log.e("bank", t.toString());
            }
        });
    }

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
     * Starts EasyTracker reporting for this screen, matched by activityStop in onStop.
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
