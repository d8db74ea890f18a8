package com.zenriro.pieparent.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the ip lookup (format=json): the caller's public address.
 */
public class IpInfo {

    /**
     * The address is null when the reply has no "ip" field.
     */
    @Expose
    @SerializedName("ip")
    private String ip;

    public String getIp() {
        return ip;
    }
}
