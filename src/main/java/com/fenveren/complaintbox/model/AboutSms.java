package com.fenveren.complaintbox.model;

import com.google.gson.annotations.SerializedName;

public class AboutSms {

    @SerializedName("status_code")
    private String status_code;

    @SerializedName("status_message")
    private String status_message;

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_message() {
        return status_message;
    }
}
