package com.zenriro.pieparent;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.activities.test_report.adapter.TopicAdapter;
import com.zenriro.pieparent.bean.test.ChapterTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows chapter topics in a vertical RecyclerView. The adapter is given the same list object held
 * in the public topics field, which starts empty. The chapter name view is looked up but given no
 * text here.
 */
public class TopicActivity extends AppCompatActivity {
    private RecyclerView topicRecycler;
    public TopicAdapter topicAdapter;
    public RecyclerView.LayoutManager layoutManager;
    public List<ChapterTopic> topics = new ArrayList<>();
    public TextView chapterNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        topicRecycler = findViewById(R.id.topicRecycle);
        chapterNameText = findViewById(R.id.chapName);

        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        topicRecycler.setLayoutManager(layoutManager);

        topicAdapter = new TopicAdapter(this, topics);


        topicRecycler.setAdapter(topicAdapter);

        topicRecycler.invalidate();

        // Declares that content changes do not alter the RecyclerView's own size, which lets it
        // skip a relayout of itself on updates.
        topicRecycler.setHasFixedSize(true);

    }
}
