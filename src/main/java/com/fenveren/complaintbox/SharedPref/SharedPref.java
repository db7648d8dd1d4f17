package com.fenveren.complaintbox.SharedPref;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPref {

    Context context;
    Boolean isGetCode;

    public SharedPref(Activity mContext) {
        this.context = mContext;
    }

    public void saveUserPref(String mName, String mAddress, String mCity, String mPin,
                             String mState, String mCountry, String moile) {

        // Save Pref
        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putString("NAME", mName);
        editPref.putString("ADDRESS", mAddress);
        editPref.putString("CITY", mCity);
        editPref.putString("PIN", mPin);
        editPref.putString("STATE", mState);
        editPref.putString("COUNTRY", mCountry);
        editPref.putString("MOBILE", moile);
        editPref.commit();
    }

    public String getusername() {
        String name = PreferenceManager.getDefaultSharedPreferences(context).getString("NAME", "");
        return name;
    }

    public String getuseraddress() {
        String address = PreferenceManager.getDefaultSharedPreferences(context).getString("ADDRESS", "");
        return address;
    }

    public String getusercity() {
        String city = PreferenceManager.getDefaultSharedPreferences(context).getString("CITY", "");
        return city;
    }

    public String getuserpin() {
        String pin = PreferenceManager.getDefaultSharedPreferences(context).getString("PIN", "");
        return pin;
    }

    public String getuserstate() {
        String state = PreferenceManager.getDefaultSharedPreferences(context).getString("STATE", "");
        return state;
    }

    public String getusercounty() {
        String county = PreferenceManager.getDefaultSharedPreferences(context).getString("COUNTRY", "");
        return county;
    }

    public String getusermobile() {
        String mobile = PreferenceManager.getDefaultSharedPreferences(context).getString("MOBILE", "");
        return mobile;
    }

    public void IsRegister(Boolean isReg) {

        // Save Pref
        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putBoolean("ISREG", isReg);
        editPref.commit();
    }

    public boolean getIsRegister() {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ISREG", false);
    }

    public void IsGivePermission(Boolean isgranted) {
        // Save Pref
        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putBoolean("PERMISSION", isgranted);
        editPref.commit();
    }

    public boolean getIsGivePermission() {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PERMISSION", false);
    }

    public void IsLogin(Boolean isLogin) {

        // Save Pref
        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putBoolean("ISLOGIN", isLogin);
        editPref.commit();
    }

    public boolean getIsLogin() {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ISLOGIN", false);
    }

    public void verifyNumber(String mobileno) {

        // Save Pref
        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putString("VERIFYNO", mobileno);
        editPref.commit();
    }

    public String getVerifyNumber() {
        String mobileno = PreferenceManager.getDefaultSharedPreferences(context).getString("VERIFYNO", "");
        return mobileno;
    }

    public void saveisCameraPermission(int isCameraPermission) {

        // Save Pref
        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putInt("ISCAMERA", isCameraPermission);
        editPref.commit();
    }

    public int getisCameraPermission() {

        int iscameraPer = PreferenceManager.getDefaultSharedPreferences(context).getInt("ISCAMERA", 0);
        return iscameraPer;
    }

    public void setverfy(Boolean vrify){

        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putBoolean("ISVERIFY", vrify);
        editPref.commit();
    }
    public boolean getverfy(){

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ISVERIFY", false);
    }

    public void resendcodelogin (String number){

        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putString("RESENDLOGIN", number);
        editPref.commit();
    }
    public String getresendcodelogin(){

        String resednumber = PreferenceManager.getDefaultSharedPreferences(context).getString("RESENDLOGIN", "");
        return resednumber;
    }

    public void resendcodereg (String number){

        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putString("RESENDREG", number);
        editPref.commit();
    }
    public String getresendcodereg(){

        String resednumber = PreferenceManager.getDefaultSharedPreferences(context).getString("RESENDREG", "");
        return resednumber;
    }
}
