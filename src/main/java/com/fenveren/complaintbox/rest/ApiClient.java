/*
 * Holds one shared Retrofit instance for Config.api_url, created lazily with a Gson converter.
 */
package com.fenveren.complaintbox.rest;

import com.fenveren.complaintbox.Utils.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // The instance is built on the first call only. Every later call returns that same
        // instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Config.api_url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
