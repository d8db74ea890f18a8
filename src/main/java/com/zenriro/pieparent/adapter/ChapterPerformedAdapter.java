/*
 * Lists the chapters performed within one subject. Each row shows the chapter name and an image
 * loaded by Glide. Tapping the name opens ChapterPerformedCountActivity with that ChapterPerformed
 * and the subject passed as extras, so the next screen knows both the chapter and its subject.
 */
package com.zenriro.pieparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.anylatics.ChapterPerformedCountActivity;
import com.zenriro.pieparent.bean.ChapterPerformed;
import com.zenriro.pieparent.bean.RegistrationForm;

import java.util.ArrayList;
import java.util.List;

public class ChapterPerformedAdapter extends RecyclerView.Adapter<ChapterPerformedAdapter.ChapterPerformedViewHolder> {

 Context context;
 /**
  * The constructor always replaces this initial list, so the passed list is what getItemCount and
  * binding read.
  */
 List<ChapterPerformed> items = new ArrayList<>();
 RegistrationForm subject;

 public ChapterPerformedAdapter(List<ChapterPerformed> items, RegistrationForm subject, Context context) {
  this.items = items;
  this.subject = subject;
  this.context = context;
 }

 @Override
 public int getItemCount() {
  return items.size();
 }

 @Override
 public long getItemId(int position) {
  return position;
 }

 /**
  * Each position is its own view type, so holders are never shared between positions; the row
  * layout is the same for all of them.
  */
 @Override
 public int getItemViewType(int position) {
  return position;
 }

 public class ChapterPerformedViewHolder extends RecyclerView.ViewHolder {
  public TextView nameText, listId;
  public ImageView image;


  public ChapterPerformedViewHolder(View view) {
   super(view);
   nameText = view.findViewById(R.id.chapPerformName);
   listId = view.findViewById(R.id.list_id);
   image = view.findViewById(R.id.imageView3);
   // Tags the row view with the adapter's list object, as it was when this holder was created.
   view.setTag(items);
  }
 }

 @Override
 public void onBindViewHolder(ChapterPerformedViewHolder chapterPerformedHolder, int position) {
  final ChapterPerformed performed = items.get(position);
  chapterPerformedHolder.nameText.setText(performed.getChapterName());
  // Reads the image from the list again by position. A null image path shows the watermark
  // fallback, centre-cropped.
  com.bumptech.glide.Glide.with(context).load(items.get(position).getChapterImage())
          .apply(new com.bumptech.glide.request.RequestOptions().priority(Priority.HIGH).fallback(com.zenriro.pieparent.R.drawable.logo_watermark_s).centerCrop().fallback(com.zenriro.pieparent.R.drawable.logo_watermark_s)).into(chapterPerformedHolder.image);
  chapterPerformedHolder.nameText.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    // With a null context or subject, rows still render but tapping the name does nothing.
    if (context == null || subject == null)
     return;
    Intent intent = new Intent(context, ChapterPerformedCountActivity.class);
    intent.putExtra("ChapterPerformed", performed);
    intent.putExtra("SUBJECT_ID", subject);
    context.startActivity(intent);
   }
  });
 }

 @Override
 public ChapterPerformedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chapter_performed, parent, false);
  return new ChapterPerformedViewHolder(view);
 }
}
