/*
 * Gson model holding only the status_message of a server reply.
 */
package com.fenveren.complaintbox.model;

import com.google.gson.annotations.SerializedName;

public class AboutSms {

    @SerializedName("status_message")
    private String status_message;

    public String getStatus_message() {
        return status_message;
    }
}
