/*
 * Gson model whose "results" array becomes a list of ViewClient entries.
 */
package com.fenveren.complaintbox.model;

import com.fenveren.complaintbox.response.ViewClient;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class View {

    @SerializedName("results")
    private List<ViewClient> results;

    public List<ViewClient> getResults() {
        return results;
    }
}
