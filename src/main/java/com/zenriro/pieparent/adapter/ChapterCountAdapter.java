/*
 * Lists the ChapterCount attempts of one ChapterPerformed chapter. Each row shows the score, the
 * number of questions, the last practice and the time taken, and every row shows the same chapter
 * name taken from the shared ChapterPerformed. Tapping either the info text or the name opens
 * ChapterReportDetail, with that attempt and the shared chapter passed as extras.
 */
package com.zenriro.pieparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.ChapterReportDetail;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.ChapterCount;
import com.zenriro.pieparent.bean.ChapterPerformed;

import java.util.ArrayList;
import java.util.List;

public class ChapterCountAdapter extends RecyclerView.Adapter<ChapterCountAdapter.ChapterCountViewHolder> {

 /**
  * The constructor always overwrites this initial list, so a null argument makes getItemCount
  * throw.
  */
 private List<ChapterCount> counts = new ArrayList<>();
 ChapterPerformed chapterPerformed;

 public ChapterCountAdapter(List<ChapterCount> counts, ChapterPerformed chapterPerformed) {
  this.counts = counts;
  this.chapterPerformed = chapterPerformed;
 }

 @Override
 public int getItemCount() {
  return counts.size();
 }

 @Override
 public void onBindViewHolder(ChapterCountViewHolder holder, final int position) {
  ChapterCount chapterCount = counts.get(position);
  // Concatenating with "" always passes a String, so setText never reads an int value as a
  // resource id.
  holder.scoreText.setText(chapterCount.getScore() + "");
  holder.questionsText.setText(chapterCount.getTotalQuestions() + "");
  holder.practiceText.setText(chapterCount.getLastPractice() + "");
  holder.timeText.setText(chapterCount.getTimeTaken() + "");
  holder.countNameText.setText(chapterPerformed.getChapterName());

  // The click looks up counts at click time, using the position captured when the row was bound,
  // rather than the chapterCount bound above.
  holder.infoText.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    Context context = view.getContext();
    Intent intent = new Intent(context, ChapterReportDetail.class);
    intent.putExtra("ChapterCount", counts.get(position));
    intent.putExtra("ChapterPerformed", chapterPerformed);
    context.startActivity(intent);
   }
  });
  // Same target and extras as the info listener, so either label opens the same detail screen.
  holder.countNameText.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    Context context = view.getContext();
    Intent intent = new Intent(context, ChapterReportDetail.class);
    intent.putExtra("ChapterCount", counts.get(position));
    intent.putExtra("ChapterPerformed", chapterPerformed);
    context.startActivity(intent);
   }
  });
 }

 @Override
 public ChapterCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chapter_count, parent, false);
  return new ChapterCountViewHolder(view);
 }

 /**
  * Holds the row's views, found once per inflated row_chapter_count layout.
  */
 public class ChapterCountViewHolder extends RecyclerView.ViewHolder {
  private TextView scoreText;
  private TableLayout tableLayout;
  private TextView timeText;
  private TextView practiceText;
  private TextView questionsText;
  private TextView countNameText;
  private TextView infoText;

  public ChapterCountViewHolder(View view) {
   super(view);
   tableLayout = view.findViewById(R.id.table);
   scoreText = view.findViewById(R.id.score);
   questionsText = view.findViewById(R.id.ques);
   timeText = view.findViewById(R.id.Time);
   practiceText = view.findViewById(R.id.practice);
   countNameText = view.findViewById(R.id.countName);
   infoText = view.findViewById(R.id.info);
  }
 }
}
