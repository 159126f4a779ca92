/*
 * Holds one product line that Gson fills from JSON and that can travel inside a Parcel.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must keep the same
 * three-string order.
 */
package com.dortavo.dairysaathi.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product line of Delivered.product_details. quantity is numeric text.
 */
public class ProductDetail implements Parcelable {

    /**
     * Gson finds no no-argument constructor here, so it builds instances without running one and
     * sets these fields by reflection.
     */
    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("quantity")
    private String quantity;

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected ProductDetail(Parcel in) {
        productId = in.readString();
        name = in.readString();
        quantity = in.readString();
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR; unparceling finds it
     * by reflection and calls createFromParcel.
     */
    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel in) {
            return new ProductDetail(in);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    @Override
    public int describeContents() {
        // Zero, because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString gives back null for a null written here, so absent JSON values survive the
        // round trip.
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(quantity);
    }
}
