/*
 * Gson model for the category list reply. Each "results" entry carries the category name shown in
 * ActivityComplaint.
 */
package com.fenveren.complaintbox.model;

import com.fenveren.complaintbox.response.CcatgoryList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ccatagory {

    @SerializedName("results")
    private List<CcatgoryList> results;

    public List<CcatgoryList> getResults() {
        return results;
    }
}
