/*
 * Wraps the app's default SharedPreferences, so every activity that builds one reads and writes
 * the same store. Each setter opens an editor, writes its keys and commits synchronously. Each
 * getter fetches the preferences again and returns a fixed default: "" for strings, false for
 * flags and 0 for the camera value. LoinActivity writes ISLOGIN, RESENDLOGIN, VERIFYNO and
 * ISVERIFY here.
 */
package com.fenveren.complaintbox.SharedPref;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPref {

    Context context;
    Boolean isGetCode;

    /**
     * The stored Context is used again for every read and write; nothing is cached beyond it.
     */
    public SharedPref(Activity mContext) {
        this.context = mContext;
    }

    /**
     * All seven strings go into one editor and one commit, so they are saved together; the last
     * argument is stored under MOBILE.
     */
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
        // commit writes synchronously on the calling thread, so the values are persisted before
        // the method returns.
        editPref.commit();
    }

    /**
     * Getters return "" for a key that was never written, so an unset value looks the same as a
     * saved empty string.
     */
    public String getusername() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("NAME", "");
    }

    public String getuseraddress() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("ADDRESS", "");
    }

    public String getusercity() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("CITY", "");
    }

    public String getuserpin() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PIN", "");
    }

    public String getuserstate() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("STATE", "");
    }

    public String getusercounty() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("COUNTRY", "");
    }

    public String getusermobile() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("MOBILE", "");
    }

    public void IsRegister(Boolean isReg) {

        // Save Pref
        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        // putBoolean takes a primitive, so passing a null Boolean throws NullPointerException on
        // unboxing; the same holds for every Boolean setter here.
        editPref.putBoolean("ISREG", isReg);
        editPref.commit();
    }

    public boolean getIsRegister() {

        // Defaults to false until IsRegister has stored a value.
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
        // LoinActivity stores this number before it checks the verify status, so the key may hold
        // a number that has not been verified.
        editPref.putString("VERIFYNO", mobileno);
        editPref.commit();
    }

    public String getVerifyNumber() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("VERIFYNO", "");
    }

    public void saveisCameraPermission(int isCameraPermission) {

        // Save Pref
        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putInt("ISCAMERA", isCameraPermission);
        editPref.commit();
    }

    public int getisCameraPermission() {

        // Reads 0 if saveisCameraPermission has never been called.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("ISCAMERA", 0);
    }

    public void setverfy(Boolean vrify){

        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        // Set to true only after the verify endpoint returns status "1".
        editPref.putBoolean("ISVERIFY", vrify);
        editPref.commit();
    }
    public boolean getverfy(){

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ISVERIFY", false);
    }

    public void resendcodelogin (String number){

        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        // RESENDLOGIN and RESENDREG are separate keys, so the login and registration flows never
        // overwrite each other's number.
        editPref.putString("RESENDLOGIN", number);
        editPref.commit();
    }
    public String getresendcodelogin(){

        return PreferenceManager.getDefaultSharedPreferences(context).getString("RESENDLOGIN", "");
    }

    public void resendcodereg (String number){

        SharedPreferences getReg = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = getReg.edit();
        editPref.putString("RESENDREG", number);
        editPref.commit();
    }
    public String getresendcodereg(){

        return PreferenceManager.getDefaultSharedPreferences(context).getString("RESENDREG", "");
    }
}
