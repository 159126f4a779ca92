/*
 * Holds one transaction line that Gson fills from JSON by the @SerializedName keys and that
 * Android can pass between components as a Parcelable. writeToParcel writes the eight strings in
 * field order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.dortavo.dairysaathi.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product line of Orders.transactions. packets is numeric text.
 */
public class TransactionPOJO implements Parcelable {

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("order_id")
    @Expose
    private String order_id;
    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("route_id")
    @Expose
    private String routeId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("packets")
    @Expose
    private String packets;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected TransactionPOJO(Parcel in) {
        transactionId = in.readString();
        order_id = in.readString();
        clientId = in.readString();
        routeId = in.readString();
        name = in.readString();
        packets = in.readString();
        date = in.readString();
        time = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR; unparceling looks it up by reflection and calls
     * createFromParcel, and newArray serves typed arrays.
     */
    public static final Creator<TransactionPOJO> CREATOR = new Creator<TransactionPOJO>() {
        @Override
        public TransactionPOJO createFromParcel(Parcel in) {
            return new TransactionPOJO(in);
        }

        @Override
        public TransactionPOJO[] newArray(int size) {
            return new TransactionPOJO[size];
        }
    };

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getName() {
        return name;
    }

    public String getPackets() {
        return packets;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        // Zero, because nothing here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added later must be written and read at the same position here and in the
        // constructor. Otherwise each later field would get its neighbour's value.
        dest.writeString(transactionId);
        dest.writeString(order_id);
        dest.writeString(clientId);
        dest.writeString(routeId);
        dest.writeString(name);
        dest.writeString(packets);
        dest.writeString(date);
        dest.writeString(time);
    }
}
