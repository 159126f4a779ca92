/*
 * One client message with subject, description, date and time as strings. Gson fills it from the
 * server reply, and Parcel carries it between screens. The constructor and writeToParcel must keep
 * the same field order, or the fields come back swapped.
 */
package com.dortavo.dairysaathi.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of MessgesPojo.client_messages. Parcelable so the list can travel in an Intent.
 */
public class ClientMessage implements Parcelable {

    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("time")
    private String time;

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected ClientMessage(Parcel in) {
        subject = in.readString();
        description = in.readString();
        date = in.readString();
        time = in.readString();
    }

    /**
     * Android rebuilds the object from a Parcel through this static field named CREATOR. newArray
     * supplies typed arrays for lists of messages.
     */
    public static final Creator<ClientMessage> CREATOR = new Creator<ClientMessage>() {
        @Override
        public ClientMessage createFromParcel(Parcel in) {
            return new ClientMessage(in);
        }

        @Override
        public ClientMessage[] newArray(int size) {
            return new ClientMessage[size];
        }
    };

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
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
        // writeString accepts null, so a field missing from the JSON comes back as null.
        dest.writeString(subject);
        dest.writeString(description);
        dest.writeString(date);
        dest.writeString(time);
    }
}
