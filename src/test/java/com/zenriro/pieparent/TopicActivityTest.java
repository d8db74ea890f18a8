package com.zenriro.pieparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TopicActivityTest extends StandInTest {

    @Test
    public void opensWithItsEmptyTopicListLaidOutByItsLayoutManager() {
        TopicActivity activity = Robolectric.setupActivity(TopicActivity.class);
        RecyclerView topics = activity.findViewById(R.id.topicRecycle);
        assertEquals(0, topics.getAdapter().getItemCount());
        // The same instance, not an equal one: the list must be laid out by the activity's own
        // layoutManager field.
        assertSame(activity.layoutManager, topics.getLayoutManager());
    }
}
