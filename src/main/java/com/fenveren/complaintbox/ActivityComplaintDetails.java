/*
 * Shows one complaint read-only. onCreate copies the string extras CPRODUCT, CDETAILS, CDATE,
 * CSTATUS, COMPID and CLIENTNAME from the launching Intent into fields and then into six
 * TextViews, and gives those views a Calibri typeface loaded from assets. The toolbar becomes the
 * support action bar with an up arrow, which onOptionsItemSelected uses to close the screen.
 */
package com.fenveren.complaintbox;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

public class ActivityComplaintDetails extends AppCompatActivity
{
    /**
     * Raw extra values as received. A key missing from the Intent leaves its field null, and
     * setText then shows an empty view.
     */
    String strProduct,strcomplaintDetail,strcomplaintDate,ComplaintStatus,strComplaintId;
    Toolbar toolbar;
    TextView txtProduct,txtcomplaintDetail,txtcomplaintDate,txtComplaintStatus,txtComplaintId,txtClient;
    /**
     * The empty-string start value is always overwritten in onCreate by the CLIENTNAME extra,
     * which can be null.
     */
    String strClient="";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_details);

        txtComplaintId=(TextView)findViewById(R.id.txtComplaintId);
        txtProduct=(TextView)findViewById(R.id.txtProduct);
        txtcomplaintDetail=(TextView)findViewById(R.id.txtcomplaintDetail);
        txtcomplaintDate=(TextView)findViewById(R.id.txtcomplaintDate);
        txtComplaintStatus=(TextView)findViewById(R.id.txtComplaintStatus);
        txtClient=(TextView)findViewById(R.id.txtClient);
        toolbar=(Toolbar)findViewById(R.id.toolbar);

        // The toolbar is installed as the action bar before getSupportActionBar is called below,
        // so the up-arrow settings apply to this toolbar.
        setSupportActionBar(toolbar);
        toolbar.setTitle("Complaint Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        strProduct=getIntent().getStringExtra("CPRODUCT");
        strcomplaintDetail=getIntent().getStringExtra("CDETAILS");
        strcomplaintDate=getIntent().getStringExtra("CDATE");
        ComplaintStatus=getIntent().getStringExtra("CSTATUS");
        strComplaintId=getIntent().getStringExtra("COMPID");
        strClient=getIntent().getStringExtra("CLIENTNAME");

        txtProduct.setText(strProduct);
        txtComplaintId.setText(strComplaintId);
        txtcomplaintDetail.setText(strcomplaintDetail);
        txtcomplaintDate.setText(strcomplaintDate);
        txtComplaintStatus.setText(ComplaintStatus);
        txtClient.setText(strClient);

        String fontPath = "fonts/calibri.ttf";
        // One Typeface instance is shared by all six views rather than loaded once per view.
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath); //set font type

        txtProduct.setTypeface(tf);
        txtComplaintId.setTypeface(tf);
        txtcomplaintDetail.setTypeface(tf);
        txtcomplaintDate.setTypeface(tf);
        txtComplaintStatus.setTypeface(tf);
        txtClient.setTypeface(tf);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow (android.R.id.home) is handled: it runs the back behaviour and then
        // finish(). Every item still falls through to the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
