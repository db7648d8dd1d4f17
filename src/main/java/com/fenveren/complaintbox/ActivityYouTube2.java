/*
 * A full-screen YouTube player that plays the video named in its launch intent. YouTubePlayerView
 * works only inside a YouTubeBaseActivity, hence the base class. onCreate reads the key, then
 * starts initialisation with Config.DEVELOPER_KEY and passes this activity as the listener. The
 * video is loaded in onInitializationSuccess, or an error toast is shown on failure.
 */
package com.fenveren.complaintbox;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the video whose key arrives in the YOUTUBEKEY extra.
 */
public class ActivityYouTube2 extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    YouTubePlayerView youtubeView;
    String strYoutubeKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube2);

        strYoutubeKey = getIntent().getStringExtra("YOUTUBEKEY");
        youtubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Initialisation completes asynchronously and reports back through the two listener
        // methods below.
        youtubeView.initialize(Config.DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player was restored, it already holds its video and position. Loading again
        // would restart it, so the video is loaded only on a fresh start.
        if (!wasRestored) {
            player.loadVideo(strYoutubeKey);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        Toast.makeText(this, "Error initializing YouTube player: " + errorReason.toString(), Toast.LENGTH_LONG).show();
    }
}
