/*
 * Robolectric tests of the app's start-up path: they build the splash (or the manifest's
 * launcher), let it run its version check, and assert which screen it starts next or which dialog
 * or snackbar it shows. Backend state is changed through Backend.call("setting", …) and
 * Backend.fail, and the tests that change it put it back in finally blocks so later tests see the
 * usual version settings. Intents are peeked while waiting and then read, so the activity that
 * gets routed to can be built from the exact intent the splash sent, extras included.
 */
package com.fenveren.complaintbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fenveren.complaintbox.SharedPref.SharedPref;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher activity of the manifest comes up with its layout and routes a new user on to Login. */
    @Test
    public void launcherStartsAndRoutesNewUserToLogin() throws Exception {
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the merged manifest,
        // so this test follows whatever screen the manifest names rather than assuming
        // ActivitySplash.
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName returns Class<?>, so narrowing it to an Activity subclass needs this
        // unchecked cast.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() drives create, start, resume and visible, so the layout is inflated before
        // findViewById runs.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.llmainsplash));
        System.out.println("Screen up: " + launcher.getSimpleName() + ", showing \""
                + ((android.support.v7.widget.Toolbar) splash.findViewById(R.id.toolbar)).getTitle() + "\"");

        Backend.await(() -> {
            // Each check advances the main looper's clock by 100 ms, so runnables the splash
            // posted with a delay get to run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // peekNextStartedActivity leaves the intent in place, so the next line can still read
            // it.
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertEquals(LoinActivity.class.getName(), next.getComponent().getClassName());
        // Building Login from the captured intent hands it whatever extras the splash put on it.
        Activity login = Robolectric.buildActivity(LoinActivity.class, next).setup().get();
        System.out.println("Screen up: LoinActivity, showing \""
                + ((TextView) login.findViewById(R.id.btnlogin)).getText() + "\" and \""
                + ((TextView) login.findViewById(R.id.newUser)).getText() + "\"");
    }

    /** Starts the splash and returns the screen it routes to after the version check. */
    private Intent routeFromSplash() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Unlike peek, getNextStartedActivity consumes the intent.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void verifiedUserGoesHome() throws Exception {
        Backend.verifiedUser();
        assertEquals(ActivityHome.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    /** A registered user who has not verified yet lands on Verification with the number, and the code verifies it. */
    @Test
    public void registeredUnverifiedUserVerifiesFromSplash() throws Exception {
        String mobile = Backend.newMobile();
        // Registering through the backend with the application key stores the profile under this
        // mobile and issues an OTP for it, which Backend.otp reads later.
        Backend.call("userregister", "name", "Mira Rao", "address", "9 Hill Road", "city", "Pune", "pin", "411001",
                "state", "Maharashtra", "country", "India", "mobile", mobile, "key", Backend.KEY);
        SharedPref prefs = Backend.prefs();
        // Marking the user as registered with a pending number is the state that makes the splash
        // route to Verification instead of Login.
        prefs.IsRegister(true);
        prefs.resendcodereg(mobile);

        Intent next = routeFromSplash();
        assertEquals(ActivityVerification.class.getName(), next.getComponent().getClassName());
        ActivityVerification verification = Robolectric.buildActivity(ActivityVerification.class, next).setup().get();
        assertTrue(verification.txtVertext.getText().toString().contains(mobile));

        ((EditText) verification.findViewById(R.id.txtotp)).setText(Backend.otp(mobile));
        Backend.started(verification, ActivityHome.class);
        assertEquals(mobile, Backend.prefs().getVerifyNumber());
        assertTrue(Backend.prefs().getverfy());
    }

    /** An older version is offered the update (Not Now goes on); one below the minimum must update. */
    @Test
    public void olderVersionsGetTheUpdateDialog() throws Exception {
        try {
            // With latest above the app's version but minimum still below it, checkversion answers
            // step 2, the optional update.
            Backend.call("setting", "name", "latest", "value", "1.8");
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            Backend.await(() -> ShadowDialog.getLatestDialog() != null);
            // ShadowDialog.getLatestDialog returns the dialog shown most recently.
            AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(optional.getButton(DialogInterface.BUTTON_NEGATIVE));
            optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(LoinActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

            // Raising minimum to 1.8 makes checkversion answer step 3, the forced update.
            Backend.call("setting", "name", "minimum", "value", "1.8");
            ActivitySplash forced = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            // Waiting for a different dialog is needed because getLatestDialog keeps returning the
            // optional one until the new dialog appears.
            Backend.await(() -> ShadowDialog.getLatestDialog() != optional);
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            // The forced dialog hides Not Now, so the user cannot skip the update.
            assertEquals(android.view.View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the click's posted work, so the store intent has been recorded before it
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(forced).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://store.example/apps/complaintbox", store.getDataString());
            assertTrue(forced.isFinishing());
        } finally {
            // Restored in finally so a failed assertion does not leave later tests facing update
            // dialogs.
            Backend.call("setting", "name", "minimum", "value", "1.5");
            Backend.call("setting", "name", "latest", "value", "1.7");
        }
    }

    @Test
    public void failedVersionCheckShowsSnackbar() throws Exception {
        try {
            // "drop" makes the backend close the checkversion exchange without any reply.
            Backend.fail("checkversion", "drop");
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            Backend.await(() -> Backend.shows(splash, "Oops! No Internet Connection"));
            // Null means the splash never moved on after the failed check.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // An empty value switches the failure off again for later tests.
            Backend.fail("checkversion", "");
        }
    }

    @Test
    public void offlineStartShowsSnackbar() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats itself as offline before it makes any request.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.shows(splash, "Oops! No Internet Connection"));
        // Advancing three seconds lets any delayed routing fire, so the null below shows that none
        // was scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
