/*
 * Gson model for the product list reply, which ActivityComplaint reads to fill its product
 * spinner.
 */
package com.fenveren.complaintbox.model;

import com.fenveren.complaintbox.response.CproductList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CProduct {

    @SerializedName("results")
    private List<CproductList> results;

    public List<CproductList> getResults() {
        return results;
    }
}
