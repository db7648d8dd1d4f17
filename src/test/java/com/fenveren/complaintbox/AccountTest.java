/*
 * Robolectric tests for the login, register and verification screens. They press buttons, set text
 * and check the resulting toasts, snackbars, started intents and stored SharedPref values. A
 * Backend helper supplies fresh mobile numbers, direct endpoint calls, the sent codes and SMS
 * texts, and an SMS log. Replies that arrive asynchronously are checked through Backend.await,
 * awaitToast and started rather than asserted at once. Per-endpoint failures are switched on with
 * Backend.fail and switched off again in a finally block, so the other tests see a working
 * backend.
 */
package com.fenveren.complaintbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;

import com.fenveren.complaintbox.SharedPref.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Registers a fresh number directly through the "userregister" endpoint, so login and
     * verification tests start from a known account without using the register screen.
     */
    private static String registered() throws Exception {
        String mobile = Backend.newMobile();
        Backend.call("userregister", "name", "Kiran Desai", "address", "7 Park Street", "city", "Surat", "pin",
                "395003", "state", "Gujarat", "country", "India", "mobile", mobile, "key", Backend.KEY);
        return mobile;
    }

    /** Verification for a number that the backend has just sent a code to, as after login. */
    private static ActivityVerification verification(String mobile) {
        // Runs before the activity is built, so a code for this number is already pending when the
        // screen opens.
        Backend.prefs().resendcodelogin(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVerification.class);
        intent.putExtra("MobileVerify", mobile);
        // setup() drives the activity through create, start and resume, so its views and listeners
        // exist when the test touches them.
        return Robolectric.buildActivity(ActivityVerification.class, intent).setup().get();
    }

    @Test
    public void loginOpensVerificationWithTheNumber() throws Exception {
        String mobile = registered();
        LoinActivity login = Robolectric.buildActivity(LoinActivity.class).setup().get();
        login.txtMobile.setText(mobile);
        login.btnlogin.performClick();

        Intent next = Backend.started(login, ActivityVerification.class);
        assertEquals(mobile, next.getStringExtra("MobileVerify"));
        // A successful login must also have set the login flag in the shared preferences.
        assertTrue(Backend.prefs().getIsLogin());
    }

    @Test
    public void loginRefusesEmptyShortAndUnknownNumbers() throws Exception {
        LoinActivity login = Robolectric.buildActivity(LoinActivity.class).setup().get();
        login.btnlogin.performClick();
        assertEquals("Entar your Mobile no.", ShadowToast.getTextOfLatestToast());
        // Five digits is not empty but too short, so it checks the second validation message.
        login.txtMobile.setText("98765");
        login.btnlogin.performClick();
        assertEquals("Entar valid Mobile no.", ShadowToast.getTextOfLatestToast());

        // A number that was never registered passes the local checks and is refused by the server
        // instead. No next activity may then be started.
        String unknown = Backend.newMobile();
        login.txtMobile.setText(unknown);
        login.btnlogin.performClick();
        Backend.awaitToast("Mobile no. " + unknown + " is not registered");
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        login.newUser.performClick();
        assertEquals(ActivityRegister.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fills every register field with valid values. Tests then blank or change a single field to
     * hit one check.
     */
    private static void fill(ActivityRegister register, String mobile) {
        register.txtName.setText("Neha Joshi");
        register.txtAddress.setText("21 Ring Road");
        register.txtCity.setText("Rajkot");
        register.txtPincode.setText("360001");
        register.txtState.setText("Gujarat");
        register.txtCountry.setText("India");
        register.txtMobile.setText(mobile);
    }

    @Test
    public void registerSavesTheProfileAndOpensVerification() throws Exception {
        String mobile = Backend.newMobile();
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        fill(register, mobile);
        register.btnReg.performClick();

        Intent next = Backend.started(register, ActivityVerification.class);
        assertEquals(mobile, next.getStringExtra("MobileVerify"));
        SharedPref prefs = Backend.prefs();
        assertTrue(prefs.getIsRegister());
        assertEquals("Neha Joshi", prefs.getusername());
        assertEquals("Rajkot", prefs.getusercity());
        assertEquals(mobile, prefs.getusermobile());
        // Checks that the pin code reached the server, not only the local preferences.
        assertTrue(Backend.call("userdetails", "mobile", mobile, "key", Backend.KEY).contains("\"pin\":\"360001\""));
    }

    @Test
    public void registerRefusesAnEmptyFieldAndAKnownNumber() throws Exception {
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        fill(register, Backend.newMobile());
        // A single space counts as empty, so the state check fails even though the field is not
        // literally blank.
        register.txtState.setText(" ");
        register.btnReg.performClick();
        assertEquals("Entar your State", ShadowToast.getTextOfLatestToast());

        String known = registered();
        // The same activity is reused with a registered number. This time every local check
        // passes, and the server refuses the number.
        fill(register, known);
        register.btnReg.performClick();
        Backend.awaitToast("Mobile no. " + known + " is already registered");

        register.alreadyreg.performClick();
        assertEquals(LoinActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefusedAndResendSendsANewOne() throws Exception {
        String mobile = registered();
        ActivityVerification verification = verification(mobile);
        // The entered code is always different from the real one: "1111" when the real code is
        // "0000", otherwise "0000". No button is pressed; the test relies on the text alone
        // producing the toast.
        String code = Backend.otp(mobile);
        ((EditText) verification.findViewById(R.id.txtotp)).setText(code.equals("0000") ? "1111" : "0000");
        Backend.awaitToast("Wrong OTP code");

        // Splitting the log on the marker gives one more piece for each further occurrence inside
        // it. The before and after counts must therefore differ by exactly one new SMS.
        int sent = Backend.log().split("SMS to " + mobile).length;
        verification.btnresend.performClick();
        Backend.awaitToast("OTP sent on " + mobile);
        assertEquals(sent + 1, Backend.log().split("SMS to " + mobile).length);

        ((EditText) verification.findViewById(R.id.txtotp)).setText(Backend.otp(mobile));
        // After the new code from the resend is entered, the home screen opens and the verified
        // number is stored.
        Backend.started(verification, ActivityHome.class);
        assertEquals(mobile, Backend.prefs().getVerifyNumber());
    }

    /** A dropped call stops login's and register's loading with a message; an HTTP error on verify or resend is told too. */
    @Test
    public void failedCallsAreToldOnEachScreen() throws Exception {
        String mobile = registered();
        // Failures are set per endpoint, and the finally block clears each one even if an
        // assertion fails.
        try {
            Backend.fail("userlogin", "drop");
            LoinActivity login = Robolectric.buildActivity(LoinActivity.class).setup().get();
            login.txtMobile.setText(mobile);
            login.btnlogin.performClick();
            Backend.await(() -> Backend.shows(login, "Oops! No Internet Connection"));
            // The loading animation must be hidden again after the failure, not left running.
            assertEquals(View.GONE, login.easyGifView.getVisibility());

            Backend.fail("userregister", "drop");
            ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
            fill(register, Backend.newMobile());
            register.btnReg.performClick();
            Backend.await(() -> Backend.shows(register, "Oops! No Internet Connection"));
            assertEquals(View.GONE, register.easyGifView.getVisibility());

            // Both endpoints reply with HTTP 500 here. The verification screen must hide its
            // progress dialog and show the snackbar.
            Backend.fail("verify", "500");
            Backend.fail("userlogin", "500");
            ActivityVerification verification = verification(mobile);
            verification.txtotp.setText(Backend.otp(mobile));
            Backend.await(() -> !verification.progressDialog.isShowing());
            assertTrue(Backend.shows(verification, "Oops! No Internet Connection"));
            verification.btnresend.performClick();
            // The resend runs while "userlogin" still fails. The test only requires the progress
            // dialog to close.
            Backend.await(() -> !verification.progressDialog.isShowing());
        } finally {
            Backend.fail("userlogin", "");
            Backend.fail("userregister", "");
            Backend.fail("verify", "");
        }
    }

    /** The SMS the backend sent, arriving while Verification is open, fills in the code and verifies. */
    @Test
    public void incomingSmsFillsTheCodeAndVerifies() throws Exception {
        String mobile = registered();
        ActivityVerification verification = verification(mobile);

        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // The platform reads the message from the "pdus" extra. SmsReceiver concatenates the
        // bodies and forwards the text as the local "otp" broadcast.
        sms.putExtra("pdus", new Object[]{pdu("5550100", Backend.sms(mobile))});
        // Tells getMessagesFromIntent which PDU format to parse.
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);

        Backend.started(verification, ActivityHome.class);
        // The code in the field must equal the one the backend sent, proving it was taken from the
        // SMS text.
        assertEquals(Backend.otp(mobile), verification.txtotp.getText().toString().trim());
        assertTrue(Backend.prefs().getverfy());
    }

    /** A GSM SMS-DELIVER PDU with a UCS-2 body. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        // The digit count, not the byte count: 7 for "5550100".
        out.write(from.length());
        out.write(0x81);
        // Digits are packed two per byte, swapped, with the second digit in the high nibble.
        // "5550100" becomes 0x55, 0x05, 0x01 and then 0xF0.
        for (int i = 0; i < from.length(); i += 2) {
            // An odd final digit has no partner, so 0xF fills the high nibble.
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | (from.charAt(i) - '0'));
        }
        out.write(0x00);
        out.write(0x08);
        out.write(new byte[]{0x62, 0x21, 0x61, 0x71, 0x00, 0x00, 0x00}, 0, 7);
        // UTF-16BE uses two bytes per character here, so a 20-character message gives 40 bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The length takes one byte, and write(int) keeps only its low eight bits.
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }
}
