/*
 * Maps the JSON keys mobile, status_code, status_message and ecode onto String fields through
 * Gson, each with a lowercase getter and setter. A key missing from the JSON leaves its field
 * null.
 */
package com.fenveren.complaintbox.model;

import com.google.gson.annotations.SerializedName;

public class Verify {

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("status_code")
    private String status_code;
    @SerializedName("status_message")
    private String status_message;

    /**
     * ecode is declared last, but its accessors getecode and setecode come right after the mobile
     * ones.
     */
    @SerializedName("ecode")
    private String ecode;
    public String getmobile() {
        return mobile;
    }

    public void setmobile(String mobile) {
        this.mobile = mobile;
    }

    public String getecode() {
        return ecode;
    }

    public void setecode(String ecode) {
        this.ecode = ecode;
    }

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


}
