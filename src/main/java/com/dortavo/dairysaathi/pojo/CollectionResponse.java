/*
 * Maps a collection-summary JSON response through Gson into a numeric status, a message, a total
 * and two lists of IncomePOJO. getIncomePOJOs and setIncomePOJOs read and write the same
 * driverCollections field as getDriverCollections and setDriverCollections, so each pair sees the
 * other's changes.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CollectionResponse {


    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("total_collection")
    @Expose
    private Double totalCollection;
    @SerializedName("driver_collections")
    @Expose
    private ArrayList<IncomePOJO> driverCollections = null;


    @SerializedName("client_payment_collection_list")
    @Expose
    private ArrayList<IncomePOJO> client_payment_collection_list = null;

    public ArrayList<IncomePOJO> getClient_payment_collection_list() {
        return client_payment_collection_list;
    }

    public void setClient_payment_collection_list(ArrayList<IncomePOJO> client_payment_collection_list) {
        this.client_payment_collection_list = client_payment_collection_list;
    }

    public ArrayList<IncomePOJO> getDriverCollections() {
        return driverCollections;
    }

    public void setDriverCollections(ArrayList<IncomePOJO> driverCollections) {
        this.driverCollections = driverCollections;
    }



    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<IncomePOJO> getIncomePOJOs() {
        return driverCollections;
    }

    public void setIncomePOJOs(ArrayList<IncomePOJO> driverCollections) {
        this.driverCollections = driverCollections;
    }

    public Double getTotalCollection() {
        return totalCollection;
    }

    public void setTotalCollection(Double totalCollection) {
        this.totalCollection = totalCollection;
    }
}
