package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A package the account bought: its id, purchase type, package type, the access token it grants
 * and, for the chat package, the chat credentials.
 */
public class PackagePurchase {

    /**
     * Primitive int: a missing id reads as 0, not null.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("purchaseType")
    private String purchaseType;
    @Expose
    @SerializedName("packageType")
    private PackageType packageType;
    /**
     * The token this purchase grants for later calls.
     */
    @Expose
    @SerializedName("accessToken")
    private String accessToken;
    /**
     * chatId and chatPassword are expected for the chat package (type id 3). For other purchases
     * they are null when absent.
     */
    @Expose
    @SerializedName("chatId")
    private String chatId;
    @Expose
    @SerializedName("chatPassword")
    private String chatPassword;

    public int getId() {
        return id;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatPassword() {
        return chatPassword;
    }
}
