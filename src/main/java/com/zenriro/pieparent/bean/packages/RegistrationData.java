/*
 * Carries the registration payload: a typed list of Subscription entries plus four fields kept as
 * untyped Object values. Only the list has a getter. Parceling writes the list first with
 * writeList, then the four Objects with writeValue, and the Parcel constructor reads them in that
 * same order. PackageResponse nests this object through writeValue, which calls writeToParcel
 * here.
 */
package com.zenriro.pieparent.bean.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegistrationData implements Parcelable {


    @Expose
    @SerializedName("registrationPackages")
    private List<Subscription> registrationPackages = null;
    @Expose
    @SerializedName("packageHistories")
    private Object packageHistories;
    @Expose
    @SerializedName("registration")
    private Object registration;
    @Expose
    @SerializedName("registrationPackage")
    private Object registrationPackage;
    @Expose
    @SerializedName("packageTypes")
    private Object packageTypes;

    protected RegistrationData(Parcel in) {
        // readList fills a list it is given, so an empty ArrayList is made first. The Subscription
        // class loader lets each element's CREATOR be found, and a list parceled as null comes
        // back empty.
        registrationPackages = new ArrayList<>();
        in.readList(registrationPackages,Subscription.class.getClassLoader());
        packageHistories = in.readValue(Object.class.getClassLoader());
        registration = in.readValue(Object.class.getClassLoader());
        registrationPackage = in.readValue(Object.class.getClassLoader());
        packageTypes = in.readValue(Object.class.getClassLoader());
    }

    public List<Subscription> getRegistrationPackages() {
        return registrationPackages;
    }

    public static final Creator<RegistrationData> CREATOR = new Creator<RegistrationData>() {
        @Override
        public RegistrationData createFromParcel(Parcel in) {
            return new RegistrationData(in);
        }

        @Override
        public RegistrationData[] newArray(int size) {
            return new RegistrationData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(registrationPackages);
        dest.writeValue(packageHistories);
        dest.writeValue(registration);
        dest.writeValue(registrationPackage);
        dest.writeValue(packageTypes);
    }

    public RegistrationData() {}

    @Override
    public int describeContents() {
        return 0;
    }
}
