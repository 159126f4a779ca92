/*
 * Wraps a response made of three lists of Delivered plus a status string. Gson reads it from JSON,
 * and it moves between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the four fields in the same order: reordering one side alone misreads
 * every value after the change.
 */
package com.dortavo.dairysaathi.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Clientpojo implements Parcelable {

    @Expose
    @SerializedName("delivered")
    private List<Delivered> delivered = null;
    @Expose
    @SerializedName("data")
    private List<Delivered> data = null;
    @Expose
    @SerializedName("not_delivered")
    private List<Delivered> notDelivered = null;
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Gson cannot use this constructor because it takes a Parcel, so Gson allocates instances
     * without running any constructor. JSON keys that are absent leave the matching list null.
     */
    protected Clientpojo(Parcel in) {
        // writeTypedList writes a null list as a -1 length, and it reads back here as null. So
        // null survives the round trip, while an empty list comes back empty.
        delivered = in.createTypedArrayList(Delivered.CREATOR);
        data = in.createTypedArrayList(Delivered.CREATOR);
        notDelivered = in.createTypedArrayList(Delivered.CREATOR);
        status = in.readString();
    }

    public static final Creator<Clientpojo> CREATOR = new Creator<Clientpojo>() {
        @Override
        public Clientpojo createFromParcel(Parcel in) {
            return new Clientpojo(in);
        }

        @Override
        public Clientpojo[] newArray(int size) {
            return new Clientpojo[size];
        }
    };

    public List<Delivered> getData() {
        return data;
    }

    public void setData(List<Delivered> data) {
        this.data = data;
    }

    public List<Delivered> getDelivered() {
        return delivered;
    }

    public void setDelivered(List<Delivered> delivered) {
        this.delivered = delivered;
    }

    public List<Delivered> getNotDelivered() {
        return notDelivered;
    }

    public void setNotDelivered(List<Delivered> notDelivered) {
        this.notDelivered = notDelivered;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(delivered);
        dest.writeTypedList(data);
        dest.writeTypedList(notDelivered);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
