/*
 * Holds one order as parsed from JSON through Gson's SerializedName and Expose annotations:
 * payment method, client name, mobile, amount paid, time and a list of TransactionPOJO items. It
 * also implements Parcelable so an order can be passed between Android components. writeToParcel
 * flattens the fields, and CREATOR rebuilds them through the protected Parcel constructor, which
 * reads them back in the same order.
 */
package com.dortavo.dairysaathi.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Orders implements Parcelable {

    /**
     * Gson reads each field from the JSON key named in SerializedName, and Expose keeps the field
     * when Gson is built to skip unannotated fields.
     */
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("client_name")
    @Expose
    private String client_name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("paid")
    @Expose
    private String paid;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("transactions")
    @Expose
    private List<TransactionPOJO> transactions;

    /**
     * Reads the strings in exactly the order writeToParcel writes them, so moving a line in either
     * method silently shifts values into the wrong fields.
     */
    protected Orders(Parcel in) {
        method = in.readString();
        client_name = in.readString();
        mobile = in.readString();
        paid = in.readString();
        time = in.readString();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        transactions = in.createTypedArrayList(TransactionPOJO.CREATOR);
    }

    public static final Creator<Orders> CREATOR = new Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel in) {
            return new Orders(in);
        }

        @Override
        public Orders[] newArray(int size) {
            return new Orders[size];
        }
    };

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<TransactionPOJO> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<TransactionPOJO> transactions) {
        this.transactions = transactions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor: four strings after method, then the
     * typed list last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeString(client_name);
        dest.writeString(mobile);
        dest.writeString(paid);
        dest.writeString(time);
        dest.writeTypedList(transactions);
    }
}
