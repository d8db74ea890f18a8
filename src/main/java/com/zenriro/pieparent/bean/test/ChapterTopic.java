/*
 * Represents one topic inside a chapter, with its id, name, image string and a total count. Gson
 * fills it, and it passes between components as a Parcelable. equals and hashCode both use all
 * four fields through the commons-lang builders, so two instances with the same values match and
 * hash alike. This lets the list comparison in TopicListResponse work by value, and toString
 * prints the same four fields.
 */
package com.zenriro.pieparent.bean.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ChapterTopic implements Parcelable {

    @Expose
    @SerializedName("chapterTopic")
    private Integer chapterTopic;
    @Expose
    @SerializedName("topicName")
    private String topicName;
    @Expose
    @SerializedName("topicImage")
    private String topicImage;
    @Expose
    @SerializedName("total")
    private Integer total;

    protected ChapterTopic(Parcel in) {
        chapterTopic = (Integer) in.readValue(Integer.class.getClassLoader());
        topicName = (String) in.readValue(String.class.getClassLoader());
        topicImage = (String) in.readValue(String.class.getClassLoader());
        total = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getTopicImage() {
        return topicImage;
    }

    public String getTopicName() {
        return topicName;
    }

    public Integer getTotal() {
        return total;
    }

    public static final Creator<ChapterTopic> CREATOR = new Creator<ChapterTopic>() {
        @Override
        public ChapterTopic createFromParcel(Parcel in) {
            return new ChapterTopic(in);
        }

        @Override
        public ChapterTopic[] newArray(int size) {
            return new ChapterTopic[size];
        }
    };

    /**
     * Checks identity first, then instanceof, which also returns false for null. EqualsBuilder
     * then compares each pair with equals and counts two nulls as equal. Example: topics (3,
     * "Algebra", null, 12) and (3, "Algebra", null, 12) are equal even though topicImage is null
     * in both.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChapterTopic)) {
            return false;
        }

        ChapterTopic that = (ChapterTopic) o;

        // Compare the data members and return accordingly
        return new EqualsBuilder()
                .append(total, that.total)
                .append(chapterTopic, that.chapterTopic)
                .append(topicImage, that.topicImage)
                .append(topicName, that.topicName)
                .isEquals();    }

    /**
     * Appends the same four fields as equals, so equal objects get equal hashes. The append order
     * changes the hash value but not that rule, and null fields are accepted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(total)
                .append(chapterTopic)
                .append(topicImage)
                .append(topicName)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("chapterTopic", chapterTopic)
                .append("topicName", topicName)
                .append("topicImage", topicImage)
                .append("total", total)
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(chapterTopic);
        dest.writeValue(topicName);
        dest.writeValue(topicImage);
        dest.writeValue(total);
    }

    public ChapterTopic() {}

    @Override
    public int describeContents() {
        return 0;
    }
}
