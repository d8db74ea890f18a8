/*
 * Shows subjects as tiles, each with an image and a name, and marks exactly one position with a
 * coloured bottom bar. Tapping a tile's image first tells the listener, then records that position
 * and rebinds every row, so the old highlight clears and the new one appears.
 */
package com.zenriro.pieparent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.dashboard.DashboardSubject;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {

 private SparseBooleanArray selectedPositions;
 public Context context;
 private List<DashboardSubject> subjects;
 OnSubjectSelectedListener listener;
 /**
  * The one highlighted index, starting from the constructor argument. A value outside 0..size-1
  * leaves every row unhighlighted.
  */
 int selectedPosition;

 public interface OnSubjectSelectedListener {
  public void onSubjectSelected(DashboardSubject subject, int position);
 }

 public SubjectAdapter(List<DashboardSubject> subjects, OnSubjectSelectedListener listener, Context context, int selectedPosition) {
  this.context = context;
  this.subjects = subjects;
  this.listener = listener;
  selectedPositions = new SparseBooleanArray();
  this.selectedPosition = selectedPosition;
 }

 @Override
 public long getItemId(int position) {
  return position;
 }

 @Override
 public int getItemViewType(int position) {
  // Each position is its own view type, so holders are not recycled across positions.
  return position;
 }

 @Override
 public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subject, parent, false);
  return new SubjectViewHolder(view);
 }

 @Override
 public void onBindViewHolder(SubjectViewHolder holder, final int position) {
  final DashboardSubject subject = subjects.get(position);

  // Shows the watermark while loading and on error. DiskCacheStrategy.ALL caches both the original
  // and the resized image.
  com.bumptech.glide.Glide.with(context).load(subject.getSubjectImage()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.logo_watermark).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo_watermark)).into(holder.image);
  holder.titleText.setText(subject.getSubjectName());
  // For example, if selectedPosition is 2, only row 2 gets colorPrimary2 and all others are
  // transparent.
  holder.bottomView.setBackgroundColor(this.selectedPosition == position ? context.getResources().getColor(R.color.colorPrimary2) : Color.TRANSPARENT);
  holder.image.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // The listener must be non-null. It runs before selectedPosition changes, so during the
    // callback the old row is still highlighted.
    listener.onSubjectSelected(subject, position);
    selectedPosition = position;
    // A full rebind is needed because two rows change: the one losing the highlight and the one
    // gaining it.
    notifyDataSetChanged();
   }
  });
 }

 @Override
 public int getItemCount() {
  return subjects.size();
 }

 public class SubjectViewHolder extends RecyclerView.ViewHolder
         implements View.OnClickListener {
  public ImageView image;
  public View bottomView;
  public TextView titleText;

  public SubjectViewHolder(View view) {
   super(view);
   image = view.findViewById(R.id.sub_img);
   titleText = view.findViewById(R.id.title);
   bottomView = view.findViewById(R.id.bottom_view);
  }

  @Override
  public void onClick(View v) {
   if (getAdapterPosition() == RecyclerView.NO_POSITION)
    return;
   if (getAdapterPosition() == RecyclerView.NO_POSITION)
    return;
  }

 }
}
