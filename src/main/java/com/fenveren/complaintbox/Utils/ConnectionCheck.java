/*
 * Reports whether the device currently has a connected network, as a check made before sending
 * requests.
 */
package com.fenveren.complaintbox.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionCheck {

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns false when there is no active network at all, since getActiveNetworkInfo then
        // returns null.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
