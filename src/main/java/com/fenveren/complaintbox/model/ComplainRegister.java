/*
 * Maps six JSON keys through Gson onto String fields: mobile, complaint, image, complaint_no,
 * status_code and status_message, with a getter and setter for each field. Every value, including
 * the image and the complaint number, is a String, so any conversion happens in the caller.
 */
package com.fenveren.complaintbox.model;

import com.google.gson.annotations.SerializedName;

public class ComplainRegister {
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("complaint")
    private String complaint;
    /**
     * image holds text, not bytes, so any image data must travel in the JSON as a string value.
     */
    @SerializedName("image")
    private String image;
    /**
     * The JSON key complaint_no is read and written through getcomplaint_no and setcomplaint_no,
     * which sit at the end of the class.
     */
    @SerializedName("complaint_no")
    private String complaint_no;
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

    public String getcomplaint() {
        return complaint;
    }

    public void setcomplaint(String complaint) {
        this.complaint = complaint;
    }
    public String getimage() {
        return image;
    }

    public void setimage(String image) {
        this.image = image;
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
    public String getcomplaint_no() {
        return complaint_no;
    }

    public void setcomplaint_no(String complaint_no) {
        this.complaint_no = complaint_no;
    }

}
