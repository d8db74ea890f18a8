/*
 * Lists CreateTestList entries as cards. Each card shows one shared test name, an attempt status,
 * the correct and wrong answer counts and the total number of questions, with "Not Available" for
 * any null value. Tapping a card hands its entry to CustomTestListActivity.showStartDialog. Card
 * borders alternate by row parity. The context field is set in the constructor, then replaced by
 * the parent's context in onCreateViewHolder, and binding uses it to look up colours.
 */
package com.zenriro.pieparent.activities.custom_test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.custom_test.CustomTestListActivity;
import com.zenriro.pieparent.activities.custom_test.bean.CreateTestList;

import java.util.List;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.TestListViewHolder>
{

    CustomTestListActivity listActivity;
    Context context;
    List<CreateTestList> tests;
    /**
     * One name for all rows, not a value taken from each entry.
     */
    String testName;

    public TestListAdapter(Context context, CustomTestListActivity listActivity, List<CreateTestList> tests,String testName) {
        this.listActivity = listActivity;
        this.context=context;
        this.tests=tests;
        this.testName=testName;
    }
    @Override
    public int getItemCount()
    {
        return tests.size();
    }


    @Override
    public void onBindViewHolder(TestListViewHolder holder, final int position) {

        final CreateTestList test= tests.get(position);
        holder.testNameView.setText(testName);
        // getTestStatus() is a Boolean with three outcomes: true shows "Attempted", false shows
        // "Not Attempt", and null shows "Not Available".
        if(test.getTestStatus()!=null)
        {
            if(test.getTestStatus())
            {
                // Context.getColor exists only from API 23 (M). On older devices the status text
                // keeps its existing colour.
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M)
                {
                    holder.statusView.setTextColor(context.getColor(R.color.primaryColor));
                }
                holder.statusView.setText("Attempted");
            }
            else
            {
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M)
                {
                    holder.statusView.setTextColor(context.getColor(R.color.bg_pink_color));
                }
                holder.statusView.setText("Not Attempt");
            }
        }
        else
        {
            // No text colour is set in this branch, so the view keeps the colour it already had.
            holder.statusView.setText("Not Available");
        }

        if(test.getRightAnswers()!=null)
        {
            holder.correctView.setText("Correct Answer : "+test.getRightAnswers());
        }
        else
        {
            holder.correctView.setText("Not Available");
        }

        if(test.getWrongAnswers()!=null)
        {
            holder.wrongView.setText("Wrong Answer : "+test.getWrongAnswers());
        }
        else
        {
            holder.wrongView.setText("Not Available");
        }

        if(test.getTotalQuestions()!=null)
        {
            // The empty-string prefix turns the count into text; passing an int straight to
            // setText would be read as a string resource id.
            holder.totalView.setText(""+test.getTotalQuestions());
        }
        else
        {
            holder.totalView.setText("Not Available");
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // test is final so the anonymous listener can use it. A click passes this row's
                // entry, not its position.
                listActivity.showStartDialog(test);
            }
        });

        // Row parity picks the border: positions 0, 2 and 4 give green, and 1, 3 and 5 give
        // yellow. For example, position 7 gives 7 % 2 = 1, which is yellow.
        int modulusValue= position%2;
        if(modulusValue==0)
        {
            holder.itemView.setBackgroundResource(R.drawable.border_bg_green);
        }
        else if (modulusValue==1)
        {
            holder.itemView.setBackgroundResource(R.drawable.border_bg_yellow);
        }
        else
        {
            holder.itemView.setBackgroundResource(R.drawable.border_bg_blue);
        }
    }

    @Override
    public TestListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customized_test_adapter, parent, false);
        // Replaces the constructor's context with the RecyclerView's context, which
        // onBindViewHolder then uses for getColor.
        context=parent.getContext();
        return new TestListViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it follows the position rather than the entry shown
        // there.
        return position;
    }

    //Custom ViewHolder class for getting a reference to the TextViews and the container from the layout
    public class TestListViewHolder extends RecyclerView.ViewHolder
    {
        private TextView testNameView,statusView,correctView,wrongView,totalView;
        private LinearLayout container;
        public TestListViewHolder(View itemView) {
            super(itemView);

            testNameView=itemView.findViewById(R.id.tvTestName);
            statusView=itemView.findViewById(R.id.tvTestStatus);
            correctView=itemView.findViewById(R.id.tvCorrectAns);
            wrongView=itemView.findViewById(R.id.tvWrongAns);
            totalView=itemView.findViewById(R.id.tvTotalQus);
            container=itemView.findViewById(R.id.llCustomizedTest);
        }
    }

}
