/*
 * Models one purchased package as delivered in JSON: an id, an embedded PackageItem, the purchase
 * type, dates, tokens, an active flag and the jid and jpwd strings. Dates and isActive stay as raw
 * strings; nothing here parses or checks them. Only expiryDate and purchaseType have getters. The
 * parcel carries all thirteen fields, and the constructor must read them in the order
 * writeToParcel writes them, because Parcel stores values by position with no field names.
 */
package com.zenriro.pieparent.bean.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subscription implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("packageType")
    private PackageItem packageType;
    @Expose
    @SerializedName("purchaseType")
    private String purchaseType;
    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    @Expose
    @SerializedName("tokenCode")
    private String tokenCode;
    @Expose
    @SerializedName("accessToken")
    private String accessToken;
    @Expose
    @SerializedName("purchaseDate")
    private String purchaseDate;
    @Expose
    @SerializedName("isActive")
    private String isActive;
    @Expose
    @SerializedName("promoCode")
    private Object promoCode;
    @Expose
    @SerializedName("schoolName")
    private Object schoolName;
    @Expose
    @SerializedName("jid")
    private String jid;
    @Expose
    @SerializedName("jpwd")
    private String jpwd;

    /**
     * Thirteen reads mirror the thirteen writes below. A new field must go at the same position in
     * both lists; otherwise each later value is cast from the wrong slot, which gives a
     * ClassCastException or wrong data.
     */
    protected Subscription(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        packageType = (PackageItem) in.readValue(PackageItem.class.getClassLoader());
        purchaseType = (String) in.readValue(String.class.getClassLoader());
        expiryDate = (String) in.readValue(String.class.getClassLoader());
        createdAt = (String) in.readValue(String.class.getClassLoader());
        tokenCode = (String) in.readValue(String.class.getClassLoader());
        accessToken = (String) in.readValue(String.class.getClassLoader());
        purchaseDate = (String) in.readValue(String.class.getClassLoader());
        isActive = (String) in.readValue(String.class.getClassLoader());
        promoCode = in.readValue(Object.class.getClassLoader());
        schoolName = in.readValue(Object.class.getClassLoader());
        jid = (String) in.readValue(String.class.getClassLoader());
        jpwd = (String) in.readValue(String.class.getClassLoader());
    }

    public String getExpiryDate() {
        return expiryDate;
    }


    public String getPurchaseType() {
        return purchaseType;
    }


    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(packageType);
        dest.writeValue(purchaseType);
        dest.writeValue(expiryDate);
        dest.writeValue(createdAt);
        dest.writeValue(tokenCode);
        dest.writeValue(accessToken);
        dest.writeValue(purchaseDate);
        dest.writeValue(isActive);
        dest.writeValue(promoCode);
        dest.writeValue(schoolName);
        dest.writeValue(jid);
        dest.writeValue(jpwd);
    }

    /**
     * Lets Gson and other code create an empty instance; all fields start as null.
     */
    public Subscription() {}

    @Override
    public int describeContents() {
        return 0;
    }
}
