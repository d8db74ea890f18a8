package com.zenriro.pieparent;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TopicActivityTest extends StandInTest {

    @Test
    public void opensWithItsEmptyTopicList() {
        TopicActivity activity = Robolectric.setupActivity(TopicActivity.class);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.topicRecycle)).getAdapter().getItemCount());
    }
}
