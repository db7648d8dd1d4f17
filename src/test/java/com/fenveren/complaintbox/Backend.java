package com.fenveren.complaintbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenveren.complaintbox.SharedPref.SharedPref;
import com.fenveren.complaintbox.Utils.ManageSpaceActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helpers: waiting for the backend replacement's answers, and reading or setting it. */
final class Backend {

    static final String LOG = "stubs/server/work/server.log";

    /** Runs the main looper until the condition holds (a Retrofit callback has landed). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts the given screen, and returns that intent. */
    static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS text the replacement last logged for this mobile, after "SMS to <mobile>: ". */
    static String sms(String mobile) throws Exception {
        Matcher m = Pattern.compile("SMS to " + mobile + ": (.*)").matcher(log());
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }

    static String otp(String mobile) throws Exception {
        String sms = sms(mobile);
        return sms.substring(sms.lastIndexOf("Use ") + 4).trim();
    }

    static String log() throws Exception {
        return new String(Files.readAllBytes(Paths.get(LOG)), StandardCharsets.UTF_8);
    }

    /** Calls the replacement directly, e.g. call("userlogin", "mobile", m) or call("setting", ...). */
    static String call(String name, String... params) throws Exception {
        StringBuilder url = new StringBuilder("https://app.service.example/test/").append(name).append('?');
        for (int i = 0; i < params.length; i += 2) {
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Makes the replacement answer a call with HTTP 500 (how = "500") or close it unanswered ("drop"); "" ends it. */
    static void fail(String call, String how) throws Exception {
        call("setting", "name", "fail_" + call, "value", how);
    }

    static final String KEY = "cbx-7f3a91";
    private static final Random random = new Random();

    static String newMobile() {
        return "8" + (100000000 + random.nextInt(899999999));
    }

    /** The app's own preferences, as the screens keep them. */
    static SharedPref prefs() {
        return new SharedPref(Robolectric.buildActivity(ManageSpaceActivity.class).setup().get());
    }

    /** A user registered and verified at the backend, who is the verified user of the app. */
    static String verifiedUser() throws Exception {
        String mobile = newMobile();
        call("userregister", "name", "Asha Shah", "address", "4 Lake View", "city", "Vadodara", "pin", "390001",
                "state", "Gujarat", "country", "India", "mobile", mobile, "key", KEY);
        call("verify", "mobile", mobile, "ecode", otp(mobile), "key", KEY);
        SharedPref prefs = prefs();
        prefs.IsRegister(true);
        prefs.verifyNumber(mobile);
        prefs.setverfy(true);
        return mobile;
    }

    /** Whether a TextView on the activity's window (a Snackbar's too) shows this text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Backend() {
    }
}
