package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A student's subscription: the student, the package type and package it belongs to, its status
 * and the class it is for.
 */
public class PackageSubscription {

    /**
     * Primitive int, so a missing student id parses as 0.
     */
    @Expose
    @SerializedName("studentId")
    private int studentId;
    /**
     * packageType, packageDetail and classDetail are null when their keys are absent; check before
     * calling their getters.
     */
    @Expose
    @SerializedName("packageType")
    private PackageType packageType;
    @Expose
    @SerializedName("packageDetail")
    private PackageDetail packageDetail;
    /**
     * Text, unlike the numeric status fields of the replies.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("classDetail")
    private ClassDetail classDetail;

    public int getStudentId() {
        return studentId;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public PackageDetail getPackageDetail() {
        return packageDetail;
    }

    public String getStatus() {
        return status;
    }

    public ClassDetail getClassDetail() {
        return classDetail;
    }

    /**
     * The package subscribed to and its board.
     */
    public static class PackageDetail {

        /**
         * Primitive ids in both nested classes default to 0 when absent.
         */
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("board")
        private String board;

        public int getId() {
            return id;
        }

        public String getBoard() {
            return board;
        }
    }

    /**
     * The class the subscription is for.
     */
    public static class ClassDetail {

        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
