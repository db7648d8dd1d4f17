/*
 * Gson fills the raw movies List from the JSON key movies; no setter exists.
 */
package com.fenveren.complaintbox.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoviesResponse {
    @SerializedName("movies")
    private List movies;
    public List getMovies() {
        return movies;
    }
}
