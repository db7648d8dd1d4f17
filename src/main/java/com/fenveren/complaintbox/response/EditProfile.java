/*
 * Declares the same nine String fields, JSON keys and accessors as Usermodify in the model
 * package: name, address, city, state, pin, country, mobile, status_code and status_message. The
 * two classes share no supertype, so a value from one must be copied field by field into the
 * other.
 */
package com.fenveren.complaintbox.response;

import com.google.gson.annotations.SerializedName;

public class EditProfile {

    /**
     * Each profile field ends in r in Java but not in its JSON key, so serialized output uses name
     * while code calls getnamer and setnamer.
     */
    @SerializedName("name")
    private String namer;
    @SerializedName("address")
    private String addressr;
    @SerializedName("city")
    private String cityr;
    @SerializedName("state")
    private String stater;
    @SerializedName("pin")
    private String pinr;
    @SerializedName("country")
    private String countryr;
    @SerializedName("mobile")
    private String mobiler;
    /**
     * status_code and status_message use their JSON names as their Java names, unlike the profile
     * fields above.
     */
    @SerializedName("status_code")
    private String status_code;
    @SerializedName("status_message")
    private String status_message;

    public String getnamer() {
        return namer;
    }

    public void setnamer(String namer) {
        this.namer = namer;
    }

    public String getaddressr() {
        return addressr;
    }

    public void setaddressr(String addressr) {
        this.addressr = addressr;
    }

    public String getcityr() {
        return cityr;
    }

    public void setcityr(String cityr) {
        this.cityr = cityr;
    }

    public String getpinr() {
        return pinr;
    }

    public void setpinr(String pinr) {
        this.pinr = pinr;
    }

    public String getstater() {
        return stater;
    }

    public void setstater(String stater) {
        this.stater = stater;
    }

    public String getcountryr() {
        return countryr;
    }

    public void setcountryr(String countryr) {
        this.countryr = countryr;
    }
    public String getmobiler() {
        return mobiler;
    }

    public void setmobiler(String mobiler) {
        this.mobiler = mobiler;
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
