/*
 * Home menu that opens the app's other screens. onCreate binds eight clickable tiles and eight
 * labels and applies a Calibri typeface from assets to the labels. Each tile gets the same
 * listener shape: it asks ConnectionCheck whether the network is connected. If so, it starts that
 * tile's activity with a slide transition; if not, it shows a long Snackbar on llmainhome.
 * onBackPressed pops a fragment back-stack entry if one exists, and otherwise needs a second back
 * press within two seconds to leave. onStart and onStop report visibility to EasyTracker.
 */
package com.fenveren.complaintbox;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenveren.complaintbox.Utils.ConnectionCheck;
import com.google.analytics.tracking.android.EasyTracker;

public class ActivityHome extends AppCompatActivity
{
    /**
     * Tiles looked up in onCreate. ViewComplaint is bound to the view with id R.id.View, and the
     * field named Call is this LinearLayout.
     */
    LinearLayout Complaint,ViewComplaint,Activate,Call,About,Profile,checkBal,Product,llmainhome;
    Toolbar toolbar;
    /**
     * These labels only receive the shared typeface; their text comes from the layout.
     */
    TextView txtc,txtv,txta,txtp,txtp1,txtc1,txta1,txtc2;
    EasyTracker easyTracker = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        Complaint=(LinearLayout)findViewById(R.id.Complaint);
        ViewComplaint=(LinearLayout)findViewById(R.id.View);
        Activate=(LinearLayout)findViewById(R.id.Activate);
        Call=(LinearLayout)findViewById(R.id.Call);
        About=(LinearLayout)findViewById(R.id.About);
        Profile=(LinearLayout)findViewById(R.id.Profile);
        llmainhome=(LinearLayout)findViewById(R.id.llmainhome);
        checkBal=(LinearLayout)findViewById(R.id.checkBal);
        Product=(LinearLayout)findViewById(R.id.Product);
        txtc=(TextView)findViewById(R.id.txtc);
        txtv=(TextView)findViewById(R.id.txtv);
        txta=(TextView)findViewById(R.id.txta);
        txtp=(TextView)findViewById(R.id.txtp);
        txtp1=(TextView)findViewById(R.id.txtp1);
        txtc1=(TextView)findViewById(R.id.txtc1);
        txta1=(TextView)findViewById(R.id.txta1);
        txtc2=(TextView)findViewById(R.id.txtc2);
        // This toolbar is not installed as the support action bar, so only its own title is set.
        toolbar.setTitle("Home");

        easyTracker = EasyTracker.getInstance(this);

