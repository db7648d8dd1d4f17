/*
 * One client entry: the id sent with a complaint, and the name shown in the spinner.
 */
package com.fenveren.complaintbox.response;

import com.fenveren.complaintbox.model.ClientActive;
import com.google.gson.annotations.SerializedName;

/**
 * Extends ClientActive, so each entry also inherits a results field. Gson fills it only if that
 * entry's JSON has the key.
 */
public class ClientList extends ClientActive {

    @SerializedName("ClientID")
    private String ClientID;

    @SerializedName("Client")
    private String Client;

    public String getClientID() {
        return ClientID;
    }

    public String getClient() {
        return Client;
    }
}
