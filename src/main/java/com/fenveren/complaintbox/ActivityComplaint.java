/*
 * Registers a complaint for one of the user's clients, optionally with a camera photo. onCreate
 * starts three independent requests: clients, products and categories. Each fills its own spinner
 * when it answers. The client list is also kept in clients, because its order maps spinner
 * positions to client ids. Submit checks connectivity, the text and that clients is non-empty, and
 * then loadJSON registers the complaint with a photo flag. After a status "1" reply, the returned
 * complaint number is shown. If a photo was taken, sendImage uploads it under that number. The
 * photo is cleared only after the upload gets a reply body.
 */
package com.fenveren.complaintbox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.fenveren.complaintbox.Utils.ConnectionCheck;
import com.fenveren.complaintbox.model.CProduct;
import com.fenveren.complaintbox.model.Ccatagory;
import com.fenveren.complaintbox.model.ClientActive;
import com.fenveren.complaintbox.model.ComplainRegister;
import com.fenveren.complaintbox.model.ComplaintImg;
import com.fenveren.complaintbox.response.CcatgoryList;
import com.fenveren.complaintbox.response.ClientList;
import com.fenveren.complaintbox.response.CproductList;
import com.fenveren.complaintbox.rest.RequestInterface;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityComplaint extends AppCompatActivity {

    Toolbar toolbar;
    Spinner spClient, spClient1, spClient2;
    EditText txtComplaint;
    Button btnSubmit, btnPhoto;
    ImageView imgPhoto;
    TextView txtComplaintNo;
    LinearLayout llmaincomplaint;
    final String BASE_URL = "https://app.service.example/complaint/complaint_register.aspx/";
    final String BASE_URL_Client = "https://app.service.example/complaint/userclient.aspx/";
    final String BASE_URL_Product = "https://app.service.example/complaint/getproduct.aspx/";
    final String BASE_URL_Category = "https://app.service.example/complaint/getcategory.aspx/";
    final String BASE_URL_Img = "https://app.service.example/complaint/complaint_img.aspx/";
    /**
     * The request code is echoed back to onActivityResult, which uses it to recognise the camera's
     * result.
     */
    private static final int CAMERA_REQUEST = 1888;
    SharedPref getPref;
    /**
     * Starts empty and is replaced as a whole when loadClients gets results. While it is empty,
     * submit refuses with "Activate a client first", so loadJSON never indexes an empty list.
     */
    List<ClientList> clients = new ArrayList<>();
    /**
     * Null means no photo is attached. It decides both the "0"/"1" flag sent with the complaint
     * and whether sendImage runs. It is set in onActivityResult and cleared after an upload reply.
     */
    Bitmap photo;
    EasyTracker easyTracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        spClient = (Spinner) findViewById(R.id.spClient);
        spClient1 = (Spinner) findViewById(R.id.spClient1);
        spClient2 = (Spinner) findViewById(R.id.spClient2);
        txtComplaint = (EditText) findViewById(R.id.txtComplaint);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnPhoto = (Button) findViewById(R.id.btnPhoto);
        imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
        txtComplaintNo = (TextView) findViewById(R.id.txtComplaintNo);
        llmaincomplaint = (LinearLayout) findViewById(R.id.llmaincomplaint);

        toolbar.setTitle("Complaint");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getPref = new SharedPref(this);
        easyTracker = EasyTracker.getInstance(this);

        String fontPath = "fonts/calibri.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        txtComplaint.setTypeface(tf);
        txtComplaintNo.setTypeface(tf);

        // These three calls run concurrently, and their replies can arrive in any order. Each
        // callback touches only its own spinner, so the order does not matter.
        loadClients();
        loadProducts();
        loadCategories();

        // No EXTRA_OUTPUT is given, so the camera app returns only a small bitmap in the "data"
        // extra of the result intent.
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectionCheck connectionCheck = new ConnectionCheck();
                // The checks run in this order: connectivity, blank complaint text, then whether
                // any client has loaded. Only when all three pass is the complaint sent.
                if (connectionCheck.isNetworkConnected(ActivityComplaint.this)) {
                    if (txtComplaint.getText().toString().trim().equals("")) {
                        Toast.makeText(ActivityComplaint.this, "Entar your Complaint", Toast.LENGTH_SHORT).show();
                    } else if (clients.isEmpty()) {
                        Toast.makeText(ActivityComplaint.this, "Activate a client first", Toast.LENGTH_SHORT).show();
                    } else {
                        loadJSON();
                    }
                } else {
                    Snackbar bar = Snackbar.make(llmaincomplaint, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a null intent leaves any earlier photo in place. Results for
        // other request codes are ignored.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            photo = (Bitmap) data.getExtras().get("data");
            imgPhoto.setImageBitmap(photo);
        }
    }

    /**
     * A Retrofit instance is built for every call because each endpoint has its own base URL. Each
     * URL ends in a slash, as Retrofit requires.
     */
    private RequestInterface request(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(RequestInterface.class);
    }

    /**
     * Replaces the spinner's adapter. Item order becomes spinner position order, and the first
     * item is selected by default.
     */
    private void fill(Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void loadClients() {
        request(BASE_URL_Client).getuserclient(getPref.getVerifyNumber()).enqueue(new Callback<ClientActive>() {
            @Override
            public void onResponse(Call<ClientActive> call, Response<ClientActive> response) {
                // A null body (a non-2xx reply) or a missing "results" key leaves both clients and
                // the spinner unchanged.
                if (response.body() != null && response.body().getResults() != null) {
                    clients = response.body().getResults();
                    // Names are added in the same order as clients, so spinner position i names
                    // clients.get(i). loadJSON depends on that match.
                    List<String> names = new ArrayList<>();
                    for (ClientList client : clients) {
                        names.add(client.getClient());
                    }
                    fill(spClient, names);
                }
            }

            @Override
            public void onFailure(Call<ClientActive> call, Throwable t) {
                // A failure is only logged. clients then stays empty, and submit keeps showing
                // "Activate a client first".
                Log.e("complaint", t.toString());
            }
        });
    }

    private void loadProducts() {
        request(BASE_URL_Product).getproduct().enqueue(new Callback<CProduct>() {
            @Override
            public void onResponse(Call<CProduct> call, Response<CProduct> response) {
                // Only the product names are kept. loadJSON later sends the selected name's text,
                // not any id.
                if (response.body() != null && response.body().getResults() != null) {
                    List<String> names = new ArrayList<>();
                    for (CproductList product : response.body().getResults()) {
                        names.add(product.getProduct());
                    }
                    fill(spClient1, names);
                }
            }

            @Override
            public void onFailure(Call<CProduct> call, Throwable t) {
                Log.e("complaint", t.toString());
            }
        });
    }

    private void loadCategories() {
        request(BASE_URL_Category).getcomplaint_category().enqueue(new Callback<Ccatagory>() {
            @Override
            public void onResponse(Call<Ccatagory> call, Response<Ccatagory> response) {
                // As with products, only names are kept, and the selected text is what gets sent.
                if (response.body() != null && response.body().getResults() != null) {
                    List<String> names = new ArrayList<>();
                    for (CcatgoryList category : response.body().getResults()) {
                        names.add(category.getCategory());
                    }
                    fill(spClient2, names);
                }
            }

            @Override
            public void onFailure(Call<Ccatagory> call, Throwable t) {
                Log.e("complaint", t.toString());
            }
        });
    }

    private void loadJSON() {
        // The spinner position is mapped back to an id. For example, picking the third name reads
        // clients.get(2).getClientID().
        String clientid = clients.get(spClient.getSelectedItemPosition()).getClientID();
        // If the spinner was never filled, getSelectedItem() returns null, and String.valueOf
        // turns it into the text "null".
        String product = String.valueOf(spClient1.getSelectedItem());
        String category = String.valueOf(spClient2.getSelectedItem());
        // The current day, month and four-digit year on the device, separated by slashes, with day
        // and month padded to two digits.
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        // The last argument only says whether a photo will follow: "1" when one is attached,
        // otherwise "0". The image itself is sent later by sendImage, once a complaint number
        // exists.
        Call<ComplainRegister> call = request(BASE_URL).getcomplaint_register(getPref.getVerifyNumber(), clientid,
                txtComplaint.getText().toString().trim(), product, category, date, photo == null ? "0" : "1");
        call.enqueue(new Callback<ComplainRegister>() {
            @Override
            public void onResponse(Call<ComplainRegister> call, Response<ComplainRegister> response) {
                if (response.body() == null) {
                    Snackbar bar = Snackbar.make(llmaincomplaint, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                    bar.show();
                } else {
                    String Status = response.body().getstatus_code();
                    String Statusmsg = response.body().getstatus_message();
                    // Only status "1" shows the number and clears the text. On any other code, the
                    // text and any photo stay, so the user can resubmit.
                    if (Status.equals("1")) {
                        String complaintNo = response.body().getcomplaint_no();
                        txtComplaintNo.setText("Complaint No. " + complaintNo);
                        txtComplaint.setText("");
                        if (photo != null) {
                            // The upload has to wait for this reply, because it is keyed by the
                            // complaint number the server just returned.
                            sendImage(complaintNo);
                        }
                    } else if (Status.equals("2")) {
                        Toast.makeText(ActivityComplaint.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else if (Status.equals("3")) {
                        Toast.makeText(ActivityComplaint.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityComplaint.this, Statusmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ComplainRegister> call, Throwable t) {
                Snackbar bar = Snackbar.make(llmaincomplaint, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                bar.show();
                Log.e("complaint", t.toString());
            }
        });
    }

    private void sendImage(String complaintNo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 90. NO_WRAP keeps the Base64 text on one line, with no
        // embedded newlines.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        String image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);

        request(BASE_URL_Img).getcomplaint_img(complaintNo, image, "1").enqueue(new Callback<ComplaintImg>() {
            @Override
            public void onResponse(Call<ComplaintImg> call, Response<ComplaintImg> response) {
                // photo is cleared only when a body arrives. After a null body or onFailure the
                // photo stays attached, so a later submit sends "1" and uploads it again.
                if (response.body() != null) {
                    photo = null;
                    imgPhoto.setImageBitmap(null);
                    Toast.makeText(ActivityComplaint.this, response.body().getstatus_message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ComplaintImg> call, Throwable t) {
                Snackbar bar = Snackbar.make(llmaincomplaint, "Oops! No Internet Connection", Snackbar.LENGTH_LONG);
                bar.show();
                Log.e("complaint", t.toString());
            }
        });
    }

    /**
     * The toolbar's up arrow behaves like the back key, and the superclass still gets the item.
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
     * EasyTracker start and stop calls are paired across onStart and onStop.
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