        String fontPath = "fonts/calibri.ttf";
        // One Typeface object is shared by all eight labels.
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath); //set font type
        txtc.setTypeface(tf);
        txtv.setTypeface(tf);
        txta.setTypeface(tf);
        txtp.setTypeface(tf);
        txtp1.setTypeface(tf);
        txtc1.setTypeface(tf);
        txta1.setTypeface(tf);
        txtc2.setTypeface(tf);

        Complaint.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A new ConnectionCheck is made on each click, so connectivity is tested when the
                // tile is tapped, not once at start-up. The seven listeners below repeat this
                // pattern with a different target activity.
                ConnectionCheck connectionCheck =new ConnectionCheck();
                if(connectionCheck.isNetworkConnected(ActivityHome.this))
                {
                    Intent i = new Intent(ActivityHome.this, ActivityComplaint.class);
                    startActivity(i);
                    try
                    {
                        // overridePendingTransition takes effect only when called right after
                        // startActivity. The new screen has already been started, so an exception
                        // swallowed here only loses the slide animation.
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                    }
                    catch (Exception h)
                    {

                    }
                }
                else
                {
                    // Snackbar searches up from llmainhome for a parent to display in. The message
                    // lasts LENGTH_LONG.
                    Snackbar bar=Snackbar.make(llmainhome,"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                }
            }
        });

        ViewComplaint.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ConnectionCheck connectionCheck =new ConnectionCheck();
                if(connectionCheck.isNetworkConnected(ActivityHome.this))
                {
                    // The view bound to R.id.View opens ActivityView.
                    Intent i = new Intent(ActivityHome.this, ActivityView.class);
                    startActivity(i);
                    try
                    {
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                    }
                    catch (Exception h)
                    {

                    }
                }
                else
                {
                    Snackbar bar=Snackbar.make(llmainhome,"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                }
            }
        });

        Activate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ConnectionCheck connectionCheck =new ConnectionCheck();
                if(connectionCheck.isNetworkConnected(ActivityHome.this))
                {
                    // The Activate tile opens ActivityActivate.
                    Intent i = new Intent(ActivityHome.this, ActivityActivate.class);
                    startActivity(i);
                    try
                    {
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                    }
                    catch (Exception h)
                    {

                    }
                }
                else
                {
                    Snackbar bar=Snackbar.make(llmainhome,"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                }
            }
        });

        Call.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ConnectionCheck connectionCheck =new ConnectionCheck();
                if(connectionCheck.isNetworkConnected(ActivityHome.this))
                {
                    // The tile held in the field Call opens ActivityCall.
                    Intent i = new Intent(ActivityHome.this, ActivityCall.class);
                    startActivity(i);
                    try
                    {
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                    }
                    catch (Exception h)
                    {

                    }
                }
                else
                {
                    Snackbar bar=Snackbar.make(llmainhome,"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                }
            }
        });

        About.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ConnectionCheck connectionCheck =new ConnectionCheck();
                if(connectionCheck.isNetworkConnected(ActivityHome.this))
                {
                    // The About tile opens ActivityAbout.
                    Intent i = new Intent(ActivityHome.this, ActivityAbout.class);
                    startActivity(i);
                    try
                    {
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                    }
                    catch (Exception h)
                    {

                    }
                }
                else
                {
                    Snackbar bar=Snackbar.make(llmainhome,"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                }
            }
        });

        Profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectionCheck connectionCheck =new ConnectionCheck();
                if(connectionCheck.isNetworkConnected(ActivityHome.this))
                {
                    // The Profile tile opens ActivityProfile.
                    Intent i = new Intent(ActivityHome.this, ActivityProfile.class);
                    startActivity(i);
                    try
                    {
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                    }
                    catch (Exception h)
                    {

                    }
                }
                else
                {
                    Snackbar bar=Snackbar.make(llmainhome,"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                }
            }
        });

        checkBal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ConnectionCheck connectionCheck =new ConnectionCheck();
                if(connectionCheck.isNetworkConnected(ActivityHome.this))
                {
                    // The checkBal tile opens ActivityVedio.
                    Intent i = new Intent(ActivityHome.this, ActivityVedio.class);
                    startActivity(i);
                    try
                    {
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                    }
                    catch (Exception h)
                    {

                    }
                }
                else
                {
                    Snackbar bar=Snackbar.make(llmainhome,"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                }
            }
        });

        Product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectionCheck connectionCheck =new ConnectionCheck();
                if(connectionCheck.isNetworkConnected(ActivityHome.this))
                {
                    // The Product tile opens ActivityProduct.
                    Intent i = new Intent(ActivityHome.this, ActivityProduct.class);
                    startActivity(i);
                    try
                    {
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                    }
                    catch (Exception h)
                    {

                    }
                }
                else
                {
                    Snackbar bar=Snackbar.make(llmainhome,"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                }
            }
        });

        }
        /**
         * Double-press exit flag. The first back press sets it, and a Handler post clears it two
         * seconds later. Although it is declared after onCreate, its initializer runs when the
         * object is constructed.
         */
        boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Uses the platform FragmentManager, so only fragments added through getFragmentManager()
        // are counted here, not support-library fragments.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        else if (!doubleBackToExitPressedOnce)
        {
            // Example: a first press at t=0 sets the flag and shows the hint. A second press at
            // t=1.5 s finds it true and exits through super. A second press at t=2.5 s finds it
            // already cleared, so the cycle starts over.
            this.doubleBackToExitPressedOnce = true;
            Snackbar bar=Snackbar.make(llmainhome,"Please click BACK again to exit.", Snackbar.LENGTH_LONG);
            bar.show();
            // new Handler() binds to the calling thread's Looper, here the main thread, so the
            // reset runs on the UI thread. The runnable keeps a reference to this activity until
            // it fires.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run()
                {
                    doubleBackToExitPressedOnce = false;

                }
            }, 2000);
        }
        else
        {
            // A second press inside the two-second window gets the normal back handling, which
            // finishes this activity.
            super.onBackPressed();
        }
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
        // Paired with activityStart in onStart to close the tracked visible period.
        EasyTracker.getInstance(this).activityStop(this);
    }
}
