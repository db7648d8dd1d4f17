/*
 * Extends View with six String fields that Gson fills from the JSON keys complaintclient,
 * complaintdate, complaintproduct, complaintdetail, complaintno and complaintstatus. The getters
 * and setters mix capitalization, for example getcomplaintdate with setComplaintdate.
 */
package com.fenveren.complaintbox.response;

import com.fenveren.complaintbox.model.View;
import com.google.gson.annotations.SerializedName;

public class ViewClient extends View {

    /**
     * complaintclient keeps its JSON key as its field name, with the accessors getComplaintclient
     * and setComplaintclient.
     */
    @SerializedName("complaintclient")
    private String complaintclient;
    @SerializedName("complaintdate")
    private String complaintdate;
    @SerializedName("complaintproduct")
    private String complaintproduct;
    @SerializedName("complaintdetail")
    private String complaintdetail;
    /**
     * The keys complaintno and complaintstatus land in fields named complaint and status, so
     * callers use getcomplaint and getstatus for them.
     */
    @SerializedName("complaintno")
    private String complaint;
    @SerializedName("complaintstatus")
    private String status;

    public String getComplaintclient() {
        return complaintclient;
    }
    public void setComplaintclient(String complaintclient) {
        this.complaintclient = complaintclient;
    }

    public String getcomplaint() {
        return complaint;
    }

    public void setcomplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getstatus() {
        return status;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public String getcomplaintdate() {
        return complaintdate;
    }

    public void setComplaintdate(String complaintdate) {
        this.complaintdate = complaintdate;
    }

    public String getComplaintproduct() {
        return complaintproduct;
    }
    public void setComplaintproduct(String complaintproduct) {
        this.complaintproduct = complaintproduct;
    }
    public String getComplaintdetail() {
        return complaintdetail;
    }
    public void setComplaintdetail(String complaintdetail) {
        this.complaintdetail = complaintdetail;
    }
}
