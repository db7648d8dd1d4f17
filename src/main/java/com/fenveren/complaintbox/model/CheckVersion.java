package com.fenveren.complaintbox.model;

import com.google.gson.annotations.SerializedName;

public class CheckVersion {

    @SerializedName("step")
    private int step;
    @SerializedName("link")
    private String link;

    /**
     * Gson fills step directly from JSON. getVer and setPage only access that field.
     */
    public int getVer() {
        return step;
    }

    public void setPage(int step) {
        this.step = step;
    }
    public String getlink() {
        return link;
    }

    public void setlink(String link) {
        this.link = link;
    }

}
