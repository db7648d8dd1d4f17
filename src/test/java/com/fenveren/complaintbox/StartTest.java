package com.fenveren.complaintbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher activity of the manifest comes up with its layout and routes a new user on to Login. */
    @Test
    public void launcherStartsAndRoutesNewUserToLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.llmainsplash));
        System.out.println("Screen up: " + launcher.getSimpleName() + ", showing \""
                + ((android.support.v7.widget.Toolbar) splash.findViewById(R.id.toolbar)).getTitle() + "\"");

        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertEquals(LoinActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoinActivity.class, next).setup().get();
        System.out.println("Screen up: LoinActivity, showing \""
                + ((TextView) login.findViewById(R.id.btnlogin)).getText() + "\" and \""
                + ((TextView) login.findViewById(R.id.newUser)).getText() + "\"");
    }
}
