/*
 * Stand-in for Google Analytics v3's EasyTracker, which no registry serves here. It is a plain
 * stand-in for the analytics service: it keeps the screens' start and stop calls and reports
 * nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

    private static EasyTracker instance;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
