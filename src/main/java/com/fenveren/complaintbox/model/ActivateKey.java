/*
 * Holds four String fields that Gson maps to the JSON keys mobile, keycode, status_code and
 * status_message, with a plain getter and setter for each. A key missing from the JSON leaves its
 * field null.
 */
package com.fenveren.complaintbox.model;

import com.google.gson.annotations.SerializedName;

public class ActivateKey {

    @SerializedName("mobile")
    private String mobile;
    @SerializedName("keycode")
    private String keycode;
    /**
     * status_code is kept as a String, so checks against it need a string comparison such as
     * equals, not a numeric test.
     */
    @SerializedName("status_code")
    private String status_code;
    @SerializedName("status_message")
    private String status_message;

    public String getmobile() {
        return mobile;
    }

    public void setmobile(String mobile) {
        this.mobile = mobile;
    }

    public String getkeycode() {
        return keycode;
    }

    public void setkeycode(String keycode) {
        this.keycode = keycode;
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
