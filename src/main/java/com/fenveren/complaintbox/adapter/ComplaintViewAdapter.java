/*
 * Binds complaint records into RecyclerView rows that show the complaint ID, the date and one of
 * two status icons. A "Pending" status shows the error icon and "Solved" shows the done icon.
 * Tapping either icon opens ActivityComplaintDetails, with the row's product, details, date,
 * status, ID and client name passed as intent extras. Each bind also applies the Calibri font from
 * assets and a grow-in scale animation.
 */
package com.fenveren.complaintbox.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenveren.complaintbox.ActivityComplaintDetails;
import com.fenveren.complaintbox.R;
import com.fenveren.complaintbox.response.ViewClient;

import java.util.List;

public class ComplaintViewAdapter extends RecyclerView.Adapter<ComplaintViewAdapter.ComplaintViewHolder>    {
    private List<ViewClient> complaints;
    private int rowLayout;
    private Context context;
    Activity activity;


    public static class ComplaintViewHolder extends RecyclerView.ViewHolder {
        TextView txtComplaintId;
        TextView txtdate;
        TextView txtComplaintStatus;
        ImageView imgdone,imgerr;


        public ComplaintViewHolder(View v) {
            super(v);
            txtComplaintId = (TextView)v.findViewById(R.id.txtComplaintId);
            txtComplaintStatus = (TextView)v.findViewById(R.id.txtdate);
            txtdate = (TextView)v.findViewById(R.id.txtdate);
            imgdone = (ImageView)v.findViewById(R.id.imgdone);
            imgerr = (ImageView)v.findViewById(R.id.imgerr);

        }
    }

    /**
     * activity supplies the assets and the transition animation, while context starts the details
     * screen.
     */
    public ComplaintViewAdapter(List<ViewClient> complaints, int rowLayout, Context context, Activity activity) {
        this.complaints = complaints;
        this.rowLayout = rowLayout;
        this.context = context;
        this.activity=activity;

    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ComplaintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder holder, final int position) {

        // The font is loaded from assets again on every bind.
        String fontPath = "fonts/calibri.ttf";
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), fontPath);
        holder.txtdate.setTypeface(tf);
        holder.txtComplaintId.setTypeface(tf);
        holder.txtComplaintId.setText(complaints.get(position).getcomplaint());
        holder.txtdate.setText(complaints.get(position).getcomplaintdate());
        // status must be non-null, because equals is called on it below.
        final String status = complaints.get(position).getstatus();

            // Statuses other than "Pending" and "Solved" leave both icons as the recycled holder
            // last had them.
            if(status.equals("Pending")){
                holder.imgdone.setVisibility(View.GONE);
                holder.imgerr.setVisibility(View.VISIBLE);
            }else if (status.equals("Solved")){
                holder.imgdone.setVisibility(View.VISIBLE);
                holder.imgerr.setVisibility(View.GONE);
            }

        holder.imgdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These six extras carry all of the row's data to the details screen; position is
                // the value captured at bind time.
                Intent intent = new Intent(context, ActivityComplaintDetails.class);
                intent.putExtra("CPRODUCT",complaints.get(position).getComplaintproduct());
                intent.putExtra("CDETAILS",complaints.get(position).getComplaintdetail());
                intent.putExtra("CDATE",complaints.get(position).getcomplaintdate());
                intent.putExtra("CSTATUS",complaints.get(position).getstatus());
                intent.putExtra("COMPID",complaints.get(position).getcomplaint());
                intent.putExtra("CLIENTNAME",complaints.get(position).getComplaintclient());
                // The activity is started through a Context, which may not be an Activity, so the
                // new-task flag is set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                try {
                    // Applies the slide animations to this transition; any exception from it is
                    // swallowed, so the details screen still opens.
                    activity.overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                } catch (Exception ex) {
                }
            }
        });
        // Same navigation as the done icon, so both statuses reach the same details screen.
        holder.imgerr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ActivityComplaintDetails.class);
                intent.putExtra("CPRODUCT",complaints.get(position).getComplaintproduct());
                intent.putExtra("CDETAILS",complaints.get(position).getComplaintdetail());
                intent.putExtra("CDATE",complaints.get(position).getcomplaintdate());
                intent.putExtra("CSTATUS",complaints.get(position).getstatus());
                intent.putExtra("COMPID",complaints.get(position).getcomplaint());
                intent.putExtra("CLIENTNAME",complaints.get(position).getComplaintclient());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                try {
                    activity.overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                } catch (Exception ex) {
                }
            }
        });



        // Replays on every bind, including when a row scrolls back into view.
        setScaleAnimation(holder.itemView);
    }
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        // One row per complaint in the list passed to the constructor.
        return complaints.size();
    }
 }
