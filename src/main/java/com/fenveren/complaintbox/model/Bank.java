/*
 * Gson model for the bank list reply. The JSON "results" array becomes a list of BankList entries.
 */
package com.fenveren.complaintbox.model;

import com.fenveren.complaintbox.response.BankList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bank {

    @SerializedName("results")
    private List<BankList> results;

    /**
     * Returns null when the reply has no "results" key.
     */
    public List<BankList> getResults() {
        return results;
    }
}
