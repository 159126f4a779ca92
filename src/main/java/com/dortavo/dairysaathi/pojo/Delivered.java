/*
 * Describes one delivery entry as Gson reads it from JSON: client contact and location text, order
 * and product lists, and two boolean flags without @SerializedName. It moves between Android
 * components as a Parcelable. The Parcel constructor reads sixteen strings, two typed lists and
 * two bytes in exactly the order writeToParcel writes them, so any field that is added or moved
 * must change both methods at the same position. productList is in neither method, so a copy
 * rebuilt from a Parcel always has it null.
 */
package com.dortavo.dairysaathi.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no no-argument constructor, so Gson allocates instances without running one.
 * selecteditem and temp then start false, and absent JSON keys leave their fields null.
 */
public class Delivered implements Parcelable {

    @Expose
    @SerializedName("daily_order")
    private String dailyOrder;
    @Expose
    @SerializedName("product_details")
    private List<ProductDetail> productDetails = null;
    @Expose
    @SerializedName("orders")
    private List<Orders> orders = null;
    @Expose
    @SerializedName("msg_count")
    private String msg_count;
    @Expose
    @SerializedName("is_delivered")
    private String is_delivered;

    /**
     * A Parcel stores no field names, only a position, so this read order is the only thing
     * linking each value to its field. It must follow writeToParcel step for step.
     */
    protected Delivered(Parcel in) {
        clientId = in.readString();
        is_delivered = in.readString();
        name = in.readString();
        houseNo = in.readString();
        dailyOrder = in.readString();
        address = in.readString();
        mobile = in.readString();
        client_unique_id = in.readString();
        amount = in.readString();
        reason = in.readString();
        client_name = in.readString();
        client_mobile = in.readString();
        latitudes = in.readString();
        longitudes = in.readString();
        msg_count = in.readString();
        client_address = in.readString();
        // These reads need ProductDetail.CREATOR and Orders.CREATOR. A list that was written as
        // null comes back null rather than empty.
        productDetails = in.createTypedArrayList(ProductDetail.CREATOR);
        orders = in.createTypedArrayList(Orders.CREATOR);
        // Each boolean crosses the Parcel as one byte, 1 for true and 0 for false. Any non-zero
        // byte reads back as true.
        temp = in.readByte() != 0;
        selecteditem = in.readByte() != 0;
    }

    public static final Creator<Delivered> CREATOR = new Creator<Delivered>() {
        @Override
        public Delivered createFromParcel(Parcel in) {
            return new Delivered(in);
        }

        @Override
        public Delivered[] newArray(int size) {
            return new Delivered[size];
        }
    };

    public String getClient_unique_id() {
        return client_unique_id;
    }

    public void setClient_unique_id(String client_unique_id) {
        this.client_unique_id = client_unique_id;
    }

    @Expose
    @SerializedName("client_unique_id")
    private String client_unique_id;

    private boolean selecteditem;

    public boolean isSelecteditem() {
        return selecteditem;
    }

    public void setSelecteditem(boolean selecteditem) {
        this.selecteditem = selecteditem;
    }

    public List<Orders> getOrders() {
        return orders;
    }

    public void setOrders(List<Orders> orders) {
        this.orders = orders;
    }

    /**
     * Carries neither annotation and is not parceled, so it holds only what a caller sets on this
     * instance.
     */
    private List<DriverInfoPojo.ProductsProduct> productList;


    private boolean temp;

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public String getIs_delivered() {
        return is_delivered;
    }

    public void setIs_delivered(String is_delivered) {
        this.is_delivered = is_delivered;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    @Expose
    @SerializedName("client_name")
    private String client_name;


    @Expose
    @SerializedName("client_address")
    private String client_address;

    public String getClient_address() {
        return client_address;
    }

    public void setClient_address(String client_address) {
        this.client_address = client_address;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Expose
    @SerializedName("reason")
    private String reason;

    @Expose
    @SerializedName("client_id")
    private String clientId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("house_no")
    private String houseNo;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("client_mobile")
    private String client_mobile;
    /**
     * latitudes and longitudes are text. A map position needs Double.parseDouble on each, which
     * throws on null or a non-numeric value.
     */
    @SerializedName("latitudes")
    @Expose
    private String latitudes;
    @SerializedName("longitudes")
    @Expose
    private String longitudes;
    /**
     * Also text: a JSON 45.5 is stored as "45.5".
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getDailyOrder() {
        return dailyOrder;
    }

    public void setDailyOrder(String dailyOrder) {
        this.dailyOrder = dailyOrder;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public List<ProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<ProductDetail> productDetails) {
        this.productDetails = productDetails;
    }

    public String getClient_mobile() {
        return client_mobile;
    }

    public void setClient_mobile(String client_mobile) {
        this.client_mobile = client_mobile;
    }

    public String getLatitudes() {
        return latitudes;
    }

    public void setLatitudes(String latitudes) {
        this.latitudes = latitudes;
    }

    public String getLongitudes() {
        return longitudes;
    }

    public void setLongitudes(String longitudes) {
        this.longitudes = longitudes;
    }

    public List<DriverInfoPojo.ProductsProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<DriverInfoPojo.ProductsProduct> productList) {
        this.productList = productList;
    }

    public String getMsg_count() {
        return msg_count;
    }

    public void setMsg_count(String msg_count) {
        this.msg_count = msg_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeString(is_delivered);
        dest.writeString(name);
        dest.writeString(houseNo);
        dest.writeString(dailyOrder);
        dest.writeString(address);
        dest.writeString(mobile);
        dest.writeString(client_unique_id);
        dest.writeString(amount);
        dest.writeString(reason);
        dest.writeString(client_name);
        dest.writeString(client_mobile);
        dest.writeString(latitudes);
        dest.writeString(longitudes);
        dest.writeString(msg_count);
        dest.writeString(client_address);
        dest.writeTypedList(productDetails);
        dest.writeTypedList(orders);
        // temp and selecteditem must stay last and in this order, to match the two readByte calls
        // at the end of the constructor.
        dest.writeByte((byte) (temp ? 1 : 0));
        dest.writeByte((byte) (selecteditem ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
