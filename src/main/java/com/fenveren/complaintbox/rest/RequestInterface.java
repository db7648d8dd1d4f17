/*
 * Declares the HTTP endpoints the app calls for login, verification, registration, profile edits,
 * version checks, products, complaints and bank lists. Retrofit builds the implementation, and
 * every method is a GET whose arguments become query parameters. Each call returns an unexecuted
 * Call, which the caller must execute or enqueue before the response is parsed into the named
 * model type. Paths have no leading slash, so they resolve against the base URL of the Retrofit
 * instance.
 */
package com.fenveren.complaintbox.rest;

import com.fenveren.complaintbox.model.AboutSms;
import com.fenveren.complaintbox.model.ActivateKey;
import com.fenveren.complaintbox.model.Bank;
import com.fenveren.complaintbox.model.CProduct;
import com.fenveren.complaintbox.model.Ccatagory;
import com.fenveren.complaintbox.model.CheckVersion;
import com.fenveren.complaintbox.model.ClientActive;
import com.fenveren.complaintbox.model.ComplainRegister;
import com.fenveren.complaintbox.model.ComplaintImg;
import com.fenveren.complaintbox.model.Login;
import com.fenveren.complaintbox.model.Register;
import com.fenveren.complaintbox.model.UserDetails;
import com.fenveren.complaintbox.model.Usermodify;
import com.fenveren.complaintbox.model.Verify;
import com.fenveren.complaintbox.model.View;
import com.fenveren.complaintbox.model.addBank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RequestInterface {



    /**
     * Takes no parameters, so the request carries no mobile number or key.
     */
    @GET("getproduct")
    Call<CProduct> getproduct();


    /**
     * Retrofit leaves out a query parameter whose argument is null, so a null key sends only the
     * mobile number.
     */
    @GET("userlogin")
    Call<Login> getLogin(@Query("mobile") String mobile, @Query("key") String key);


    @GET("verify")
    Call<Verify> getverify(@Query("mobile") String mobile, @Query("ecode") String Ecode , @Query("key") String key);


    /**
     * Takes the same eight parameters, in the same order, as getregister; only the path and the
     * response model differ.
     */
    @GET("usermodify")
    Call<Usermodify> getusermodify(@Query("name") String name, @Query("address") String address, @Query("city") String city,
                                   @Query("pin") String pin, @Query("state") String state, @Query("country") String country, @Query("mobile") String mobile, @Query("key") String key);


    @GET("checkversion")
    Call<CheckVersion> getappver(@Query("ver") String ver, @Query("release") String release, @Query("key") String key);


    /**
     * Sends keycode instead of the key parameter that most account calls carry.
     */
    @GET("activate_key")
    Call<ActivateKey> getActivateKey(@Query("mobile") String mobile, @Query("keycode") String keycode);


    @GET("userclient")
    Call<ClientActive> getuserclient(@Query("mobile") String mobile);


    @GET("productinquiry")
    Call<AboutSms> getsendsms(@Query("app") String app, @Query("product") String product, @Query("mobile") String mobile,@Query("key") String key);


    @GET("userregister")
    Call<Register> getregister(@Query("name") String name, @Query("address") String address, @Query("city") String city,
                               @Query("pin") String pin, @Query("state") String state, @Query("country") String country, @Query("mobile") String mobile, @Query("key") String key);


    /**
     * Requests the same getproduct path as getproduct() but parses the response into Ccatagory, so
     * both models must match the same response body.
     */
    @GET("getproduct")
    Call<Ccatagory> getcomplaint_category();



    /**
     * All seven values, including the complaint text and image string, go into the URL as query
     * parameters, which Retrofit URL-encodes.
     */
    @GET("complaint_register")
    Call<ComplainRegister> getcomplaint_register(@Query("mobile") String mobile, @Query("clientid") String clientid, @Query("complaint") String complaint,
                                          @Query("product") String product, @Query("category") String category, @Query("date") String date, @Query("image") String image);


    @GET("complaint_view")
    Call<View> getcomplaint_view(@Query("mobile") String mobile);


    @GET("userdetails")
    Call<UserDetails> getuserdetails(@Query("mobile") String mobile,@Query("key") String key);

    /**
     * The action value picks the operation on the same path, as it also does for bank_add and
     * bank_list.
     */
    @GET("complaint_img")
    Call<ComplaintImg> getcomplaint_img(@Query("complaintno") String complaintno, @Query("image") String image, @Query("action") String action);


    /*Add Bank to the list_user */
    @GET("bank_add")
    Call<addBank> getbank_add(@Query("mobile") String mobile, @Query("bankid") String bankid, @Query("action") String action);


    /*Show List of Bank from the list_user */
    @GET("bank_list")
    Call<Bank> getBankList(@Query("mobile") String mobile, @Query("action") String action);


}
