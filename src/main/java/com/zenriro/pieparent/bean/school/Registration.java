/*
 * Holds the fields of a package-switch request, each filled by its own setter and named in JSON by
 * its SerializedName key. It reaches the server nested in a RegistrationWrapper, the body type of
 * ApiService.switchPackage.
 */
package com.zenriro.pieparent.bean.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The package switch asked for: the device, the chosen class, package type and package, and the
 * user (registration id).
 */
public class Registration {

    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("deviceType")
    private String deviceType;
    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;
    /**
     * The ids are boxed Integers, so any id that is never set stays null rather than 0.
     */
    @Expose
    @SerializedName("packageId")
    private Integer packageId;
    @Expose
    @SerializedName("packageTypeId")
    private Integer packageTypeId;
    @Expose
    @SerializedName("classId")
    private Integer classId;
    @Expose
    @SerializedName("userId")
    private Integer userId;

    /**
     * The class has no getters, so its values are read only when the object is serialized.
     */
    public Registration() {
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setPackageTypeId(Integer packageTypeId) {
        this.packageTypeId = packageTypeId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
