/*
 * Holds GuestTransactionPojo.DataPojo, the guest order row that Gson fills and that Parcel carries
 * to the guest record screen. The outer class has no fields of its own.
 */
package com.dortavo.dairysaathi.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder of the guest-order row type. Only the nested DataPojo is used.
 */
public class GuestTransactionPojo {

    /**
     * One guest order row. Parcelable because a row is passed to the guest record screen as the
     * "client" extra.
     */
    public static class DataPojo implements Parcelable {
        /**
         * Each field stays null when its key is missing from the JSON, and writeString and
         * readString carry a null through unchanged.
         */
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("packets")
        @Expose
        private String packets;
        @SerializedName("paid")
        @Expose
        private String paid;
        @SerializedName("method")
        @Expose
        private String method;
        @SerializedName("time")
        @Expose
        private String time;

        /**
         * Reads in exactly the order writeToParcel writes.
         */
        protected DataPojo(Parcel in) {
            // Reading in any other order would put one string into another field, for example
            // packets into mobile.
            mobile = in.readString();
            packets = in.readString();
            paid = in.readString();
            method = in.readString();
            time = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild a row from a Parcel.
         * newArray gives typed arrays when a list of rows is unparcelled.
         */
        public static final Creator<DataPojo> CREATOR = new Creator<DataPojo>() {
            @Override
            public DataPojo createFromParcel(Parcel in) {
                return new DataPojo(in);
            }

            @Override
            public DataPojo[] newArray(int size) {
                return new DataPojo[size];
            }
        };

        public String getMobile() {
            return mobile;
        }

        public String getPackets() {
            return packets;
        }

        public String getPaid() {
            return paid;
        }

        public String getMethod() {
            return method;
        }

        public String getTime() {
            return time;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are zero.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Adding a field means adding it both here and in the Parcel constructor, at the same
            // position.
            dest.writeString(mobile);
            dest.writeString(packets);
            dest.writeString(paid);
            dest.writeString(method);
            dest.writeString(time);
        }
    }
}
