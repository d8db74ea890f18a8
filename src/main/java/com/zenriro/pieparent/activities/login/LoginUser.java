/*
 * Holds the signed-in user as parsed by Gson from the login response, including the session token,
 * role, linked students and whether a child exists, and lets it travel between Android components
 * as a Parcelable. The parcel constructor and writeToParcel handle the eight fields in one fixed
 * order that differs from the declaration order.
 */
package com.zenriro.pieparent.activities.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenriro.pieparent.model2.Student;

import java.util.ArrayList;
import java.util.List;

public class LoginUser implements Parcelable {

    @Expose
    @SerializedName("students")
    public List<Student> students = null;
    @Expose
    @SerializedName("loginId")
    public String loginId;
    @Expose
    @SerializedName("role")
    public String role;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("childExists")
    public Boolean childExists;

    /**
     * Reads loginId, role, name, email, students, id, token, childExists; adding or moving a field
     * means changing writeToParcel the same way.
     */
    protected LoginUser(Parcel in) {
        loginId = (String) in.readValue(String.class.getClassLoader());
        role = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        // Creates the list before readList fills it, so this constructor never leaves students
        // null.
        students = new ArrayList<>();
        in.readList(students, Student.class.getClassLoader());
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        token = (String) in.readValue(String.class.getClassLoader());
        childExists = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<LoginUser> CREATOR = new Creator<LoginUser>() {
        @Override
        public LoginUser createFromParcel(Parcel in) {
            return new LoginUser(in);
        }

        @Override
        public LoginUser[] newArray(int size) {
            return new LoginUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(loginId);
        dest.writeValue(role);
        dest.writeValue(name);
        dest.writeValue(email);
        // Written with writeList, so each Student must be a type that Parcel can write.
        dest.writeList(students);
        dest.writeValue(id);
        dest.writeValue(token);
        dest.writeValue(childExists);
    }
}
