/*
 * Describes one purchasable package, with id, name, price, discount and a feature flag bound to
 * JSON keys for Gson. It has no getters, so its values leave the object only through Gson or
 * writeToParcel, whose five writes match the constructor's five reads in order. Subscription
 * embeds it as packageType and parcels it as a nested value.
 */
package com.zenriro.pieparent.bean.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageItem implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("isFeature")
    private Boolean isFeature;
    @Expose
    @SerializedName("discount")
    private Integer discount;

    protected PackageItem(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        isFeature = (Boolean) in.readValue(Boolean.class.getClassLoader());
        discount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<PackageItem> CREATOR = new Creator<PackageItem>() {
        @Override
        public PackageItem createFromParcel(Parcel in) {
            return new PackageItem(in);
        }

        @Override
        public PackageItem[] newArray(int size) {
            return new PackageItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(price);
        dest.writeValue(isFeature);
        dest.writeValue(discount);
    }

    /**
     * Lets Gson and other code build an empty item; every field starts as null.
     */
    public PackageItem() {}

    @Override
    public int describeContents() {
        return 0;
    }
}
