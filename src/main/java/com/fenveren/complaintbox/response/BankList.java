/*
 * Extends Bank with five String fields that Gson fills from capitalized JSON keys: ID, BankName,
 * BalanceNumber, Icon and Status. Each field has a getter and a setter named after its Java field.
 */
package com.fenveren.complaintbox.response;

import com.fenveren.complaintbox.model.Bank;
import com.google.gson.annotations.SerializedName;

public class BankList extends Bank {

    @SerializedName("ID")
    private String ID;

    @SerializedName("BankName")
    private String BankName;
    @SerializedName("BalanceNumber")
    private String BalanceNumber;

    @SerializedName("Icon")
    private String Icon;
    /**
     * The JSON key Status lands in the field StatusAR, so code reads it through getStatusAR. This
     * is the only field here whose JSON name and Java name differ.
     */
    @SerializedName("Status")
    private String StatusAR;

    public String getID() {
        return ID;
    }
    public void setID(String ID) {
        this.ID = ID;
    }


    public String getBankName() {
        return BankName;
    }
    public void setBankName(String BankName) {
        this.BankName = BankName;
    }


    public String getBalanceNumber() {
        return BalanceNumber;
    }
    public void setBalanceNumber(String BalanceNumber) {
        this.BalanceNumber = BalanceNumber;
    }

    public String getIcon() {
        return Icon;
    }
    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getStatusAR() {
        return StatusAR;
    }
    public void setStatusAR(String StatusAR) {
        this.StatusAR = StatusAR;
    }
}
