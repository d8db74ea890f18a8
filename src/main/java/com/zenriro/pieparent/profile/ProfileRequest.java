/*
 * Wraps a ProfileUpdate under the JSON key data, giving a body of the form {"data": {...}}, and
 * parcels that single nested value.
 */
package com.zenriro.pieparent.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileRequest implements Parcelable
{

    @SerializedName("data")
    @Expose
    private ProfileUpdate data;
    public final static Creator<ProfileRequest> CREATOR = new Creator<ProfileRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ProfileRequest createFromParcel(Parcel in) {
            return new ProfileRequest(in);
        }

        public ProfileRequest[] newArray(int size) {
            return (new ProfileRequest[size]);
        }

    }
            ;

    protected ProfileRequest(Parcel in) {
        // The ProfileUpdate class loader lets readValue find its CREATOR; a request parceled
        // before setData was called reads back with data null.
        this.data = ((ProfileUpdate) in.readValue((ProfileUpdate.class.getClassLoader())));
    }

    public ProfileRequest() {
    }


    public void setData(ProfileUpdate data) {
        this.data = data;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(data);
    }

}
