/*
 * Robolectric tests of home navigation and the informational screens. Each home tile should start
 * its own screen, and without a network the tiles show a snackbar and start nothing. A second back
 * press finishes the home screen. Product details send an inquiry to the backend, the tutorial
 * list passes a video key on to the player, a web page loads its link, and the manage-space
 * activity closes during setup. Only the inquiry test needs a backend user, and it waits on the
 * backend log.
 */
package com.fenveren.complaintbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.fenveren.complaintbox.Utils.ManageSpaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns the class name of the next started activity; if nothing was started, the null intent
     * throws and fails the test.
     */
    private static String opened(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTileOpensItsScreenOnline() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // This array and screens below are parallel: tile i must open screens[i], so both must
        // change together.
        LinearLayout[] tiles = {home.Complaint, home.ViewComplaint, home.Activate, home.Call, home.About, home.Profile,
                home.checkBal, home.Product};
        Class<?>[] screens = {ActivityComplaint.class, ActivityView.class, ActivityActivate.class, ActivityCall.class,
                ActivityAbout.class, ActivityProfile.class, ActivityVedio.class, ActivityProduct.class};
        for (int i = 0; i < tiles.length; i++) {
            // opened() takes each intent off the queue before the next click, keeping clicks and
            // intents aligned.
            tiles[i].performClick();
            assertEquals(screens[i].getName(), opened(home));
        }
    }

    @Test
    public void offlineTileShowsSnackbarAndDoubleBackExits() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.Profile.performClick();
        // Idling lets the posted snackbar actually show before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(Backend.shows(home, "Oops! No Internet Connection"));

        // Only the second back press finishes the activity; the first one must leave it running.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aboutShowsTheMaker() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        assertEquals(about.getString(R.string.about_text), about.txtabout.getText().toString());
        assertTrue(about.txtabout.isShown());
    }

    @Test
    public void productTileOpensDetailsAndYesRecordsTheInquiry() throws Exception {
        String mobile = Backend.verifiedUser();
        ActivityProduct products = Robolectric.buildActivity(ActivityProduct.class).setup().get();
        products.llSMS.performClick();
        Intent next = shadowOf(products).getNextStartedActivity();
        ActivityDetails details = Robolectric.buildActivity(ActivityDetails.class, next).setup().get();
        assertEquals("Quick SMS", details.ptitle.getText().toString());
        assertEquals(details.getString(R.string.Detailsms), details.pdetails.getText().toString());
        // getIntExtra falls back to 0, so a missing IMG extra fails this check.
        assertEquals(R.drawable.sms_48, next.getIntExtra("IMG", 0));

        details.btyes.performClick();
        String inquiry = "Inquiry: " + mobile + " asks about Quick SMS from My Complaint";
        // The checked IOException from reading the log is wrapped, because a BooleanSupplier
        // cannot throw it; await repeats until the inquiry line appears.
        Backend.await(() -> {
            try {
                return Backend.log().contains(inquiry);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void tutorialButtonPlaysItsVideo() {
        ActivityVedio topics = Robolectric.buildActivity(ActivityVedio.class).setup().get();
        // Position 3 of the topic list must carry the title that the next screen receives.
        topics.listVedio.performItemClick(null, 3, 3);
        Intent topic = shadowOf(topics).getNextStartedActivity();
        assertEquals("Loans", topic.getStringExtra("VEDIOTITLE"));

        ActivityYoutube buttons = Robolectric.buildActivity(ActivityYoutube.class, topic).setup().get();
        // txtModify passes the topic's video key under YOUTUBEKEY, and the player shows that key
        // as text.
        buttons.txtModify.performClick();
        Intent play = shadowOf(buttons).getNextStartedActivity();
        assertEquals("Gn3jkLWoe1o", play.getStringExtra("YOUTUBEKEY"));
        ActivityYouTube2 player = Robolectric.buildActivity(ActivityYouTube2.class, play).setup().get();
        assertEquals("Gn3jkLWoe1o", player.youtubeView.getText().toString());
    }

    @Test
    public void topicWithoutVideoSaysSoAndHidesItsButtons() {
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), ActivityYoutube.class)
                .putExtra("VEDIOTITLE", "Fix Deposit");
        ActivityYoutube buttons = Robolectric.buildActivity(ActivityYoutube.class, topic).setup().get();
        // For a topic with no video, txtNew starts nothing, the title gets a notice appended, and
        // only the close button stays visible.
        buttons.txtNew.performClick();
        assertNull(shadowOf(buttons).getNextStartedActivity());
        assertEquals("Fix Deposit\nVideo not available...", buttons.txtVedioTitle.getText().toString());
        assertEquals(View.GONE, buttons.txtNew.getVisibility());
        assertEquals(View.GONE, buttons.txtRemove.getVisibility());
        assertEquals(View.VISIBLE, buttons.txtClose.getVisibility());
    }

    @Test
    public void playVedioShowsTheLinkedPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPlayVedio.class)
                .putExtra("LINK", "http://api.example/tutorials/loans.html");
        ActivityPlayVedio page = Robolectric.buildActivity(ActivityPlayVedio.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webViewPlay);
        // Robolectric's WebView shadow records the last URL it was asked to load; no page is
        // fetched.
        assertEquals("http://api.example/tutorials/loans.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void manageSpaceClosesAtOnce() {
        // The manifest must name ManageSpaceActivity as the manage-space screen, and that activity
        // finishes during setup.
        assertEquals(ManageSpaceActivity.class.getName(),
                RuntimeEnvironment.getApplication().getApplicationInfo().manageSpaceActivityName);
        assertTrue(Robolectric.buildActivity(ManageSpaceActivity.class).setup().get().isFinishing());
    }
}
