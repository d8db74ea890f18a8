/*
 * Holds the data part of a SubscriptionResponse, filled from the JSON key named on each field. The
 * class has only getters and no setters, so it offers no way to change it after parsing.
 */
package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account that logged in, with its purchases, the subscriptions of its students and the class
 * packages.
 */
public class SubscriptionData {

    @Expose
    @SerializedName("user")
    private UserAccount user;
    /**
     * A list that is absent from the reply stays null rather than empty, so callers check it
     * before iterating.
     */
    @Expose
    @SerializedName("purchases")
    private List<PackagePurchase> purchases;
    @Expose
    @SerializedName("subscriptions")
    private List<PackageSubscription> subscriptions;
    @Expose
    @SerializedName("classPackages")
    private List<SchoolClassPackage> classPackages;

    public UserAccount getUser() {
        return user;
    }

    public List<PackagePurchase> getPurchases() {
        return purchases;
    }

    public List<PackageSubscription> getSubscriptions() {
        return subscriptions;
    }

    public List<SchoolClassPackage> getClassPackages() {
        return classPackages;
    }
}
