package com.fenveren.complaintbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SMS text the replacement last logged for this mobile, after "SMS to <mobile>: ". */
    static String sms(String mobile) throws Exception {
        Matcher m = Pattern.compile("SMS to " + mobile + ": (.*)").matcher(
                new String(Files.readAllBytes(Paths.get(LOG)), StandardCharsets.UTF_8));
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
        StringBuilder url = new StringBuilder("http://app.service.example/test/").append(name).append('?');
        for (int i = 0; i < params.length; i += 2) {
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Backend() {
    }
}
