package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product list response, also the reply to the daily-order status change. status is an Integer
 * compared with 1.
 */
public class ProductsPOJO {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<DriverInfoPojo.ProductsProduct> data;

    public ProductsPOJO() {
    }

    public Integer getStatus() {
        return status;
    }

    public List<DriverInfoPojo.ProductsProduct> getData() {
        return data;
    }
}
