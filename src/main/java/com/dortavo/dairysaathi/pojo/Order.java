/*
 * Wraps an order history reply from Gson: a boxed status and two lists of the same Orders type.
 * Each list is null when its key is absent, so callers must pick whichever list the reply actually
 * filled.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Order history response. Client orders arrive under "orders", guest orders under "data".
 */
public class Order {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("orders")
    @Expose
    private List<Orders> orders;
    @SerializedName("data")
    @Expose
    private List<Orders> data;

    public Integer getStatus() {
        return status;
    }

    public List<Orders> getOrders() {
        return orders;
    }

    public List<Orders> getData() {
        return data;
    }
}
