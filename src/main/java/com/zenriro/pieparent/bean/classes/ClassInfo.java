/*
 * Holds one class record that Gson reads from JSON, with each field bound to the key in its
 * SerializedName, and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the five fields with writeValue, and the Parcel constructor reads them back in the same
 * order, so the two lists must change together. Only name and jid have getters.
 */
package com.zenriro.pieparent.bean.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassInfo implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("jid")
    private String jid;
    @Expose
    @SerializedName("subject")
    private String subject;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives as a map, list, string, number,
     * boolean or null.
     */
    @Expose
    @SerializedName("schoolClass")
    private Object schoolClass;

    /**
     * Reads in the exact order writeToParcel wrote; each readValue consumes a type tag plus its
     * value, so a null that was written comes back as null.
     */
    protected ClassInfo(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        jid = (String) in.readValue(String.class.getClassLoader());
        subject = (String) in.readValue(String.class.getClassLoader());
        schoolClass = in.readValue(Object.class.getClassLoader());
    }

    public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel in) {
            return new ClassInfo(in);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };

    public String getJid() {
        return jid;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(jid);
        dest.writeValue(subject);
        dest.writeValue(schoolClass);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
