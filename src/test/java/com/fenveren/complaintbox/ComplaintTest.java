/*
 * Robolectric tests that drive the complaint screens against the backend that the Backend helpers
 * reach over HTTP. Most tests first call Backend.verifiedUser, which writes a fresh mobile into
 * the app's preferences, so every screen built afterwards acts for that user. Clients are attached
 * either through the activate_key call or through the activation screen. After a click, a test
 * waits on the main looper with Backend.await until the asynchronous answers land, then checks
 * both the views and what the backend kept, through complaint_view or its log. A backend call that
 * a test switches to failing is reset in a finally block, so later tests get normal answers.
 */
package com.fenveren.complaintbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.fenveren.complaintbox.adapter.SpinnerClientNameAdapter;
import com.fenveren.complaintbox.model.ClientActive;
import com.fenveren.complaintbox.response.ClientList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    /**
     * Builds the complaint screen from an optional intent and blocks until all three spinners have
     * adapters, that is, until the loads that fill them have answered. Reading selections before
     * this would find empty spinners, and Backend.await fails the test after 15 seconds.
     */
    private static ActivityComplaint complaintScreen(Intent intent) {
        ActivityComplaint complaint = Robolectric.buildActivity(ActivityComplaint.class, intent).setup().get();
        Backend.await(() -> complaint.spClient.getAdapter() != null && complaint.spClient1.getAdapter() != null
                && complaint.spClient2.getAdapter() != null);
        return complaint;
    }

    @Test
    public void complaintFromHomeGetsANumberAndSendsThePhoto() throws Exception {
        String mobile = Backend.verifiedUser();
        // The client is attached at the backend before the home screen exists, so the client list
        // that the complaint screen loads already holds it.
        Backend.call("activate_key", "mobile", mobile, "keycode", "ANT-4152");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.Complaint.performClick();
        // Backend.started drains the queue of started activities until one targets
        // ActivityComplaint, and that intent builds the screen, so any extras the home tile sets
        // reach it.
        ActivityComplaint complaint = complaintScreen(Backend.started(home, ActivityComplaint.class));
        assertEquals("Anand Traders", complaint.spClient.getSelectedItem());
        // The positions picked here decide the product that the stored record must show at the
        // end; changing them changes the expected product text.
        complaint.spClient1.setSelection(2);
        complaint.spClient2.setSelection(1);

        complaint.btnPhoto.performClick();
        // The photo button must start an image-capture request for a result. The test answers it
        // with an 8x8 bitmap under "data", the extra where ACTION_IMAGE_CAPTURE returns a
        // thumbnail.
        ShadowActivity.IntentForResult camera = shadowOf(complaint).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(complaint).receiveResult(camera.intent, Activity.RESULT_OK, photo);

        complaint.txtComplaint.setText("Bill print hangs");
        complaint.btnSubmit.performClick();
        // The number arrives asynchronously inside a "Complaint No. " label; the prefix is
        // stripped so the number can be matched against the backend log and record.
        Backend.await(() -> complaint.txtComplaintNo.getText().length() > 0);
        String number = complaint.txtComplaintNo.getText().toString().replace("Complaint No. ", "");
        // The upload toast marks the end of the photo upload, and only after it can the log line
        // naming this number be expected.
        Backend.awaitToast("Image uploaded");
        assertTrue(Backend.log().contains("Image for complaint " + number + ":"));
        String stored = Backend.call("complaint_view", "mobile", mobile);
        // These substrings depend on the exact field order in the backend's JSON, so reordering
        // fields there breaks the match.
        assertTrue(stored.contains("\"complaintno\":\"" + number + "\",\"complaintdate\""));
        assertTrue(stored.contains("\"complaintproduct\":\"Quick SMS\",\"complaintdetail\":\"Bill print hangs\""));
    }

    @Test
    public void activatedClientAppearsInTheComplaintScreen() throws Exception {
        Backend.verifiedUser();
        ActivityActivate activate = Robolectric.buildActivity(ActivityActivate.class).setup().get();
        activate.txtKeyCode.setText("OMF-9021");
        activate.btnActivate.performClick();
        Backend.awaitToast("Om Finance activated");

        ActivityComplaint complaint = complaintScreen(null);
        // A new user who has activated one key has exactly one client, so the spinner holds one
        // item.
        assertEquals(1, complaint.spClient.getCount());
        assertEquals("Om Finance", complaint.spClient.getItemAtPosition(0));
    }

    @Test
    public void emptyKeyCodeAndEmptyComplaintAreRefused() throws Exception {
        String mobile = Backend.verifiedUser();
        ActivityActivate activate = Robolectric.buildActivity(ActivityActivate.class).setup().get();
        activate.btnActivate.performClick();
        // The toast text is compared verbatim, spelling included, so it must match the app's
        // message character for character.
        assertEquals("Entar Key Code", ShadowToast.getTextOfLatestToast());

        Backend.call("activate_key", "mobile", mobile, "keycode", "SCS-7730");
        ActivityComplaint complaint = complaintScreen(null);
        // Whitespace-only text counts as empty, and the empty results list proves that nothing was
        // stored.
        complaint.txtComplaint.setText("  ");
        complaint.btnSubmit.performClick();
        assertEquals("Entar your Complaint", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.call("complaint_view", "mobile", mobile).equals("{\"results\":[]}"));
    }

    /** The client spinner of SpinnerClientNameAdapter lists each of the user's clients once, with no Toast. */
    @Test
    public void clientSpinnerListsEachClient() throws Exception {
        String mobile = Backend.verifiedUser();
        Backend.call("activate_key", "mobile", mobile, "keycode", "SCS-7730");
        Backend.call("activate_key", "mobile", mobile, "keycode", "OMF-9021");
        // The user's clients are parsed with Gson into ClientActive, the same type the app reads,
        // so the adapter gets real data.
        List<ClientList> clients = new Gson().fromJson(Backend.call("userclient", "mobile", mobile), ClientActive.class).getResults();
        Activity context = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        // activity_complaint serves as the row layout, so the bound row contains the spClient
        // spinner that is checked below.
        SpinnerClientNameAdapter adapter = new SpinnerClientNameAdapter(clients, R.layout.activity_complaint, context);
        SpinnerClientNameAdapter.ClientViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);

        SpinnerAdapter items = ((Spinner) holder.itemView.findViewById(R.id.spClient)).getAdapter();
        // Two activated clients give two items in activation order, and the null toast shows that
        // binding raised no message.
        assertEquals(2, items.getCount());
        assertEquals("Shree Credit Society", items.getItem(0));
        assertEquals("Om Finance", items.getItem(1));
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Searches only the children that are laid out, so the list must be measured and laid out
     * first; throws AssertionError when no row carries the number.
     */
    private static View row(RecyclerView list, String complaintNo) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtComplaintId)).getText().toString().equals(complaintNo)) {
                return row;
            }
        }
        throw new AssertionError("no row for complaint " + complaintNo);
    }

    /** An HTTP error is told; the seeded user's complaints are listed with their marks; a tap opens the details. */
    @Test
    public void viewListsComplaintsAndOpensDetails() throws Exception {
        // Points the app at a mobile that the backend already holds complaints for, including 1001
        // and 1002.
        Backend.prefs().verifyNumber("9000000001");
        try {
            // A 500 on complaint_view must surface as the connection snackbar; the finally block
            // restores normal answers even if the wait times out.
            Backend.fail("complaint_view", "500");
            ActivityView failed = Robolectric.buildActivity(ActivityView.class).setup().get();
            Backend.await(() -> Backend.shows(failed, "Oops! No Internet Connection"));
        } finally {
            Backend.fail("complaint_view", "");
        }
        ActivityView view = Robolectric.buildActivity(ActivityView.class).setup().get();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.RecyclerView);
        Backend.await(() -> list.getAdapter() != null);
        // Without a fixed 480x800 measure and layout, RecyclerView creates no child rows and row()
        // would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View solved = row(list, "1001");
        assertEquals(View.VISIBLE, solved.findViewById(R.id.imgdone).getVisibility());
        assertEquals(View.GONE, solved.findViewById(R.id.imgerr).getVisibility());
        View pending = row(list, "1002");
        assertEquals(View.GONE, pending.findViewById(R.id.imgdone).getVisibility());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.imgerr).getVisibility());

        // The detail screen's intent is read from the application's shadow rather than the
        // activity's.
        solved.findViewById(R.id.imgdone).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityComplaintDetails details = Robolectric.buildActivity(ActivityComplaintDetails.class, next).setup().get();
        assertEquals("1001", details.txtComplaintId.getText().toString());
        assertEquals("Solved", details.txtComplaintStatus.getText().toString());
        assertEquals("Shree Credit Society", details.txtClient.getText().toString());
        assertEquals("Loan ledger prints blank pages", details.txtcomplaintDetail.getText().toString());
        assertEquals("02/12/2026", details.txtcomplaintDate.getText().toString());
        assertEquals("CREDIT.NET", details.txtProduct.getText().toString());
    }
}
