/*
 * Hosts the custom test question screen. It takes the subject id and a parcelable list of
 * ObjectiveQuestionsList from the launching intent, puts them under the same keys into a
 * CustomTestQuestionFragment's arguments, and loads that fragment. Both the system back action and
 * the back image open a confirmation dialog before the activity closes.
 */
package com.zenriro.pieparent.activities.custom_test.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.custom_test.bean.ObjectiveQuestionsList;
import com.zenriro.pieparent.util.BaseActivity;

import java.util.ArrayList;

public class CustomTestQuestionsActivity extends BaseActivity{
    private ImageView backImage;
    private TextView headingView;
    int subjectId;
    ArrayList<ObjectiveQuestionsList>questions=new ArrayList<>();
    /**
     * The activity closes only through the dialog's yes button; no dismisses the dialog and leaves
     * the screen as it is.
     */
    @Override
    public void onBackPressed()
    {
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.custom_alert, null);
        TextView title = view.findViewById(R.id.ll);
        TextView message = view.findViewById(R.id.msg);
        Button yes = view.findViewById(R.id.yes);
        Button no = view.findViewById(R.id.no);
        yes.setOnClickListener(v -> onConfirmExit(alert, v));
        no.setOnClickListener(v -> alert.dismiss());
        alert.setView(view);
        alert.show();
    }

    private void onConfirmExit(AlertDialog alert, View v)
    {
        finish();
        alert.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
       Intent intent=getIntent();
       if(intent!=null)
       {
           // SUBJECT_ID falls back to 0 when the extra is missing.
           subjectId=intent.getIntExtra("SUBJECT_ID",0);
         // A missing extra sets questions to null in place of the initial empty list.
         questions= intent.getParcelableArrayListExtra("questionList");
       }
       // Only a toast is shown here; execution continues, and the fragment receives the null or
       // empty list as it is.
       if(questions==null ||questions.isEmpty())
       {
           Toast.makeText(CustomTestQuestionsActivity.this,"Question Not available",Toast.LENGTH_SHORT).show();

       }
        headingView = findViewById(R.id.headingTextView);
        backImage = findViewById(R.id.backImage);
        headingView.setText(getResources().getString(R.string.custom_test));
        Fragment fragment=new CustomTestQuestionFragment();
        Bundle bundle = new Bundle();
        // The bundle keys repeat the intent extra names read above.
        bundle.putParcelableArrayList("questionList",questions);
        bundle.putInt("SUBJECT_ID",subjectId);
        fragment.setArguments(bundle);
        String fragmentTag="CustomTestQuestionFragment";
        loadFragment(fragment,true,fragmentTag);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the back-press path, so tapping the image also shows the exit dialog.
                onBackPressed();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Nothing is handled here; the call goes straight to the base class.
        return super.onOptionsItemSelected(item);
    }
}
