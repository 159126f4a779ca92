/*
 * Gson maps the guest orders for one mobile number into a status and a list of rows. Each row
 * holds packets, time, amount paid and payment method, all as strings.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Guest orders for one mobile number. status is an Integer compared with 1.
 */
public class GuestTransactionDetailsPojo {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<DataPojo> data;

    public Integer getStatus() {
        return status;
    }

    public List<DataPojo> getData() {
        return data;
    }

    /**
     * A row has no mobile field, since the whole reply is for one number.
     */
    public static class DataPojo {
        @SerializedName("packets")
        @Expose
        private String packets;
        @SerializedName("time")
        @Expose
        private String time;
        /**
         * The amount stays text, so it needs parsing before any sum.
         */
        @SerializedName("paid")
        @Expose
        private String paid;
        @SerializedName("method")
        @Expose
        private String method;

        public String getPackets() {
            return packets;
        }

        public String getTime() {
            return time;
        }

        public String getPaid() {
            return paid;
        }

        public String getMethod() {
            return method;
        }
    }
}
