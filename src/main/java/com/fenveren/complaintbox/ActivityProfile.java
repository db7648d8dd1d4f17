/*
 * Shows the signed-in user's profile, lets the user edit and save it, and lets them log out.
 * onCreate starts loadJSONdetail, which sends the stored verify number and the app key to the
 * user-detail endpoint. It fills the read-only text views in cardtex and hides the loading GIF
 * when any response arrives. The edit button copies those text views into the EditTexts of
 * cardEdit. Save shows a progress dialog and calls loadJSON, which posts the edited fields to the
 * user-modify endpoint. A status of "1" writes the returned values back to cardtex. Logout clears
 * the login and register flags in SharedPref and moves to LoinActivity.
 */
package com.fenveren.complaintbox;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.fenveren.complaintbox.model.UserDetails;
import com.fenveren.complaintbox.model.Usermodify;
import com.fenveren.complaintbox.rest.RequestInterface;
import com.google.analytics.tracking.android.EasyTracker;
import com.medialablk.easygifview.EasyGifView;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("deprecation")
public class ActivityProfile extends AppCompatActivity {

	/**
	 * The u*t TextViews show the saved values in cardtex, and the u* EditTexts hold the editable
	 * copies in cardEdit. The txt* views are only given the typeface here.
	 */
	TextView txtadd, txtcit, txtpi, txtst, txtco, txtm, txtnm, unamet,
			unumbert, ucityt, upint, ustatet, ucountryt, uaddresst;
	// Edittext
	EditText uname, unumber, ucity, upin, ustate, ucountry, uaddress;
	// LL all layout
	LinearLayout llmainprofile;

	// cardview
	CardView cardtex, cardEdit;
	/**
	 * Created only by the save button, just before loadJSON runs. Both loadJSON callbacks dismiss
	 * whichever dialog this field holds at that moment.
	 */
	ProgressDialog progressDialog;
	// update
	Button ivedit, btnsave, btncancel;
	ImageButton btnlogout;
	EasyGifView easyGifView;

	/**
	 * Each request method builds its own Retrofit client against one of these base URLs. Both end
	 * with "/", which Retrofit's baseUrl requires.
	 */
	final String BASE_URL = "https://android.sms-provider.example/common/usermodify.aspx/";
	final String BASE_URL_Detail = "https://android.sms-provider.example/common/userdetail.aspx/";
	Retrofit retrofit = null;
	// View
	Toolbar toolbar;

