/*
 * Gson maps a client list reply into rows of client details, each with an optional outstanding
 * balance. The rows and their balance object implement Serializable so a row can go into an Intent
 * extra whole. All values are kept as strings exactly as the JSON gives them.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Client list response, shared by the active-client and monthly-deactivated lists. clients is null
 * when the key is absent.
 */
public class DeactivatedPOJO {

    @Expose
    @SerializedName("clients")
    private List<ClientsData> clients;

    public List<ClientsData> getClients() {
        return clients;
    }

    /**
     * Serializable because whole rows are passed as Intent extras; every field type must be
     * Serializable as well.
     */
    public static class ClientsData implements Serializable {
        /**
         * Stays null for any key missing from the JSON; nothing here checks for it.
         */
        @Expose
        @SerializedName("client_id")
        private String clientId;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("client_unique_id")
        private String clientUniqueId;
        @Expose
        @SerializedName("mobile")
        private String mobile;
        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("house_no")
        private String houseNo;
        /**
         * Kept as text; nothing here checks that it holds a number.
         */
        @Expose
        @SerializedName("daily_order")
        private String dailyOrder;
        /**
         * The coordinates stay strings, as the server sends them, and nothing here checks that
         * they parse as numbers.
         */
        @Expose
        @SerializedName("latitudes")
        private String latitudes;
        @Expose
        @SerializedName("longitudes")
        private String longitudes;
        /**
         * A count held as a string; a caller has to parse it before doing any arithmetic.
         */
        @Expose
        @SerializedName("msg_count")
        private String msgCount;
        /**
         * Null when the reply has no outstanding_arr. Because OutstandingArr is Serializable too,
         * a row that carries it can still be put in an Intent.
         */
        @Expose
        @SerializedName("outstanding_arr")
        private OutstandingArr outstandingArr;

        public String getClientId() {
            return clientId;
        }

        public String getName() {
            return name;
        }

        public String getClientUniqueId() {
            return clientUniqueId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public String getDailyOrder() {
            return dailyOrder;
        }

        public String getLatitudes() {
            return latitudes;
        }

        public String getLongitudes() {
            return longitudes;
        }

        public String getMsgCount() {
            return msgCount;
        }

        public OutstandingArr getOutstandingArr() {
            return outstandingArr;
        }
    }

    /**
     * The client's balance. type "credit" means an advance; any other type means an amount due.
     */
    public static class OutstandingArr implements Serializable {
        @Expose
        @SerializedName("type")
        private String type;
        /**
         * The amount stays a string. Whether it means due or advance comes from type, not from its
         * sign.
         */
        @Expose
        @SerializedName("outstanding_balance")
        private String outstandingBalance;

        public String getType() {
            return type;
        }

        public String getOutstandingBalance() {
            return outstandingBalance;
        }
    }
}
