/*
 * Extends CProduct with a single String that Gson maps to the JSON key Product; the constructor
 * sets it, and getProduct and setProduct reach it.
 */
package com.fenveren.complaintbox.response;

import com.fenveren.complaintbox.model.CProduct;
import com.google.gson.annotations.SerializedName;

public class CproductList extends CProduct {
    @SerializedName("Product")
    private String Product;

    public CproductList(String Product) {

        this.Product = Product;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String Product) {
        this.Product = Product;
    }
}
