package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A client's monthly amounts and outstanding balance. status is an Integer compared with 1.
 */
public class PaymentPOJO {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("payment_arr")
    @Expose
    private List<PaymentArrData> paymentArr;
    @SerializedName("outstanding_arr")
    @Expose
    private OutstandingArr outstandingArr;

    public Integer getStatus() {
        return status;
    }

    public List<PaymentArrData> getPaymentArr() {
        return paymentArr;
    }

    public OutstandingArr getOutstandingArr() {
        return outstandingArr;
    }

    public static class PaymentArrData {
        /**
         * Month number "1" to "12"; the adapter parses it with Integer.parseInt.
         */
        @SerializedName("month")
        @Expose
        private String month;
        @SerializedName("to_be_paid")
        @Expose
        private String toBePaid;

        public String getMonth() {
            return month;
        }

        public String getToBePaid() {
            return toBePaid;
        }
    }

    /**
     * type "credit" means an advance; any other type means an amount due.
     */
    public static class OutstandingArr {
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("outstanding_balance")
        @Expose
        private String outstandingBalance;

        public String getType() {
            return type;
        }

        public String getOutstandingBalance() {
            return outstandingBalance;
        }
    }
}
