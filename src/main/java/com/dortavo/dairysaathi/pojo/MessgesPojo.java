/*
 * Maps a messages response through Gson into a status string and a list of ClientMessage entries,
 * with plain accessors. A missing client_messages key leaves the list null.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessgesPojo {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("client_messages")
    private List<ClientMessage> clientMessages = null;

    public List<ClientMessage> getClientMessages() {
        return clientMessages;
    }

    public void setClientMessages(List<ClientMessage> clientMessages) {
        this.clientMessages = clientMessages;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
