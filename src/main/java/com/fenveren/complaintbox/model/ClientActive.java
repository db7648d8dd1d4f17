/*
 * Gson model for the user's client list. ActivityComplaint keeps this list to map spinner
 * positions to client ids.
 */
package com.fenveren.complaintbox.model;

import com.fenveren.complaintbox.response.ClientList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientActive {

    @SerializedName("results")
    private List<ClientList> results;

    public List<ClientList> getResults() {
        return results;
    }
}
