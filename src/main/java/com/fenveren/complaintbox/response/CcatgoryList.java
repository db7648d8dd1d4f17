/*
 * Extends Ccatagory with a single String that Gson maps to the JSON key Category; the constructor
 * sets it, and getCategory and setCategory reach it.
 */
package com.fenveren.complaintbox.response;

import com.fenveren.complaintbox.model.Ccatagory;
import com.google.gson.annotations.SerializedName;

public class CcatgoryList extends Ccatagory {
    @SerializedName("Category")
    private String Category;

    public CcatgoryList(String Category) {

        this.Category = Category;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }
}
