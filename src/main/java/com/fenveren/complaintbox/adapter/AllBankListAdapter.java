/*
 * Shows a list of banks in a RecyclerView, each row with a name, a logo loaded by Picasso, and
 * either an add or a remove button chosen from the row's StatusAR value. Tapping a button opens a
 * yes/no dialog. On yes, a non-cancelable progress dialog appears and a Retrofit call to the
 * bank_add endpoint is enqueued with the mobile number, the bank ID, and "1" for add or "2" for
 * remove. When the reply arrives, status 1 swaps which button is shown, and the server's message
 * is shown in both a dialog and a toast. The progressDialog, alertDialog and status_msg fields are
 * shared by every row and both flows, so each new dialog replaces the reference to the previous
 * one.
 */
package com.fenveren.complaintbox.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenveren.complaintbox.R;
import com.fenveren.complaintbox.model.addBank;
import com.fenveren.complaintbox.response.BankList;
import com.fenveren.complaintbox.rest.RequestInterface;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AllBankListAdapter extends RecyclerView.Adapter<AllBankListAdapter.BankViewHolder>    {
    private int rowLayout;
    private Context context;
    private List<BankList> banks;
    /**
     * Overwritten on every bind, so bankid, bankname and StatusAR hold the most recently bound
     * row's values; the click handlers read banks.get(position) instead, and status_msg holds the
     * last server reply's message.
     */
    String bankid,bankname,StatusAR,status_msg;
    /**
     * One progress dialog reference for the whole adapter: each confirmed add or remove replaces
     * it, and the network callback dismisses whatever it points to when the reply arrives.
     */
    ProgressDialog progressDialog;
    /**
     * Points at whichever confirmation or result dialog was created last; the button handlers
     * dismiss through this field rather than through the dialog they belong to.
     */
    AlertDialog alertDialog;
    /**
     * Base URL for every Retrofit instance built here; Retrofit requires a base URL to end with a
     * slash, which this one does.
     */
    final String BASE_URL = "https://app.service.example/complaint/bank_add.aspx/";
    Activity activity;
    /**
     * Sent as the first argument of each add or remove request.
     */
    String mobile;


    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public static class BankViewHolder extends RecyclerView.ViewHolder {
        TextView textBankName;
        ImageView imgbanklogo;
        Button btnBankadd,btnBankremove;


        public BankViewHolder(View v) {
            super(v);
            imgbanklogo =  (ImageView)v.findViewById(R.id.imgbanklogo);
            textBankName = (TextView)v.findViewById(R.id.textBankName);
            btnBankadd = (Button)v.findViewById(R.id.btnBankadd);
            btnBankremove = (Button)v.findViewById(R.id.btnBankremove);
            
        }
    }

    /**
     * The Activity supplies the assets for the font, while the Context is used for dialogs,
     * toasts, Picasso and starting the dialer.
     */
    public AllBankListAdapter(List<BankList> banks, int rowLayout, Context context,String mobile, Activity activity) {
        this.banks = banks;
        this.rowLayout = rowLayout;
        this.context = context;
        this.mobile = mobile;
        this.activity=activity;

        


    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout ID given to the constructor with attachToRoot false; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BankViewHolder holder, final int position) {
        holder.textBankName.setText(banks.get(position).getBankName());

        String fontPath = "fonts/calibri.ttf";
        // The typeface is read from the app's assets again on every bind, not cached.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), fontPath);
        holder.textBankName.setTypeface(tf);

        bankid = banks.get(position).getID();
        bankname = banks.get(position).getBankName();
        // StatusAR decides which button shows below; any value other than "1" or "2" sets neither
        // button, so a recycled holder keeps the visibility from the row it showed before, and a
        // null StatusAR throws on equals.
        StatusAR = banks.get(position).getStatusAR();


        // "1": bank can be added as favourite, "2": bank can be removed
        if (StatusAR.equals("1")) {
            holder.btnBankadd.setVisibility(View.VISIBLE);
            holder.btnBankremove.setVisibility(View.GONE);
        } else if (StatusAR.equals("2")) {
            holder.btnBankadd.setVisibility(View.GONE);
            holder.btnBankremove.setVisibility(View.VISIBLE);
        }

        // Add flow: a confirmation dialog comes first, and only its yes button starts the network
        // call.
        holder.btnBankadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setMessage("Are you want to add this Bank as favourite ?");
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // A new non-cancelable progress dialog is created per request and
                                // stored in the shared field that the callback later dismisses.
                                progressDialog = new ProgressDialog(context);
                                progressDialog.setMessage("bank add as Fav...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                // enqueue inside addFavourite returns at once, so the next line
                                // dismisses the confirmation dialog while the request is still in
                                // flight; Retrofit delivers the reply later on the main thread,
                                // after that dismiss.
                                addFavourite();
                                alertDialog.dismiss();
                            }

                            private void addFavourite() {
                                // A new Retrofit instance is built for every tap; Gson turns the
                                // JSON reply into an addBank object.
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl(BASE_URL)
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .build();
                                RequestInterface request = retrofit.create(RequestInterface.class);
                                // position is the final parameter captured at bind time; the
                                // trailing "1" asks for an add, the same value of StatusAR for
                                // which this button is shown.
                                Call<addBank> call = request.getbank_add(mobile, banks.get(position).getID(), "1");
                                Log.v("bankid add", banks.get(position).getID() + " - " + banks.get(position).getBankName());

                                call.enqueue(new Callback<addBank>() {
                                    @Override
                                    public void onResponse(Call<addBank> call, Response<addBank> response) {
                                        // Dismissing a dialog whose window is no longer attached
                                        // can throw, so the exception is caught and only printed.
                                        try {
                                            progressDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // A non-2xx HTTP reply or an empty body leaves body()
                                        // null; this is reported with the same message as a
                                        // network failure.
                                        if (response.body() == null) {
                                            Toast.makeText(context, "Oops! No Internet Connection", Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                        int status = response.body().getstatus_code();
                                        status_msg = response.body().getstatus_message();
                                        // Only status 1 changes the row, swapping the add button
                                        // for the remove button on the same holder; codes 2, 4 and
                                        // any other value all show the server's message the same
                                        // way.
                                        if (response.body().getstatus_code() == 1) {
                                            dialog();
                                            holder.btnBankadd.setVisibility(View.GONE);
                                            holder.btnBankremove.setVisibility(View.VISIBLE);
                                            Toast.makeText(context, status_msg, Toast.LENGTH_LONG).show();

                                        }else if (status == 2) {
                                            dialog();
                                            Toast.makeText(context, status_msg, Toast.LENGTH_LONG).show();


                                        } else if (status == 4) {
                                            dialog();
                                            Toast.makeText(context, status_msg, Toast.LENGTH_LONG).show();


                                        } else {
                                            dialog();
                                            Toast.makeText(context, status_msg, Toast.LENGTH_LONG).show();

                                        }

                                    }

                                    // Builds a result dialog showing status_msg and stores it in
                                    // alertDialog, so its Ok button dismisses this dialog rather
                                    // than the confirmation.
                                    private void dialog() {
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                        alertDialogBuilder.setMessage(status_msg);
                                        alertDialogBuilder.setPositiveButton("Ok",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface arg0, int arg1) {
                                                        alertDialog.dismiss();
                                                    }
                                                });
                                        alertDialog = alertDialogBuilder.create();
                                        alertDialog.show();

                                    }

                                    @Override
                                    public void onFailure(Call<addBank> call, Throwable t) {
                                        try {
                                            progressDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Toast.makeText(context, "Oops! No Internet Connection", Toast.LENGTH_LONG).show();
                                        Log.e("view", t.toString());
                                    }
                                });


                            }
                        });
                // Declining only closes the dialog; no request is made.
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();


            }
        });

        // Remove flow: the same steps as the add flow, with a remove confirmation and "2" as the
        // request's last argument.
        holder.btnBankremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setMessage("Are you want to remove this Bank ?");
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                progressDialog = new ProgressDialog(context);
                                progressDialog.setMessage("bank remove from Fav...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                removeFavourite();
                                alertDialog.dismiss();
                            }

                            private void removeFavourite() {
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl(BASE_URL)
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .build();
                                RequestInterface request = retrofit.create(RequestInterface.class);
                                // Same endpoint as adding; the trailing "2" selects removal.
                                Call<addBank> call = request.getbank_add(mobile, banks.get(position).getID(), "2");
                                Log.v("bankid remove", banks.get(position).getID() + " - " + banks.get(position).getBankName());

                                call.enqueue(new Callback<addBank>() {
                                    @Override
                                    public void onResponse(Call<addBank> call, Response<addBank> response) {
                                        try {
                                            progressDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (response.body() == null) {
                                            Toast.makeText(context, "Oops! No Internet Connection", Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                        int status = response.body().getstatus_code();
                                        status_msg = response.body().getstatus_message();
                                        // On status 1 the remove button is replaced by the add
                                        // button before the result dialog opens.
                                        if (response.body().getstatus_code() == 1) {
                                            holder.btnBankadd.setVisibility(View.VISIBLE);
                                            holder.btnBankremove.setVisibility(View.GONE);
                                            dialog();
                                            Toast.makeText(context, status_msg, Toast.LENGTH_LONG).show();

                                        }else if (status == 2) {
                                            dialog();
                                            Toast.makeText(context, status_msg, Toast.LENGTH_LONG).show();


                                        } else if (status == 4) {
                                            dialog();
                                            Toast.makeText(context, status_msg, Toast.LENGTH_LONG).show();


                                        } else {
                                            dialog();
                                            Toast.makeText(context, status_msg, Toast.LENGTH_LONG).show();

                                        }

                                    }

                                    // Same as the add flow's result dialog; each callback declares
                                    // its own copy.
                                    private void dialog() {
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                        alertDialogBuilder.setMessage(status_msg);
                                        alertDialogBuilder.setPositiveButton("Ok",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface arg0, int arg1) {
                                                        alertDialog.dismiss();
                                                    }
                                                });
                                        alertDialog = alertDialogBuilder.create();
                                        alertDialog.show();

                                    }

                                    @Override
                                    public void onFailure(Call<addBank> call, Throwable t) {
                                        try {
                                            progressDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Toast.makeText(context, "Oops! No Internet Connection", Toast.LENGTH_LONG).show();
                                        Log.e("view", t.toString());
                                    }
                                });






                            }
                        });
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();


            }
        });
        // Picasso loads the logo asynchronously, and a new load into the same ImageView replaces
        // any earlier pending one when the holder is recycled.
        Picasso.with(context).load(banks.get(position).getIcon()).into(holder.imgbanklogo);
        // Runs on every bind, so rows also animate when they scroll back into view.
        setScaleAnimation(holder.itemView);

    }
    private void setScaleAnimation(View view) {
        // Scales both axes from 0 to full size about the view's centre, 0.5 of its own width and
        // height.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    /**
     * Opens the dialer with a tel: URI filled in but does not place the call; the new-task flag
     * lets it start from a non-activity Context.
     */
    private void dialContactPhone(final String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor; a null list throws here.
        return banks.size();
    }
}
