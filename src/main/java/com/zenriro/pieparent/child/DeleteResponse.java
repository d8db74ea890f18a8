/*
 * Holds the server's reply to a child delete: a numeric status, a text message in data and an
 * untyped error, filled by Gson from the status, data and error keys. It can travel in a Parcel,
 * written and read as three values in one fixed order. Equality, hashing and printing all use the
 * same three fields.
 */
package com.zenriro.pieparent.child;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DeleteResponse implements Parcelable
{

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private String data;
    @Expose
    @SerializedName("error")
    private Object error;
    /**
     * Android rebuilds instances from a Parcel through this required CREATOR, which calls the
     * protected Parcel constructor.
     */
    public final static Parcelable.Creator<DeleteResponse> CREATOR = new Parcelable.Creator<DeleteResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DeleteResponse createFromParcel(Parcel in) {
            return new DeleteResponse(in);
        }

        public DeleteResponse[] newArray(int size) {
            return (new DeleteResponse[size]);
        }

    }
            ;

    /**
     * Reads status, data and error in the order writeToParcel writes them; changing one order
     * without the other puts values into the wrong fields.
     */
    protected DeleteResponse(Parcel in) {
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.data = ((String) in.readValue((String.class.getClassLoader())));
        this.error = in.readValue((Object.class.getClassLoader()));
    }

    public DeleteResponse() {
    }

    public String getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DeleteResponse) == false) {
            return false;
        }
        DeleteResponse rhs = ((DeleteResponse) other);
        // Two replies are equal when error, status and data each match, with null matching null,
        // and hashCode is built from the same three fields so equal replies hash alike.
        return new EqualsBuilder().append(this.error, rhs.error).append(this.status, rhs.status).append(this.data, rhs.data).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(error).append(status).append(data).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("data", data).append("error", error).toString();
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(data);
        dest.writeValue(error);
    }

}
