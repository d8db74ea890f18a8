/*
 * Shows TestStatus levels as rows with an icon, a label, a check image and a background chosen by
 * row position, and passes taps to an ItemClickCallback as the row index. onCreateViewHolder
 * inflates test_layout into the shared inflatedView field just before it builds the holder. The
 * holder's constructor reads that field, so the two steps must stay in that order.
 */
package com.zenriro.pieparent.activities.custom_test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.custom_test.ItemClickCallback;
import com.zenriro.pieparent.bean.test.TestStatus;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> 
{
	private Context context;
	private List<TestStatus> levels;
	private View inflatedView;
	private ItemClickCallback callback;

	public LevelAdapter(Context context, List<TestStatus> levels,ItemClickCallback callback)
	{
		this.context=context;
		this.levels=levels;
		this.callback=callback;
	}


	/**
	 * The view argument is not passed on; only the position reaches the callback.
	 */
	private void onItemClick(int position, View view)
	{
		callback.onItemClick(position);
	}
		
	@Override
	public void onBindViewHolder(LevelViewHolder holder, final int position) 
	{
		TestStatus level = levels.get(position);
		// getIconRes() is passed straight to setImageResource, so it must hold a drawable resource
		// id.
		holder.iconView.setImageResource(level.getIconRes());
		holder.titleView.setText(level.getLabel());
		// Only the first three positions get a gradient: 0 beginner, 1 medium, 2 advance. A row at
		// position 3 or later has its background left unchanged here.
		if(position==0)
		{
			holder.itemView.setBackgroundResource(R.drawable.gradient_beginers);
		}
	else	if(position==1)
		{
			holder.itemView.setBackgroundResource(R.drawable.gradient_medium);
		}
	else  if(position==2)
		{
			holder.itemView.setBackgroundResource(R.drawable.gradient_advance);
		}

		// getEnabled() returns a Boolean that may be null, and null is treated like false, so the
		// row shows the unselected image.
		if(level.getEnabled()!=null && level.getEnabled()) {
			holder.checkView.setBackgroundResource(R.drawable.ui_select);
		}
		else
		{
			holder.checkView.setBackgroundResource(R.drawable.ui_unselect);
		}
		// The lambda keeps the position given at bind time, so a tap reports that index.
		holder.clickArea.setOnClickListener(view -> onItemClick(position,view));
	}
	
	@Override
	public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
	{
		inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_layout, parent, false);
		return new LevelViewHolder(inflatedView);
	}

	//Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() 
	{
		// levels must not be null, since size() is called on it directly.
		return levels.size();
	}
	
	//Custom ViewHolder class for getting a reference to the ImageView and TextView from the layout
	public class LevelViewHolder extends RecyclerView.ViewHolder
	{
		private TextView titleView ;
		private ImageView iconView,checkView;
    private LinearLayout clickArea;
		public LevelViewHolder(View itemView) 
		{
			super(itemView);
			// inflatedView is the same view that was just passed in as itemView, because
			// onCreateViewHolder assigns it right before calling this constructor.
			titleView = inflatedView.findViewById(R.id.title);
			iconView = inflatedView.findViewById(R.id.icon);
			checkView=inflatedView.findViewById(R.id.checkImg);
      clickArea=inflatedView.findViewById(R.id.llclicked);
		}
	}

	
}
