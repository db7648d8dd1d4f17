/*
 * Robolectric tests of the profile, logout and bank-favourite screens against the backend. A test
 * acts for a fresh user from Backend.verifiedUser, clicks through a screen, and waits with
 * Backend.await for the asynchronous answers. Confirmation dialogs are answered through answerYes.
 * Failures are injected with Backend.fail and cleared in finally blocks. Each outcome is checked
 * both in the views and through direct backend calls such as userdetails and bank_list.
 */
package com.fenveren.complaintbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenveren.complaintbox.SharedPref.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Answers the dialog that is up with its positive ("yes"/"Ok") button. */
    private static void answerYes(Dialog before) {
        // Waits for a showing dialog other than before. With null, any showing dialog qualifies;
        // this works across repeated calls because the positive click dismisses the previous
        // dialog. Idling afterwards runs the click's handlers.
        Backend.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsEditsAndSaves() throws Exception {
        String mobile = Backend.verifiedUser();
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        // The display card becomes visible only once the profile has loaded.
        Backend.await(() -> profile.cardtex.getVisibility() == View.VISIBLE);
        assertEquals("Asha Shah", profile.unamet.getText().toString());
        assertEquals("Vadodara", profile.ucityt.getText().toString());

        profile.ivedit.performClick();
        assertEquals(View.VISIBLE, profile.cardEdit.getVisibility());
        assertEquals(mobile, profile.unumber.getText().toString());
        profile.ucity.setText("Bharuch");
        profile.btnsave.performClick();
        // After saving, the display card returns with the new city, and the backend's record must
        // carry it too.
        Backend.await(() -> profile.cardtex.getVisibility() == View.VISIBLE);
        assertEquals("Bharuch", profile.ucityt.getText().toString());
        assertEquals("Asha Shah", profile.unamet.getText().toString());
        assertTrue(Backend.call("userdetails", "mobile", mobile, "key", Backend.KEY).contains("\"city\":\"Bharuch\""));
    }

    /** An HTTP error on loading or on saving the profile is told, and the edit stays open. */
    @Test
    public void profileErrorsAreTold() throws Exception {
        Backend.verifiedUser();
        try {
            Backend.fail("userdetails", "500");
            Backend.fail("usermodify", "500");
            ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class).setup().get();
            Backend.await(() -> Backend.shows(profile, "Oops! No Internet Connection"));
            profile.ivedit.performClick();
            profile.btnsave.performClick();
            // The progress dialog closing marks the failed save's answer; the edit card must still
            // be open.
            Backend.await(() -> !profile.progressDialog.isShowing());
            assertEquals(View.VISIBLE, profile.cardEdit.getVisibility());
        } finally {
            Backend.fail("userdetails", "");
            Backend.fail("usermodify", "");
        }
    }

    @Test
    public void logoutClearsTheFlagsAndOpensLogin() throws Exception {
        Backend.verifiedUser();
        // The login flag is set first, so that clearing it on logout can be observed.
        Backend.prefs().IsLogin(true);
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        // Remembering the current dialog makes answerYes wait for the one that logout opens.
        Dialog before = ShadowDialog.getLatestDialog();
        profile.btnlogout.performClick();
        answerYes(before);

        assertEquals(LoinActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        SharedPref prefs = Backend.prefs();
        assertFalse(prefs.getIsLogin());
        assertFalse(prefs.getIsRegister());
    }

    /** A bank is added as favourite (an HTTP error is told first) and removed again, each after a yes, at the backend too. */
    @Test
    public void bankIsAddedAndRemovedAsFavourite() throws Exception {
        String mobile = Backend.verifiedUser();
        ActivityCall call = Robolectric.buildActivity(ActivityCall.class).setup().get();
        Backend.await(() -> call.recyclerBank.getAdapter() != null);
        RecyclerView list = call.recyclerBank;
        // Without a fixed measure and layout the RecyclerView has no child rows to inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("City Co-operative Bank", ((TextView) row.findViewById(R.id.textBankName)).getText().toString());
        View add = row.findViewById(R.id.btnBankadd);
        View remove = row.findViewById(R.id.btnBankremove);
        // The remove button starts hidden for a bank that is not yet a favourite.
        assertEquals(View.GONE, remove.getVisibility());

        try {
            Backend.fail("bank_add", "500");
            add.performClick();
            answerYes(null);
            Backend.awaitToast("Oops! No Internet Connection");
            // After the 500, the add button must stay visible, because nothing was added.
            assertEquals(View.VISIBLE, add.getVisibility());
        } finally {
            Backend.fail("bank_add", "");
        }
        add.performClick();
        answerYes(null);
        Backend.await(() -> remove.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, add.getVisibility());
        // The bank must now appear in bank_list with exactly these fields, Status "2" included.
        assertTrue(Backend.call("bank_list", "mobile", mobile, "action", "1").contains("\"ID\":\"2\",\"BankName\":\"City Co-operative Bank\",\"BalanceNumber\":\"09015135135\",\"Icon\":\"http://app.service.example/complaint/icons/2.png\",\"Status\":\"2\""));
        // The successful add brings up one more dialog, which has to be answered before remove is
        // clicked.
        answerYes(null);

        remove.performClick();
        answerYes(null);
        Backend.await(() -> add.getVisibility() == View.VISIBLE);
        // After removal no bank in the list carries Status "2".
        assertFalse(Backend.call("bank_list", "mobile", mobile, "action", "1").contains("\"Status\":\"2\""));
    }
}
