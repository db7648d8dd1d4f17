/*
 * Shows a help screen for one topic title passed in by the launching Intent, and maps each of four
 * buttons (new, modify, close, remove) to a video for that topic. Each click handler compares the
 * title against a fixed set of topic strings, stores the matching key in strYoutubeKey and passes
 * it to PlayVideo, which opens ActivityYouTube2. Where a topic and button pair has no video, the
 * handler adds a notice to the title label and hides some buttons instead. The title is read once
 * in onCreate, so a handler's choice depends only on which button was pressed.
 */
package com.fenveren.complaintbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class ActivityYoutube extends AppCompatActivity {
    /**
     * txtVedioTitle shows the topic and any notice; the other four labels act as the buttons that
     * pick a video.
     */
    TextView txtVedioTitle,txtNew,txtModify,txtRemove,txtClose;
    /**
     * This comes from the "VEDIOTITLE" extra. Every handler compares it by exact, case-sensitive
     * equality, so a title outside the listed strings makes a click do nothing.
     */
    String strvediotitle;
    Toolbar toolbar;
    /**
     * This holds the key chosen by the latest click. PlayVideo gets the key as a parameter, so
     * this field only records the last selection.
     */
    public String strYoutubeKey;
    String[] VedioTitleList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        strvediotitle=getIntent().getStringExtra("VEDIOTITLE");

        VedioTitleList=getIntent().getStringArrayExtra("ARRAYREPORTLIST");

        txtVedioTitle=findViewById(R.id.txtVedioTitle);
        txtNew=findViewById(R.id.txtNew);
        txtModify=findViewById(R.id.txtModify);
        txtRemove=findViewById(R.id.txtRemove);
        txtClose=findViewById(R.id.txtClose);
        toolbar=findViewById(R.id.toolbar);

        // The toolbar must be installed as the support action bar before getSupportActionBar() can
        // return it. The two calls below show the up arrow, whose clicks reach
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This is set once here. Handlers may later replace it with the title plus a "Video not
        // available..." line.
        txtVedioTitle.setText(strvediotitle);

        // This is the "new" button. For example, "Daily Deposit" stores its key and opens the
        // player. "Fix Deposit" has no video here, so it shows the notice and hides the remove and
        // new buttons.
        txtNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(strvediotitle.equals("Daily Deposit")){
                    strYoutubeKey="10mGdEHQ25g";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Monthly Deposit")){
                    strYoutubeKey="enNgZ013JTc";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Member Master")){
                    strYoutubeKey="0Nt-U1vPy5M";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Loans")){
                    strYoutubeKey="kU-1yj5A-N8";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Compulsory Saving")){
                    strYoutubeKey="ZhhJnNUVkxo";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Saving")){
                    strYoutubeKey="m5M6po82huE";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Fix Deposit")){
                    txtVedioTitle.setText(strvediotitle+"\nVideo not available...");
                    txtRemove.setVisibility(View.GONE);
                    txtNew.setVisibility(View.GONE);
                }
                else if(strvediotitle.equals("Special Saving")){
                    strYoutubeKey="3aO3n51fHc8";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Dividend Saving")){
                    txtVedioTitle.setText(strvediotitle+"\nVideo not available...");
                    txtModify.setVisibility(View.GONE);
                    txtClose.setVisibility(View.GONE);
                    txtRemove.setVisibility(View.GONE);
                    txtNew.setVisibility(View.GONE);
                }
            }
        });
        // This is the modify button. Unlike the new and remove handlers, it has a video for "Fix
        // Deposit": it plays that video and still hides the remove and new buttons.
        txtModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(strvediotitle.equals("Daily Deposit")){
                    strYoutubeKey="NdsfZSAuA0s";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Monthly Deposit")){
                    strYoutubeKey="73Nd7I4nDLc";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Member Master")){
                    strYoutubeKey="0y6WMM_Vp-U";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Loans")){
                    strYoutubeKey="Gn3jkLWoe1o";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Compulsory Saving")){
                    strYoutubeKey="Tij7fYyfu-s";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Saving")){
                    strYoutubeKey="wH9Fdwc5KW8";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Fix Deposit")){
                    strYoutubeKey="N-3UyyX9ZSg";
                    PlayVideo(strYoutubeKey);
                    txtRemove.setVisibility(View.GONE);
                    txtNew.setVisibility(View.GONE);
                }
                else if(strvediotitle.equals("Special Saving")){
                    strYoutubeKey="tPIhvpZRqK4";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Dividend Saving")){
                    txtNew.setVisibility(View.GONE);
                    txtVedioTitle.setText(strvediotitle+"\nVideo not available...");
                    txtModify.setVisibility(View.GONE);
                    txtClose.setVisibility(View.GONE);
                    txtRemove.setVisibility(View.GONE);
                }
            }
        });
        // This is the close button. "Special Saving" has no video here, so only this button is
        // hidden and the notice appears after a blank line.
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(strvediotitle.equals("Daily Deposit")){
                    strYoutubeKey="kIDQO3QU_EY";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Monthly Deposit")){
                    strYoutubeKey="-GzBWKUEi94";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Member Master")){
                    strYoutubeKey="UIbIcSrvReI";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Loans")){
                    strYoutubeKey="SYMrMuEbpw8";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Compulsory Saving")){
                    strYoutubeKey="_JAqlYjfWAQ";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Saving")){
                    strYoutubeKey="_JAqlYjfWAQ";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Fix Deposit")){
                    txtRemove.setVisibility(View.GONE);
                    txtNew.setVisibility(View.GONE);
                    strYoutubeKey="jErXzdPIGCo";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Special Saving")){
                    // Only the close label is hidden here. The other three buttons still play
                    // their own videos for this topic.
                    txtClose.setVisibility(View.GONE);
                    txtVedioTitle.setText(strvediotitle+"\n\nVideo not available...");
                }
                else if(strvediotitle.equals("Dividend Saving")){
                    txtVedioTitle.setText(strvediotitle+"\n\nVideo not available...");
                    txtNew.setVisibility(View.GONE);
                    txtModify.setVisibility(View.GONE);
                    txtClose.setVisibility(View.GONE);
                    txtRemove.setVisibility(View.GONE);
                }
            }
        });
        // This is the remove button. It matches the new button's layout of missing videos: "Fix
        // Deposit" and "Dividend Saving" show the notice, and the other topics play.
        txtRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(strvediotitle.equals("Daily Deposit")){
                    strYoutubeKey="CH0AOVE-hbM";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Monthly Deposit")){
                    strYoutubeKey="xwbTudNEifQ";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Member Master")){
                    strYoutubeKey="M-xLLCVvkpU";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Loans")){
                    strYoutubeKey="-h5bDQFxtNo";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Compulsory Saving")){
                    strYoutubeKey="qG2YivEpch8";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Saving")){
                    strYoutubeKey="JR2IWNvIGts";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Fix Deposit")){
                    txtVedioTitle.setText(strvediotitle+"\n\nVideo not available...");
                    txtRemove.setVisibility(View.GONE);
                    txtNew.setVisibility(View.GONE);
                }
                else if(strvediotitle.equals("Special Saving")){
                    strYoutubeKey="8IBRw0voez8";
                    PlayVideo(strYoutubeKey);
                }
                else if(strvediotitle.equals("Dividend Saving")){
                    txtVedioTitle.setText(strvediotitle+"\n\nVideo not available...");
                    txtNew.setVisibility(View.GONE);
                    txtModify.setVisibility(View.GONE);
                    txtClose.setVisibility(View.GONE);
                    txtRemove.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds an explicit Intent to ActivityYouTube2 with the key under the "YOUTUBEKEY" extra,
     * which the receiving screen must read by that exact name. The parameter shadows the field of
     * the same name.
     */
    private void PlayVideo(String strYoutubeKey) {
        Intent i=new Intent(ActivityYoutube.this,ActivityYouTube2.class);
        i.putExtra("YOUTUBEKEY",strYoutubeKey);
        startActivity(i);
        try {
            // overridePendingTransition has to come right after startActivity to change the
            // animation of that transition. Any exception here is caught and ignored, and the new
            // screen has already been started by then.
            overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow calls onBackPressed, which closes this screen the same way the back key
        // does. Every item, including home, then falls through to the superclass, and its result
        // is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }
}
