/*
 * Plays a video by opening the URL from the LINK extra in a WebView with JavaScript enabled.
 * MyBrowser loads every link the page follows in that same WebView, and the toolbar's up arrow
 * leaves the screen.
 */
package com.fenveren.complaintbox;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ActivityPlayVedio extends AppCompatActivity
{
    WebView webViewPlay;
    String strLink;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_vedio);

        // Null if the launching Intent carries no LINK extra; that null is passed to loadUrl
        // below.
        strLink=getIntent().getStringExtra("LINK");
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        webViewPlay=(WebView)findViewById(R.id.webViewPlay);

        setSupportActionBar(toolbar);
        toolbar.setTitle("Sample Tech Works");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The client is set before loadUrl, so redirects from the first page are also kept in
            // this view.
            webViewPlay.setWebViewClient(new MyBrowser());
            webViewPlay.getSettings().setLoadsImagesAutomatically(true);
            webViewPlay.getSettings().setJavaScriptEnabled(true);
            webViewPlay.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webViewPlay.loadUrl(strLink);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            {
                // The up arrow leaves this screen; it does not step back through the WebView's
                // page history.
                onBackPressed();
            }
            break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // Keeps followed links inside the WebView
    static class MyBrowser extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after calling loadUrl here stops the WebView from handling the URL a
            // second time, so each link is loaded once.
            view.loadUrl(url);
            return true;
        }
    }
}
