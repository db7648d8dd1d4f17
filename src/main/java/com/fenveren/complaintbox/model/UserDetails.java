/*
 * Gson model for a user's profile as the server returns it, together with the reply's status code
 * and message. Each field is filled from the JSON key named in its annotation. Any key missing
 * from the reply leaves its field null. The class has only lower-case getters and no setters.
 */
package com.fenveren.complaintbox.model;

import com.google.gson.annotations.SerializedName;

public class UserDetails {

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("pin")
    private String pin;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    @SerializedName("mobile")
    private String mobile;

    /**
     * Held as a String, like the status code in the app's other reply models.
     */
    @SerializedName("status_code")
    private String status_code;

    @SerializedName("status_message")
    private String status_message;

    public String getname() {
        return name;
    }

    public String getaddress() {
        return address;
    }

    public String getcity() {
        return city;
    }

    public String getpin() {
        return pin;
    }

    public String getstate() {
        return state;
    }

    public String getcountry() {
        return country;
    }

    public String getmobile() {
        return mobile;
    }

    public String getstatus_code() {
        return status_code;
    }

    public String getstatus_message() {
        return status_message;
    }
}
