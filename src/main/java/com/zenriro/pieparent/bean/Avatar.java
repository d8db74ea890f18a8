package com.zenriro.pieparent.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An avatar the parent can pick for a child (SplashActivity.avatarList): the URL of its image,
 * which the picker hands back to AvatarPickListener.onAvatarPicked(String url).
 */
public class Avatar {

    /**
     * The URL may be null. The picker then loads no image but still passes null on.
     */
    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
