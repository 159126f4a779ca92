/*
 * Carries a driver summary as Gson reads it from JSON: counts and payment figures as text, a route
 * id, a status, the driver's routes, a nested AdminDataPOJO and a list of ProductsProduct entries.
 * It implements java.io.Serializable, not Parcelable, and so does the nested ProductsProduct
 * class. ProductsProduct also holds selectedItem and quantity. These have no @SerializedName and
 * start from non-null defaults, because Gson runs that class's implicit constructor.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Any
 * change to fields or methods makes previously serialized copies unreadable.
 */
public class DriverInfoPojo implements Serializable {

    /**
     * Money and count values are Strings. Gson stores a JSON 1200.00 as the text "1200.00", so
     * sums need an explicit parse and a null check for absent keys.
     */
    @SerializedName("collection")
    private String collection;
    @SerializedName("packets_picked")
    private String packetsPicked;
    @SerializedName("packets_returned")
    private String packetsReturned;
    @SerializedName("packets_remaining")
    private String packetsRemaining;
    @SerializedName("cash_in_hand")
    private String cashInHand;
    @SerializedName("cheque_in_hand")
    private String chequeInHand;
    @SerializedName("cheque_payment")
    private String chequePayment;
    @SerializedName("online_payment")
    private String onlinePayment;
    @SerializedName("route_id")
    private String route_id;
    @SerializedName("driver_mobile")
    private String driverMobile;
    @SerializedName("status")
    private String status;

    public List<LoginPojo.DriverRoutesData> getDriverRoutes() {
        return driverRoutes;
    }

    public void setDriverRoutes(List<LoginPojo.DriverRoutesData> driverRoutes) {
        this.driverRoutes = driverRoutes;
    }

    /**
     * Gson reads the element type from the generic field signature, so LoginPojo.DriverRoutesData
     * decides how each entry of the driver_routes array is parsed.
     */
    @SerializedName("driver_routes")
    private List<LoginPojo.DriverRoutesData> driverRoutes;

    /**
     * The nested admin_details JSON object is parsed into an AdminDataPOJO. The field is null when
     * the key is missing or holds null.
     */
    @SerializedName("admin_details")
    private AdminDataPOJO admin_details;
    @SerializedName("products")
    private List<ProductsProduct> products;

    public AdminDataPOJO getAdmin_details() {
        return admin_details;
    }

    public void setAdmin_details(AdminDataPOJO admin_details) {
        this.admin_details = admin_details;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getPacketsPicked() {
        return packetsPicked;
    }

    public void setPacketsPicked(String packetsPicked) {
        this.packetsPicked = packetsPicked;
    }

    public String getPacketsReturned() {
        return packetsReturned;
    }

    public void setPacketsReturned(String packetsReturned) {
        this.packetsReturned = packetsReturned;
    }

    public String getPacketsRemaining() {
        return packetsRemaining;
    }

    public void setPacketsRemaining(String packetsRemaining) {
        this.packetsRemaining = packetsRemaining;
    }

    public String getCashInHand() {
        return cashInHand;
    }

    public void setCashInHand(String cashInHand) {
        this.cashInHand = cashInHand;
    }

    public String getChequeInHand() {
        return chequeInHand;
    }

    public void setChequeInHand(String chequeInHand) {
        this.chequeInHand = chequeInHand;
    }

    public String getChequePayment() {
        return chequePayment;
    }

    public void setChequePayment(String chequePayment) {
        this.chequePayment = chequePayment;
    }

    public String getOnlinePayment() {
        return onlinePayment;
    }

    public void setOnlinePayment(String onlinePayment) {
        this.onlinePayment = onlinePayment;
    }

    public String getRoute_id() {
        return route_id;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ProductsProduct> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsProduct> products) {
        this.products = products;
    }

    /**
     * As a static nested class, an instance needs no enclosing DriverInfoPojo, and
     * Delivered.productList uses it directly. It declares no constructor, so Gson runs the
     * implicit one and the field initializers apply, unlike in Delivered.
     */
    public static class ProductsProduct implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("admin_id")
        private String adminId;
        @SerializedName("name")
        private String name;
        /**
         * image, createdAt and deletedAt are typed Object. Gson fills them with a String, Double,
         * Boolean, List, map or null depending on the JSON, so callers check the type before using
         * them.
         */
        @SerializedName("image")
        private Object image;
        @SerializedName("unit")
        private String unit;

        /**
         * The packet counts here and below are all text, and a JSON 10 becomes "10". Comparing
         * picked 10 with sold 7 needs two Integer.parseInt calls, because "10".compareTo("7")
         * orders them as text and puts "10" first.
         */
        @SerializedName("packets_returned")
        private String packets_returned;
        @SerializedName("packets_picked")
        private String packets_picked;
        @SerializedName("packets_sold")
        private String packets_sold;


        public String getDaily_order_count() {
            return daily_order_count;
        }

        public void setDaily_order_count(String daily_order_count) {
            this.daily_order_count = daily_order_count;
        }

        @SerializedName("daily_order_count")
        private String daily_order_count;


        public String getPackets_damaged() {
            return packets_damaged;
        }

        public void setPackets_damaged(String packets_damaged) {
            this.packets_damaged = packets_damaged;
        }

        @SerializedName("packets_damaged")
        private String packets_damaged;

        public String getAlready_have() {
            return already_have;
        }

        public void setAlready_have(String already_have) {
            this.already_have = already_have;
        }

        /**
         * Boxed Boolean, so unboxing it, as in if (getSelectedItem()), throws NullPointerException
         * once it has been set to null.
         */
        public Boolean getSelectedItem() {
            return selectedItem;
        }

        public void setSelectedItem(Boolean selectedItem) {
            this.selectedItem = selectedItem;
        }

        private Boolean selectedItem = false;

        @SerializedName("already_have")
        private String already_have;

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         * With the empty-string default, Integer.parseInt(getQuantity()) throws
         * NumberFormatException until a value is set.
         */
        private String quantity = "";


        public String getPackets_picked() {
            return packets_picked;
        }

        public void setPackets_picked(String packets_picked) {
            this.packets_picked = packets_picked;
        }

        public String getPackets_returned() {
            return packets_returned;
        }

        public void setPackets_returned(String packets_returned) {
            this.packets_returned = packets_returned;
        }

        public String getPackets_sold() {
            return packets_sold;
        }

        public void setPackets_sold(String packets_sold) {
            this.packets_sold = packets_sold;
        }

        /**
         * Also text: a price of 48.5 arrives as "48.5".
         */
        @SerializedName("per_unit_packing")
        private String perUnitPacking;
        @SerializedName("price")
        private String price;
        @SerializedName("status")
        private String status;
        @SerializedName("created_at")
        private Object createdAt;
        @SerializedName("updated_at")
        private String updatedAt;
        @SerializedName("deleted_at")
        private Object deletedAt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getImage() {
            return image;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPerUnitPacking() {
            return perUnitPacking;
        }

        public void setPerUnitPacking(String perUnitPacking) {
            this.perUnitPacking = perUnitPacking;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(Object createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Object getDeletedAt() {
            return deletedAt;
        }

        public void setDeletedAt(Object deletedAt) {
            this.deletedAt = deletedAt;
        }
    }
}
