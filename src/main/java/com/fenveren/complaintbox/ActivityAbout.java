/*
 * An about screen that shows a toolbar with an up arrow and sets a bundled Calibri typeface on the
 * about text. It also reports the screen's start and stop to EasyTracker.
 */
package com.fenveren.complaintbox;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class ActivityAbout extends AppCompatActivity {

    Toolbar toolbar;
    TextView txtabout;
    EasyTracker easyTracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtabout = (TextView) findViewById(R.id.txtabout);

        toolbar.setTitle("About");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        easyTracker = EasyTracker.getInstance(this);

        String fontPath = "fonts/calibri.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        txtabout.setTypeface(tf);
    }

    /**
     * The up arrow arrives as android.R.id.home and acts like the back key. The item is then still
     * passed to the superclass.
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
     * activityStart here and activityStop in onStop must stay paired, so the tracker sees when the
     * screen becomes visible and when it is hidden.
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