	SharedPref getPref;
	// IF edit text is edit
	Boolean editflag = false;
	// GA
	EasyTracker easyTracker = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_activity_profile);
		// Created before the views because loadJSONdetail and the logout dialog both read it.
		getPref = new SharedPref(ActivityProfile.this);
		// Toolbar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Card
		cardtex = (CardView) findViewById(R.id.cardtex);
		cardEdit = (CardView) findViewById(R.id.cardEdit);
		// Linear Layout
		llmainprofile = (LinearLayout) findViewById(R.id.llmainprofile);
		// Edittext
		uname = (EditText) findViewById(R.id.uname);
		unumber = (EditText) findViewById(R.id.unumber);
		ucity = (EditText) findViewById(R.id.ucity);
		upin = (EditText) findViewById(R.id.upin);
		ustate = (EditText) findViewById(R.id.ustate);
		ucountry = (EditText) findViewById(R.id.ucountry);
		uaddress = (EditText) findViewById(R.id.uaddress);
		// Textview
		unamet = (TextView) findViewById(R.id.unamet);
		unumbert = (TextView) findViewById(R.id.unumbert);
		ucityt = (TextView) findViewById(R.id.ucityt);
		upint = (TextView) findViewById(R.id.upint);
		ustatet = (TextView) findViewById(R.id.ustatet);
		ucountryt = (TextView) findViewById(R.id.ucountryt);
		uaddresst = (TextView) findViewById(R.id.uaddresst);

		txtco = (TextView) findViewById(R.id.txtco);
		txtst = (TextView) findViewById(R.id.txtst);
		txtpi = (TextView) findViewById(R.id.txtpi);
		txtcit = (TextView) findViewById(R.id.txtcit);
		txtadd = (TextView) findViewById(R.id.txtadd);
		txtm = (TextView) findViewById(R.id.txtm);
		txtnm = (TextView) findViewById(R.id.txtnm);
		// Button
		btnlogout = (ImageButton) findViewById(R.id.btnlogout);
		btncancel = (Button) findViewById(R.id.btncancel);
		ivedit = (Button) findViewById(R.id.ivedit);
		btnsave = (Button) findViewById(R.id.btnsave);
		// For Toolbar
		toolbar.setTitle("User Profile");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// For GA
		easyTracker = EasyTracker.getInstance(ActivityProfile.this);
		// To SetFont To View
		String fontPath = "fonts/calibri.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		// Setfont To Text
		unamet.setTypeface(tf);
		unumbert.setTypeface(tf);
		ucityt.setTypeface(tf);
		upint.setTypeface(tf);
		ustatet.setTypeface(tf);
		ucountryt.setTypeface(tf);
		uaddresst.setTypeface(tf);
		uname.setTypeface(tf);
		unumber.setTypeface(tf);
		ucity.setTypeface(tf);
		upin.setTypeface(tf);
		ustate.setTypeface(tf);
		ucountry.setTypeface(tf);
		uaddress.setTypeface(tf);
		txtco.setTypeface(tf);
		txtst.setTypeface(tf);
		txtpi.setTypeface(tf);
		txtcit.setTypeface(tf);
		txtadd.setTypeface(tf);
		txtm.setTypeface(tf);
		txtnm.setTypeface(tf);

		// The GIF is set before loadJSONdetail starts, so it acts as a loading indicator until a
		// callback hides it.
		easyGifView = (EasyGifView) findViewById(R.id.easyGifViewProfile);
		easyGifView.setGifFromResource(R.drawable.giphy);
		loadJSONdetail();

		btncancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only swaps the cards and leaves the typed text in place. The next tap on
				// edit overwrites those fields from the text views anyway.
				cardEdit.setVisibility(View.GONE);
				cardtex.setVisibility(View.VISIBLE);
				try {
					overridePendingTransition(R.anim.slide_right,
							R.anim.slide_left);
				} catch (Exception e) {

				}
			}
		});
		ivedit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The edit fields are seeded from the currently displayed values, trimmed. This
				// means they reflect the last successful load or save, not earlier unsaved edits.
				editflag = true;
				cardEdit.setVisibility(View.VISIBLE);
				cardtex.setVisibility(View.GONE);
				uname.setText(unamet.getText().toString().trim());
				unumber.setText(unumbert.getText().toString().trim());
				uaddress.setText(uaddresst.getText().toString().trim());
				ucity.setText(ucityt.getText().toString().trim());
				upin.setText(upint.getText().toString().trim());
				ustate.setText(ustatet.getText().toString().trim());
				ucountry.setText(ucountryt.getText().toString().trim());
				/*
				 * To set sliding animation
				 */
				try {
					overridePendingTransition(R.anim.slide_right,
							R.anim.slide_left);
				} catch (Exception e) {

				}
			}
		});
		btnsave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog cannot be cancelled, so the screen is blocked until a loadJSON
				// callback dismisses it. It has to be assigned before loadJSON, because the
				// callbacks dereference this field.
				progressDialog = new ProgressDialog(ActivityProfile.this);
				progressDialog.setMessage("Update user info...");
				progressDialog.setCancelable(false);
				progressDialog.show();
				loadJSON();
			}
		});
		btnlogout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						ActivityProfile.this);

				alertDialogBuilder.setMessage("Do you want to Logout ?");

				alertDialogBuilder.setPositiveButton("yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

								Intent logoutintent = new Intent(
										ActivityProfile.this,
										LoinActivity.class);
								// Both flags are cleared before LoinActivity starts. finish()
								// removes the profile from the back stack, so back cannot return
								// to it.
								getPref.IsLogin(false);
								getPref.IsRegister(false);
								startActivity(logoutintent);
								ActivityProfile.this.finish();
							}
						});

				alertDialogBuilder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});
	}

	/**
	 * Sends the trimmed fields positionally in this order: name, address, city, pin, state,
	 * country, mobile, then the app key. If the parameter order of getusermodify changes, these
	 * arguments must be reordered to match. Retrofit delivers the callbacks on the main thread,
	 * which is why they can touch views directly.
	 */
	private void loadJSON() {

		Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
				.addConverterFactory(GsonConverterFactory.create()).build();

		RequestInterface request = retrofit.create(RequestInterface.class);

		Call<Usermodify> call = request.getusermodify(uname.getText()
				.toString().trim(), uaddress.getText().toString().trim(),
				ucity.getText().toString().trim(), upin.getText().toString()
						.trim(), ustate.getText().toString().trim(), ucountry
						.getText().toString().trim(), unumber.getText()
						.toString().trim(), getString(R.string.appkey));

		call.enqueue(new retrofit2.Callback<Usermodify>() {
			@SuppressWarnings("deprecation")
			@Override
			public void onResponse(Call<Usermodify> call,
					Response<Usermodify> response) {
				// Retrofit returns a null body for non-2xx replies and for empty bodies. Both
				// cases are reported with the same "No Internet" snackbar as a transport failure.
				if (response.body() == null) {
					try {
						progressDialog.dismiss();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					Snackbar bar = Snackbar.make(llmainprofile,
							"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
					bar.show();
				} else {
					try {
						progressDialog.dismiss();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// The status is compared as a string. Only "1" changes the screen: it copies
					// the server's returned values (the *r getters) into the text views and goes
					// back to the view card. "2", "3" and any other code only toast the server
					// message and leave the edit card open, so the user can correct and save
					// again.
					String Status = response.body().getstatus_code();
					String Statusmsg = response.body().getstatus_message();
					if (Status.toString().equals("1")) {
						cardEdit.setVisibility(View.GONE);
						cardtex.setVisibility(View.VISIBLE);
						editflag = false;
						unamet.setText(response.body().getnamer());
						unumbert.setText(response.body().getmobiler());
						uaddresst.setText(response.body().getaddressr());
						ucityt.setText(response.body().getcityr());
						upint.setText(response.body().getpinr());
						ustatet.setText(response.body().getstater());
						ucountryt.setText(response.body().getcountryr());
						try {
							overridePendingTransition(R.anim.slide_right,
									R.anim.slide_left);
						} catch (Exception e) {

						}

						// On success the server's status message is toasted as well.
						Toast.makeText(ActivityProfile.this, Statusmsg,
								Toast.LENGTH_SHORT).show();

					} else if (Status.toString().equals("2")) {

						Toast.makeText(ActivityProfile.this, Statusmsg,
								Toast.LENGTH_SHORT).show();

					} else if (Status.toString().equals("3")) {
						Toast.makeText(ActivityProfile.this, Statusmsg,
								Toast.LENGTH_SHORT).show();

					} else {

						Toast.makeText(ActivityProfile.this, Statusmsg,
								Toast.LENGTH_SHORT).show();
					}

				}
			}

			// Reached when the request could not complete, for example when there is no connection
			// or the reply cannot be parsed. The dialog is dismissed so the screen is usable
			// again.
			@Override
			public void onFailure(Call<Usermodify> call, Throwable t) {
				try {
					progressDialog.dismiss();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				Snackbar bar = Snackbar.make(llmainprofile,
						"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
				bar.show();
				Log.e("Reg", t.toString());
				Log.e("Reg", "onFailure");

			}
		});

	}

	/**
	 * Fetches the profile keyed by the verify number saved in SharedPref, together with the app
	 * key, and is called once from onCreate.
	 */
	private void loadJSONdetail() {

		Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL_Detail)
				.addConverterFactory(GsonConverterFactory.create()).build();

		RequestInterface request = retrofit.create(RequestInterface.class);

		Call<UserDetails> call = request.getuserdetails(getPref
				.getVerifyNumber(), getString(R.string.appkey));

		call.enqueue(new retrofit2.Callback<UserDetails>() {
			@SuppressWarnings("deprecation")
			@Override
			public void onResponse(Call<UserDetails> call,
					Response<UserDetails> response) {
				// The GIF is hidden before branching, so every response outcome removes the
				// loading indicator, including a null body.
				easyGifView.setVisibility(View.GONE);
				if (response.body() == null) {
					try {
						easyGifView.setVisibility(View.GONE);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					Snackbar bar = Snackbar.make(llmainprofile,
							"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
					bar.show();
				} else {

					String Status = response.body().getstatus_code();
					String Statusmsg = response.body().getstatus_message();
					// Only status "1" fills the text views. For other codes the fields keep their
					// layout defaults and the server message is toasted.
					if (Status.toString().equals("1")) {
						cardEdit.setVisibility(View.GONE);
						cardtex.setVisibility(View.VISIBLE);
						unamet.setText(response.body().getname());
						unumbert.setText(response.body().getmobile());
						uaddresst.setText(response.body().getaddress());
						ucityt.setText(response.body().getcity());
						upint.setText(response.body().getpin());
						ustatet.setText(response.body().getstate());
						ucountryt.setText(response.body().getcountry());

					} else if (Status.toString().equals("2")) {

						Toast.makeText(ActivityProfile.this, Statusmsg,
								Toast.LENGTH_SHORT).show();

					} else if (Status.toString().equals("3")) {
						Toast.makeText(ActivityProfile.this, Statusmsg,
								Toast.LENGTH_SHORT).show();

					} else {

						Toast.makeText(ActivityProfile.this, Statusmsg,
								Toast.LENGTH_SHORT).show();
					}

				}
			}

			// On failure the GIF is hidden and a snackbar is shown. The profile fields stay empty
			// until the activity is recreated, because nothing retries the request.
			@Override
			public void onFailure(Call<UserDetails> call, Throwable t) {
				try {
					easyGifView.setVisibility(View.GONE);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				Snackbar bar = Snackbar.make(llmainprofile,
						"Oops! No Internet Connection", Snackbar.LENGTH_LONG);
				bar.show();
				Log.e("Reg", t.toString());
				Log.e("Reg", "onFailure");

			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// The up arrow acts as back. The call then still falls through to the superclass, whose
		// result is returned.
		case android.R.id.home:

			onBackPressed();
			break;

		default:

			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		// These calls are paired with activityStop in onStop, so analytics records the time the
		// profile screen is visible.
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
