/*
 * Lists the company's products as tappable rows, and each tap opens ActivityDetails for the chosen
 * product. Every row listener fills in a product name, an image resource id and a detail string
 * taken from string resources. It passes them in an Intent under the extra keys "PRODUCT",
 * "DETAILS" and "IMG". The toolbar gives an up arrow that returns through onBackPressed. onStart
 * and onStop report the screen's visible period to the analytics tracker.
 */
package com.fenveren.complaintbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.google.analytics.tracking.android.EasyTracker;

import retrofit2.Retrofit;

@SuppressWarnings("deprecation")
public class ActivityProduct extends AppCompatActivity {

	TextView ourp;
	// LL all layout

	LinearLayout llScheme, llLocker, llBill, llSMS, llFinance, llSchool,
			llTailor, llmainabout;
	LinearLayout llCREDIT;
	// Textview
	TextView txtabout;
	/**
	 * Detail, product and img hold the values of the most recently tapped row. Each listener
	 * overwrites them just before building its Intent, so they carry nothing between taps.
	 */
	String Detail;
	String product;
	@SuppressWarnings("unused")
	AlertDialog alertDialog;
	int img;
	ProgressDialog progressDialog;

	final String BASE_URL = "http://quicksms.sms-provider.example/sendsms.aspx/";
	Retrofit retrofit = null;
	// View
	Toolbar toolbar;
	String verifyno;
	SharedPref getPref;

	EasyTracker easyTracker = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_product);

		// Toolbar

		toolbar = (Toolbar) findViewById(R.id.toolbar);

		// Layout
		llScheme = (LinearLayout) findViewById(R.id.llScheme);
		llLocker = (LinearLayout) findViewById(R.id.llLocker);
		llBill = (LinearLayout) findViewById(R.id.llBill);
		llSMS = (LinearLayout) findViewById(R.id.llSMS);
		llFinance = (LinearLayout) findViewById(R.id.llFinance);
		llCREDIT = (LinearLayout) findViewById(R.id.llCREDIT);
		llmainabout = (LinearLayout) findViewById(R.id.llmainabout);

		// Only this heading gets the Calibri typeface loaded from the assets folder. The row
		// layouts keep their layout-defined fonts.
		ourp = (TextView) findViewById(R.id.ourp);
		// For Toolbar
		toolbar.setTitle("Acme Poducts");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Get Preferance
		getPref = new SharedPref(ActivityProduct.this);
		verifyno = getPref.getVerifyNumber();
		// For GA
		easyTracker = EasyTracker.getInstance(ActivityProduct.this);

		String fontPath = "fonts/calibri.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		ourp.setTypeface(tf);

		// The CREDIT row declares its own local img, which shadows the field. A tap here sends the
		// local value and leaves the field img unchanged.
		llCREDIT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int img = R.mipmap.iconnet;
				product = "CREDIT.NET";
				Detail = getString(R.string.DetailCedit);
				Intent intent = new Intent(ActivityProduct.this,
						ActivityDetails.class);
				intent.putExtra("IMG", img);

				intent.putExtra("PRODUCT", product);
				intent.putExtra("DETAILS", Detail);
				startActivity(intent);
			}

		});

		// The listeners that follow repeat the CREDIT pattern with their own name, image and
		// string resource. Only the order of the putExtra calls differs, and that order has no
		// effect on the Intent.
		llFinance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				product = "Quick Finance";
				// Drawble is image
				img = R.drawable.finance_48;
				Detail = getString(R.string.DetailFinance);
				Intent intent = new Intent(ActivityProduct.this,
						ActivityDetails.class);
				intent.putExtra("PRODUCT", product);
				intent.putExtra("DETAILS", Detail);
				intent.putExtra("IMG", img);
				startActivity(intent);
			}
		});
		llSMS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				product = "Quick SMS";
				img = R.drawable.sms_48;
				Detail = getString(R.string.Detailsms);
				Intent intent = new Intent(ActivityProduct.this,
						ActivityDetails.class);
				intent.putExtra("PRODUCT", product);
				intent.putExtra("DETAILS", Detail);
				intent.putExtra("IMG", img);
				startActivity(intent);
			}
		});
		llBill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				product = "Quick Bill";
				img = R.drawable.bill_48;
				Detail = getString(R.string.DetailBill);
				Intent intent = new Intent(ActivityProduct.this,
						ActivityDetails.class);
				intent.putExtra("PRODUCT", product);
				intent.putExtra("DETAILS", Detail);
				intent.putExtra("IMG", img);
				startActivity(intent);
			}

		});
		// The llLocker row opens the "Enterprise Sms" entry with the R.drawable.ent image and
		// R.string.DetailEnterpriseSms.
		llLocker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				product = "Enterprise Sms";
				img = R.drawable.ent;
				Detail = getString(R.string.DetailEnterpriseSms);
				Intent intent = new Intent(ActivityProduct.this,
						ActivityDetails.class);
				intent.putExtra("PRODUCT", product);
				intent.putExtra("DETAILS", Detail);
				intent.putExtra("IMG", img);
				startActivity(intent);
			}

		});
		llScheme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				product = "Quick Scheme";
				img = R.drawable.scheme_48;
				Detail = getString(R.string.DetailScheme);
				Intent intent = new Intent(ActivityProduct.this,
						ActivityDetails.class);
				intent.putExtra("PRODUCT", product);
				intent.putExtra("IMG", img);
				intent.putExtra("DETAILS", Detail);
				startActivity(intent);
			}
		});
	}

	// For Back Button on back Activity
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the toolbar's up arrow (android.R.id.home) is handled here, and it behaves like the
		// hardware back key.
		switch (item.getItemId()) {

		case android.R.id.home:

			onBackPressed();
			break;

		default:

			break;
		}
		// The superclass is still called after the back handling, and its result is returned as
		// the handled flag.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		// activityStart here and activityStop in onStop have to stay paired, so the tracker
		// measures the screen only while it is visible.
		super.onStart();
		// To Import into GA Successfully
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		// To Import into GA Successfully
		EasyTracker.getInstance(this).activityStop(this);

	}

}
