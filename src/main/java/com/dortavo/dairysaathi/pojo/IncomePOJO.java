/*
 * Carries one income row that Gson fills from JSON by the @SerializedName keys. There are no
 * setters, so values come only from parsing. All seven values stay strings, so callers must do any
 * sums, date handling or approval checks on the text.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One collection row of CollectionResponse. amount is text; status "1" means approved.
 */
public class IncomePOJO {

    /**
     * A JSON number in amount still parses, because Gson reads number tokens into String fields as
     * their text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("client_name")
    @Expose
    private String clientName;
    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;

    public String getAmount() {
        return amount;
    }

    public String getMethod() {
        return method;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
