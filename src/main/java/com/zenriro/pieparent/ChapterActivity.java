/*
 * Shows a chapter screen for a subject. onCreate inflates the layout, fills an in-memory list of
 * Chapter items and then looks up the subject title and chapter list views. The list is a field
 * created with each instance, so a recreated activity starts from an empty list again.
 */
package com.zenriro.pieparent;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.bean.Chapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterActivity extends AppCompatActivity {

    private TextView subjectNameView;
    private RecyclerView chapterRecycler;

    private List<Chapter> chapters=new ArrayList<>();

    /**
     * Each call appends ten identical entries rather than replacing the list, so a second call
     * would leave twenty.
     */
    private void populateChapters(){
        chapters.add(new Chapter(R.drawable.mathtopic,"Maths"));
        chapters.add(new Chapter(R.drawable.mathtopic,"Maths"));
        chapters.add(new Chapter(R.drawable.mathtopic,"Maths"));
        chapters.add(new Chapter(R.drawable.mathtopic,"Maths"));
        chapters.add(new Chapter(R.drawable.mathtopic,"Maths"));
        chapters.add(new Chapter(R.drawable.mathtopic,"Maths"));
        chapters.add(new Chapter(R.drawable.mathtopic,"Maths"));
        chapters.add(new Chapter(R.drawable.mathtopic,"Maths"));
        chapters.add(new Chapter(R.drawable.mathtopic,"Maths"));
        chapters.add(new Chapter(R.drawable.mathtopic,"Maths"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        // The list is filled before the views are looked up, but neither step reads the other's
        // result, so their order is free.
        populateChapters();
        subjectNameView=findViewById(R.id.subjectName);
        chapterRecycler=findViewById(R.id.chapterRecycle);
    }
}
