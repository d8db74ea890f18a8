/*
 * Wraps a topic list reply: a status, the ChapterTopic values read from the JSON key "data" into
 * the field topics, and an untyped error. Parceling writes status, the list, then error, and the
 * constructor reads them back in that order. equals, hashCode and toString cover the same three
 * fields, and topics are compared element by element through ChapterTopic.equals.
 */
package com.zenriro.pieparent.bean.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TopicListResponse implements Parcelable {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private List<ChapterTopic> topics = null;
    @Expose
    @SerializedName("error")
    private Object error;

    protected TopicListResponse(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList needs an existing list to fill and ChapterTopic's class loader to find
        // ChapterTopic.CREATOR. A list parceled as null comes back empty, so equals then finds it
        // different from a null list.
        topics = new ArrayList<>();
        in.readList(topics, ChapterTopic.class.getClassLoader());
        error = in.readValue(Object.class.getClassLoader());
    }

    public List<ChapterTopic> getTopics() {
        return topics;
    }

    public Integer getStatus() {
        return status;
    }

    public static final Creator<TopicListResponse> CREATOR = new Creator<TopicListResponse>() {
        @Override
        public TopicListResponse createFromParcel(Parcel in) {
            return new TopicListResponse(in);
        }

        @Override
        public TopicListResponse[] newArray(int size) {
            return new TopicListResponse[size];
        }
    };

    /**
     * Order matters for topics: the lists [A, B] and [B, A] are not equal, because list equality
     * compares elements position by position.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicListResponse)) {
            return false;
        }

        TopicListResponse that = (TopicListResponse) o;

        // Compare the data members and return accordingly
        return new EqualsBuilder()
                .append(error, that.error)
                .append(status, that.status)
                .append(topics, that.topics)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(error)
                .append(status)
                .append(topics)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("status", status)
                .append("data",topics)
                .append("error", error)
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeList(topics);
        dest.writeValue(error);
    }

    public TopicListResponse() {}

    @Override
    public int describeContents() {
        return 0;
    }


}
