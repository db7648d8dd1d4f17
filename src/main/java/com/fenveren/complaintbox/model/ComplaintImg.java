/*
 * Maps the JSON keys text, status_code and status_message onto String fields through Gson, each
 * with a getter and setter. A key missing from the JSON leaves its field null.
 */
package com.fenveren.complaintbox.model;

import com.google.gson.annotations.SerializedName;

public class ComplaintImg {

    @SerializedName("text")
    private String text;
    @SerializedName("status_code")
    private String status_code;
    @SerializedName("status_message")
    private String status_message;

    public String getstatus_code() {
        return status_code;
    }

    public void setstatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getstatus_message() {
        return status_message;
    }

    public void setstatus_message(String status_message) {
        this.status_message = status_message;
    }

    public String gettext() {
        return text;
    }

    public void settext(String text) {
        this.text = text;
    }

}
