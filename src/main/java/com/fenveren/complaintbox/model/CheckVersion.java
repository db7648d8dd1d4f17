/*
 * Maps the JSON keys step and link onto an int and a String through Gson, each with a getter and
 * setter.
 */
package com.fenveren.complaintbox.model;

import com.google.gson.annotations.SerializedName;

public class CheckVersion {

    /**
     * As a primitive int, step reads 0 when the key is absent from the JSON.
     */
    @SerializedName("step")
    private int step;
    @SerializedName("link")
    private String link;

    public int getstep() {
        return step;
    }

    public void setstep(int step) {
        this.step = step;
    }
    public String getlink() {
        return link;
    }

    public void setlink(String link) {
        this.link = link;
    }

}
